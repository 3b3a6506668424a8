/*
 * Forwards rewarded video calls to one of five backend classes picked by
 * AndroidUnityTools.GetSdkType: 1 GMRRewardAd, 2 TORewardAd, 3 ToBidRewardAd, 4 YLHRewardAd, 5
 * BDRewardAd, each reached through its own Instance singleton. Every forwarding method shares the
 * same branch chain inside a try block. When no branch matches or the backend throws, it returns a
 * fixed default instead: 0 for counts, -2 for ShowReward, true for SetId, null for extra data and
 * an empty string for custom values. Public static fields in the middle of the class hold fixed
 * names and keys plus three mutable string fields.
 */
package com.belsarel;

import android.util.Log;

import com.eachother.AndroidUnityTools;

import java.util.Calendar;

//激励
public class RewardAd {

    /**
     * Declared volatile so the unlocked null check in Instance never hands out a partly
     * constructed object.
     */
    private static volatile RewardAd instance;

    public static RewardAd Instance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (RewardAd.class) {
                if (instance == null) {
                    instance = new RewardAd();
                }
            }
        }
        return instance;
    }

    //初始化
    public void InitRewardAd(String appid, String blockid) {
        // appid and blockid pass through unchanged; a type outside 1 to 5 skips initialization
        // without any signal to the caller.
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                GMRRewardAd.Instance().InitRewardAd(appid, blockid);
            }else if (AndroidUnityTools.GetSdkType() == 2){
                TORewardAd.Instance().InitRewardAd(appid, blockid);
            }else if (AndroidUnityTools.GetSdkType() == 3){
                ToBidRewardAd.Instance().InitRewardAd(appid, blockid);
            }else if (AndroidUnityTools.GetSdkType() == 4){
                YLHRewardAd.Instance().InitRewardAd(appid, blockid);
            }else if (AndroidUnityTools.GetSdkType() == 5){
                BDRewardAd.Instance().InitRewardAd(appid, blockid);
            }
        }catch (Exception e){

        }
    }

    //返回当前成功加载的广告数量(广告池)
    public int GetSuccLoadVideoCount() {
        // The count comes straight from the selected backend's pool.
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                return GMRRewardAd.Instance().GetSuccLoadVideoCount();
            }else if (AndroidUnityTools.GetSdkType() == 2){
                return TORewardAd.Instance().GetSuccLoadVideoCount();
            }else if (AndroidUnityTools.GetSdkType() == 3){
                return ToBidRewardAd.Instance().GetSuccLoadVideoCount();
            }else if (AndroidUnityTools.GetSdkType() == 4){
                return YLHRewardAd.Instance().GetSuccLoadVideoCount();
            }else if (AndroidUnityTools.GetSdkType() == 5){
                return BDRewardAd.Instance().GetSuccLoadVideoCount();
            }
        }catch (Exception e){
            // A thrown exception gives 0, the same value as an empty pool.
            return 0;
        }
        // Reached only for a type outside 1 to 5, which also reads as an empty pool.
        return 0;
    }

    //加载广告
    public void LoadReward(String rewardid) {
        // Returns nothing, so the caller cannot see whether loading began; a backend exception is
        // discarded.
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                GMRRewardAd.Instance().LoadReward(rewardid);
            }else if (AndroidUnityTools.GetSdkType() == 2){
                TORewardAd.Instance().LoadReward(rewardid);
            }else if (AndroidUnityTools.GetSdkType() == 3){
                ToBidRewardAd.Instance().LoadReward(rewardid);
            }else if (AndroidUnityTools.GetSdkType() == 4){
                YLHRewardAd.Instance().LoadReward(rewardid);
            }else if (AndroidUnityTools.GetSdkType() == 5){
                BDRewardAd.Instance().LoadReward(rewardid);
            }
        }catch (Exception e){

        }
    }

    //显示广告
    public int ShowReward(String rewardid) {
        // Any result other than the defaults below is the selected backend's own return value,
        // passed on unchanged; for example, type 3 returns ToBidRewardAd's ShowReward result.
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                return GMRRewardAd.Instance().ShowReward(rewardid);
            }else if (AndroidUnityTools.GetSdkType() == 2){
                return TORewardAd.Instance().ShowReward(rewardid);
            }else if (AndroidUnityTools.GetSdkType() == 3){
                return ToBidRewardAd.Instance().ShowReward(rewardid);
            }else if (AndroidUnityTools.GetSdkType() == 4){
                return YLHRewardAd.Instance().ShowReward(rewardid);
            }else if (AndroidUnityTools.GetSdkType() == 5){
                return BDRewardAd.Instance().ShowReward(rewardid);
            }
        }catch (Exception e){
            // -2 marks a backend exception here.
            return -2;
        }
        // The same -2 is returned for a type outside 1 to 5, so callers cannot tell that case from
        // an exception.
        return -2;
    }

    //输出时间戳字符串
    public String GetTimeStamp() {
        // Milliseconds since the Unix epoch as a decimal string, taken from Calendar and
        // independent of the ad type.
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }
    
    /**
     * These static strings are not final, so any code can reassign them at run time.
     */
    public static String AdGameObjectName = "CSJSDK_RewardAd";
	/**
	 * aduid and userid start as null until something assigns them, while videokey below starts as
	 * an empty string.
	 */
	public static  String aduid;
	public static  String userid;
	public static  String videokey = "";
    public static String CUSTOM_DATA_KEY_GDT = "gdt";
	public static String CUSTOM_DATA_KEY_KS = "ks";
	public static String CUSTOM_DATA_KEY_KLEVIN = "klevin";
	public static String CUSTOM_DATA_KEY_PANGLE = "pangle";
	public static String CUSTOM_DATA_KEY_MINTEGRAL = "mintegral";
	public static String CUSTOM_DATA_KEY_SIGMOB = "sigmob";
	public static String CUSTOM_DATA_KEY_ADMOB = "admob";
	public static String CUSTOM_DATA_KEY_UNITY = "unity";
	public static String CUSTOM_DATA_KEY_BAIDU = "baidu";

    public static String TT_GDT_NATIVE_VIEW_TAG = "tt_gdt_developer_view";
    public static String TT_ADMOB_NATIVE_VIEW_TAG = "tt_admob_native_view_tag";
    public static String TT_ADMOB_NATIVE_VIEW_ROOT_TAG = "tt_admob_native_view_root_tag";
    public static String TT_GDT_NATIVE_ROOT_VIEW_TAG = "tt_gdt_developer_view_root";
    public static String TT_GDT_NATIVE_LOGO_VIEW_TAG = "tt_gdt_developer_view_logo";

    /**
     * The result comes from the selected backend when one is chosen.
     */
    public boolean SetId(String key, String id) {
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                return GMRRewardAd.Instance().SetId(key,id);
            }else if (AndroidUnityTools.GetSdkType() == 2){
                return TORewardAd.Instance().SetId(key,id);
            }else if (AndroidUnityTools.GetSdkType() == 3){
                return ToBidRewardAd.Instance().SetId(key,id);
            }else if (AndroidUnityTools.GetSdkType() == 4){
                return YLHRewardAd.Instance().SetId(key,id);
            }else if (AndroidUnityTools.GetSdkType() == 5){
                return BDRewardAd.Instance().SetId(key,id);
            }
        }catch (Exception e){

        }
        // Returned both when no branch matches and after an exception, so a true result does not
        // on its own show that a backend accepted the id; false can only come from a backend.
        return true;
    }

    /**
     * key is forwarded as given; for an unknown type or an exception no backend state changes from
     * this call.
     */
    public void RemoveCurrentVideoByKey(String key) {
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                GMRRewardAd.Instance().RemoveCurrentVideoByKey(key);
            }else if (AndroidUnityTools.GetSdkType() == 2){
                TORewardAd.Instance().RemoveCurrentVideoByKey(key);
            }else if (AndroidUnityTools.GetSdkType() == 3){
                ToBidRewardAd.Instance().RemoveCurrentVideoByKey(key);
            }else if (AndroidUnityTools.GetSdkType() == 4){
                YLHRewardAd.Instance().RemoveCurrentVideoByKey(key);
            }else if (AndroidUnityTools.GetSdkType() == 5){
                BDRewardAd.Instance().RemoveCurrentVideoByKey(key);
            }
        }catch (Exception e){

        }
    }

    /**
     * NetId is passed to the backend as is; callers must check for null, which is returned for an
     * unknown type or an exception.
     */
    public RewardAdExtData GetExtDataByHS(int NetId) {
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                return GMRRewardAd.Instance().GetExtDataByHS(NetId);
            }else if (AndroidUnityTools.GetSdkType() == 2){
                return TORewardAd.Instance().GetExtDataByHS(NetId);
            }else if (AndroidUnityTools.GetSdkType() == 3){
                return ToBidRewardAd.Instance().GetExtDataByHS(NetId);
            }else if (AndroidUnityTools.GetSdkType() == 4){
                return YLHRewardAd.Instance().GetExtDataByHS(NetId);
            }else if (AndroidUnityTools.GetSdkType() == 5){
                return BDRewardAd.Instance().GetExtDataByHS(NetId);
            }
        }catch (Exception e){

        }
        return null;
    }

    /**
     * Mirrors GetExtDataByHS but looks up by key; the same null default applies.
     */
    public RewardAdExtData GetExtDataByKey(String key) {
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                return GMRRewardAd.Instance().GetExtDataByKey(key);
            }else if (AndroidUnityTools.GetSdkType() == 2){
                return TORewardAd.Instance().GetExtDataByKey(key);
            }else if (AndroidUnityTools.GetSdkType() == 3){
                return ToBidRewardAd.Instance().GetExtDataByKey(key);
            }else if (AndroidUnityTools.GetSdkType() == 4){
                return YLHRewardAd.Instance().GetExtDataByKey(key);
            }else if (AndroidUnityTools.GetSdkType() == 5){
                return BDRewardAd.Instance().GetExtDataByKey(key);
            }
        }catch (Exception e){

        }
        return null;
    }

    /**
     * Only writes a debug log under one fixed tag with a label for the selected type, and a
     * separate label for values outside 1 to 5; no backend is called.
     */
    public void DeleteAlreadyReward() {
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                Log.d("现在是","GroMore");
            }else if (AndroidUnityTools.GetSdkType() == 2){
                Log.d("现在是","TopOn");
            }else if (AndroidUnityTools.GetSdkType() == 3){
                Log.d("现在是","ToBID");
            }else if (AndroidUnityTools.GetSdkType() == 4){
                Log.d("现在是","Gdt");
            }else if (AndroidUnityTools.GetSdkType() == 5){
                Log.d("现在是","BaiDu");
            }else {
                Log.d("现在是","未知");
            }
        }catch (Exception e){

        }
    }

    public void DeleteErrorReward(String key) {
        try {
            if (AndroidUnityTools.GetSdkType() == 1){

            }else if (AndroidUnityTools.GetSdkType() == 2){

            }else if (AndroidUnityTools.GetSdkType() == 3){

            }else if (AndroidUnityTools.GetSdkType() == 4){

            }else if (AndroidUnityTools.GetSdkType() == 5){

            }
        }catch (Exception e){

        }
    }

    /**
     * An unknown type or an exception gives an empty string rather than null, so an empty result
     * cannot be told apart from a backend that returned an empty value.
     */
    public String GetCusValueByKey(String channel, String key) {
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                return GMRRewardAd.Instance().GetCusValueByKey(channel,key);
            }else if (AndroidUnityTools.GetSdkType() == 2){
                return TORewardAd.Instance().GetCusValueByKey(channel,key);
            }else if (AndroidUnityTools.GetSdkType() == 3){
                return ToBidRewardAd.Instance().GetCusValueByKey(channel,key);
            }else if (AndroidUnityTools.GetSdkType() == 4){
                return YLHRewardAd.Instance().GetCusValueByKey(channel,key);
            }else if (AndroidUnityTools.GetSdkType() == 5){
                return BDRewardAd.Instance().GetCusValueByKey(channel,key);
            }
        }catch (Exception e){

        }
        return "";
    }
}
