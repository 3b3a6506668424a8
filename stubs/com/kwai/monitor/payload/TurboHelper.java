// Stand-in for Kwai's ad-attribution SDK (not to be had here). The real one reads the channel
// written into the installed package; here it is the application's "user_channel" meta-data.
package com.kwai.monitor.payload;

import android.content.Context;
import android.content.pm.PackageManager;

public final class TurboHelper {
    public static int startCount;

    public static String getChannel(Context context) {
        startCount++;
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("user_channel", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
