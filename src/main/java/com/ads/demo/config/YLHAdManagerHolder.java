/*
 * Initializes GDTAdSdk with the given context and the shared app id.
 */
package com.ads.demo.config;

import android.content.Context;

import com.eachother.AndroidUnityTools;
import com.qq.e.comm.managers.GDTAdSdk;

//优量汇初始化
public class YLHAdManagerHolder {
    public static void init(Context context) {
        GDTAdSdk.init(context, AndroidUnityTools.sdk_app_id);
    }
}
