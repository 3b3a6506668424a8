// Stand-in for Ocean Engine's attribution SDK (an ad-attribution service, not to be had here): it
// only keeps what it was started with.
package com.bytedance.applog;

import android.content.Context;

public final class AppLog {
    public static int startCount;
    public static String channel;

    public static void init(Context context, String channel) {
        AppLog.channel = channel;
        startCount++;
    }
}
