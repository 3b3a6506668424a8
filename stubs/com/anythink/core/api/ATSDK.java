// Stand-in for TopOn, an ad service not to be had here. Its ads load only after init with a non-empty app id; a loaded
// ad is a teal placeholder block showing its placement id; prices are unknown here, so each ad reports eCPM 0.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.anythink.core.common.b.n;
import com.standin.AdStandIn;

import java.util.function.Consumer;

public class ATSDK {
    public static final int COLOR = Color.rgb(0, 105, 92);
    public static String appId;
    public static String appKey;
    public static int startCount;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        startCount++;
        n.a().a(context);
    }

    /** Answers a load on the main thread: loaded when TopOn was started with an app id, else failed. */
    public static void load(Runnable loaded, Consumer<AdError> failed) {
        AdStandIn.post(() -> {
            if (appId == null || appId.isEmpty()) {
                failed.accept(new AdError("TopOn not initialised with an app id"));
            } else {
                loaded.run();
            }
        });
    }

    /** Covers the activity with the placement's block (a click runs click, "关闭" close), then reports shown. */
    public static void cover(Activity activity, String placementId, Consumer<ATAdInfo> click, Consumer<ATAdInfo> close,
                             Consumer<ATAdInfo> shown) {
        ATAdInfo info = new ATAdInfo(placementId);
        AdStandIn.cover(activity, AdStandIn.block(activity, placementId, COLOR, () -> click.accept(info)),
                () -> close.accept(info));
        AdStandIn.post(() -> shown.accept(info));
    }
}
