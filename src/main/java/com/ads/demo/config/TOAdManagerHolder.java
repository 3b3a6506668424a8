/*
 * Starts the TopOn SDK with the app id and key the caller passes.
 */
package com.ads.demo.config;

import android.content.Context;

import com.anythink.core.api.ATSDK;

//TopOn初始化
public class TOAdManagerHolder {
    public static void init(Context context, String appId, String appKey) {
        ATSDK.init(context, appId, appKey);
    }
}
