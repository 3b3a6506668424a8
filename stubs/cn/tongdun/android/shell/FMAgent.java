// Stand-in for TongDun's device-risk SDK (a risk service, not to be had here): it only keeps what
// it was started with.
package cn.tongdun.android.shell;

import android.content.Context;

public final class FMAgent {
    public static final String ENV_PRODUCTION = "production";
    public static int startCount;
    public static String env;

    public static void init(Context context, String env) {
        FMAgent.env = env;
        startCount++;
    }
}
