// Stand-in for BaiDu (百青藤), an ad service not to be had here. Its ads load only after init with a
// non-empty app id; a loaded ad is a red placeholder block showing its placement id; prices are
// unknown here, so each ad reports an empty eCPM level.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;

public class BDAdConfig {
    public static final int COLOR = Color.rgb(0xc6, 0x28, 0x28);
    public static String appsid;
    public static int startCount;
    private final String id;

    private BDAdConfig(String id) {
        this.id = id;
    }

    public void init() {
        appsid = id;
        startCount++;
    }

    /** Why a load fails when the SDK was not started, or null when it was. */
    static String notStarted() {
        return appsid == null || appsid.isEmpty() ? "BDAdConfig not initialised with an app id" : null;
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
