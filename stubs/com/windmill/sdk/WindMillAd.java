// Stand-in for ToBid's SDK start (ToBid is an ad service, not to be had here): the app starts ToBid
// with its app id, and ToBid's ads load only after a start with a non-empty app id.
package com.windmill.sdk;

import android.content.Context;
import android.text.TextUtils;

public class WindMillAd {
    public static String appId;
    public static int startCount;

    public static void init(Context context, String id) {
        appId = id;
        startCount++;
    }

    static boolean isStarted() {
        return !TextUtils.isEmpty(appId);
    }
}
