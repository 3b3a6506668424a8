// Stand-in for TopOn's store of placement settings (com.anythink.core.d.f). The dashboard can't be had, so a placement
// has no settings (auto refresh off) until a test gives it some.
package com.anythink.core.d;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class f {
    private static f instance;
    private final Map<String, e> settings = new HashMap<>();

    public static synchronized f a(Context context) {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    public e a(String placementId) {
        return settings.get(placementId);
    }

    public void a(String placementId, e setting) {
        settings.put(placementId, setting);
    }
}
