// Stand-in for TapTap's anti-addiction SDK (a real-name sign-in service, not to be had here). No
// real-name record exists here, so every startup answers 9002: the check stays in force.
package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.Config;

import java.util.HashMap;

public final class AntiAddictionUIKit {
    public static final int CODE_NO_REAL_NAME = 9002;
    private static AntiAddictionUICallback callback;
    /** The user id of the last startup. */
    public static String startedUserId;

    public static void init(Activity activity, Config config, AntiAddictionUICallback uiCallback) {
        callback = uiCallback;
    }

    public static void startup(Activity activity, String userId) {
        startedUserId = userId;
        if (callback != null) {
            activity.runOnUiThread(() -> callback.onCallback(CODE_NO_REAL_NAME, new HashMap<>()));
        }
    }
}
