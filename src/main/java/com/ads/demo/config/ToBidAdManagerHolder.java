/*
 * Starts the WindMill ads SDK with the given context and the shared app id.
 */
package com.ads.demo.config;

import android.content.Context;

import com.eachother.AndroidUnityTools;
import com.windmill.sdk.WindMillAd;

//ToBid初始化
public class ToBidAdManagerHolder {
    public static void init(Context context) {
        WindMillAd.init(context, AndroidUnityTools.sdk_app_id);
    }
}
