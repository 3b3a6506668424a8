/*
 * Initializes the GroMore mediation SDK with the given context and a config built from the shared
 * app id.
 */
package com.ads.demo.config;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.eachother.AndroidUnityTools;

//GroMore初始化
public class GMAdManagerHolder {
    public static void init(Context context) {
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder().setAppId(AndroidUnityTools.sdk_app_id).build());
    }
}
