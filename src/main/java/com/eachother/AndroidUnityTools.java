/*
 * Holds the game's SDK settings and starts the SDKs that are not ad networks. The static block
 * reads the ad channel, app id and key, WeChat app id, user_channel and jl_first from the manifest
 * meta-data when the class is first used, so WXEntryActivity.app must already be set by then. Any
 * failure there leaves the defaults in place. GetSdkType turns the channel name into a number for
 * the game. Each remaining method starts one SDK or stores a value on WXEntryActivity.
 */
package com.eachother;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.baidu.location.LocationClient;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bytedance.applog.AppLog;
import com.miredor.game.wxapi.WXEntryActivity;

import cn.tongdun.android.shell.FMAgent;

/**
 * The game's settings and the helpers that start the SDKs beside the ad networks. The settings come
 * from the manifest's meta-data when this class is first used; the game may also set them.
 */
public class AndroidUnityTools {
    //广告渠道：GroMore、TopOn、ToBid、Gdt、BaiDu
    public static String sdk_ad_channel = "";
    public static String sdk_app_id = "";
    public static String sdk_app_key = "";
    public static String wx_app_id = "";
    //1 首次启动时初始化巨量引擎
    public static int jl_first = 0;
    public static String user_channel = "";

    static {
        try {
            // Any exception here, such as a null metaData when the manifest declares none, skips
            // the remaining reads and keeps the defaults.
            Bundle metaData = WXEntryActivity.app.getPackageManager().getApplicationInfo(WXEntryActivity.app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            sdk_ad_channel = GetMetaData(metaData, "sdk_ad_channel", sdk_ad_channel);
            sdk_app_id = GetMetaData(metaData, "sdk_app_id", sdk_app_id);
            sdk_app_key = GetMetaData(metaData, "sdk_app_key", sdk_app_key);
            wx_app_id = GetMetaData(metaData, "wx_app_id", wx_app_id);
            user_channel = GetMetaData(metaData, "user_channel", user_channel);
            // Bundle.getInt returns 0 for a missing key, so jl_first stays 0 unless the manifest
            // sets it.
            jl_first = metaData.getInt("jl_first");
        } catch (Exception e) {
        }
    }

    // aapt stores a number as a number, so every value is read as text
    private static String GetMetaData(Bundle metaData, String key, String value) {
        Object data = metaData.get(key);
        // A missing key keeps the given default; for example, an app id stored as an Integer comes
        // back as its decimal text.
        return data == null ? value : String.valueOf(data);
    }

    public static int GetSdkType() {
        // Names are matched case-sensitively; any other value, including "", gives 0.
        switch (sdk_ad_channel) {
            case "GroMore":
                return 1;
            case "TopOn":
                return 2;
            case "ToBid":
                return 3;
            case "Gdt":
                return 4;
            case "BaiDu":
                return 5;
            default:
                return 0;
        }
    }

    public static String GetWXAPPID() {
        return wx_app_id;
    }

    public static int GetJLFirst() {
        return jl_first;
    }

    //巨量引擎
    public static void InitOceanEngine() {
        AppLog.init(WXEntryActivity.app, user_channel);
    }

    public static void GetUserChannel() {
        // Copies the manifest channel into WXEntryActivity and returns nothing.
        WXEntryActivity.user_channel = user_channel;
    }

    //移动安全联盟的OAID
    public static void GetOAID() {
        // The OAID arrives in a callback, so WXEntryActivity.oaid is still unset right after this
        // returns, and it stays unset when the device reports no support.
        MdidSdkHelper.InitSdk(WXEntryActivity.app, true, (isSupport, supplier) -> {
            if (isSupport && supplier != null) {
                WXEntryActivity.oaid = supplier.getOAID();
            }
        });
    }

    //不依赖SDK时用系统的ANDROID_ID代替
    public static void GetOAIDByOwn() {
        WXEntryActivity.oaid = Settings.Secure.getString(WXEntryActivity.app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //同盾
    public static void InitTongDun() {
        FMAgent.init(WXEntryActivity.app, FMAgent.ENV_PRODUCTION);
    }

    //百度定位
    public static void InitBDLocation() {
        LocationClient client = new LocationClient(WXEntryActivity.app);
        client.start();
    }
}
