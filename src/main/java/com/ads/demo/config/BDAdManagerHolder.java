/*
 * Initializes the Baidu mobile ads SDK with the shared app id, building its config from the given
 * context.
 */
package com.ads.demo.config;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.eachother.AndroidUnityTools;

//百度联盟初始化
public class BDAdManagerHolder {
    public static void init(Context context) {
        new BDAdConfig.Builder().setAppsid(AndroidUnityTools.sdk_app_id).build(context).init();
    }
}
