// Stand-in for GroMore's (an ad service, not to be had here) start: its ads load only once it was
// started with an app id.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.text.TextUtils;

public class GMMediationAdSdk {
    /** The app id of the last start, and how many starts there were. */
    public static String appId;
    public static int startCount;

    public static void initialize(Context context, GMAdConfig config) {
        appId = config.getAppId();
        startCount++;
    }

    /** Whether GroMore was started with a non-empty app id. */
    public static boolean configLoadSuccess() {
        return !TextUtils.isEmpty(appId);
    }
}
