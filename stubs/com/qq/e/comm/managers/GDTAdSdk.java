// Stand-in for Gdt (优量汇), an ad service not to be had here. Its ads load only after init with a
// non-empty app id; a loaded ad is a blue placeholder block showing its placement id; prices are
// unknown here, so each ad reports an empty eCPM level and eCPM 0.
package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;

import com.qq.e.comm.util.AdError;

public final class GDTAdSdk {
    public static final int COLOR = Color.rgb(0x1e, 0x6f, 0xd9);
    public static String appId;
    public static int startCount;

    public static void init(Context context, String id) {
        appId = id;
        startCount++;
    }

    /** The error a load reports when the SDK was not started, or null when it was. */
    public static AdError notStarted() {
        return appId == null || appId.isEmpty() ? new AdError(4001, "GDTAdSdk not initialised with an app id") : null;
    }

    /** What every ad tells of itself: its network name "优量汇_<placement id>" and no price. */
    public interface Ad {
        String posId();

        default String getAdNetWorkName() {
            return "优量汇_" + posId();
        }

        default String getECPMLevel() {
            return "";
        }

        default int getECPM() {
            return 0;
        }
    }
}
