/*
 * Keeps one process-wide object that queues loaded rewarded-video ads and their extra data for a
 * Unity game. LoadReward starts a load through YLHRewardModel, whose success callback appends the
 * ad to mttList and its RewardAdExtData record to the static listExtData. ShowReward takes the
 * oldest queued ad, finds its record by the ad's hashCode, stores the placement point in it and
 * shows the ad. The records stay in listExtData after the ad leaves the queue and are found by
 * linear scans on key or hash. The file also holds a package-install broadcast receiver and a
 * walker over the current window's view tree.
 */
package com.belsarel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.unity3d.player.UnityPlayer;
import com.miredor.game.wxapi.WXEntryActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Queue;

public class YLHRewardAd {
    public static String videokey = "";
    public static String aduid;
    public static List<RewardAdExtData> listExtData = new ArrayList<RewardAdExtData>();
    public static String installPkg = "";
    public static String userid;
    public static boolean keyboard = false;
    public static String AdGameObjectName = "CSJSDK_RewardAd";
    private static volatile YLHRewardAd instance;
    private static boolean isReceiverApk = false;
    /**
     * Double-checked locking: the volatile field makes a second thread see a fully built object.
     * GetSuccLoadVideoCount and ShowReward read the static instance field directly, so they rely
     * on Instance() having run first.
     */
    public static YLHRewardAd Instance() {
        if (instance == null) {
            synchronized (YLHRewardAd.class) {
                if (instance == null) {
                    instance = new YLHRewardAd();
                }
            }
        }
        return instance;
    }

    /**
     * Both values are stored statically. CreateReward reads aduid when it builds each ad and
     * userid for server-side verification, so this must be called before LoadReward.
     */
    public void InitRewardAd(String adid,String uid){
        aduid = adid;
        userid = uid;
    }

    List skList;
    /**
     * Used as a FIFO: onADLoad in YLHRewardModel adds at the tail, and ShowReward polls the head.
     */
    public Queue<RewardVideoAD> mttList = new ArrayDeque<>();
    int loadCount = 1;

    public int GetSuccLoadVideoCount() {
        int count = instance.mttList.size();
        Log.d("视频的数量count：", String.valueOf(count));
        return count;
    }

    /**
     * With two or more ads queued, nothing is loaded. With zero or one, a fresh YLHRewardModel
     * starts one load. Loads still in flight don't count toward the size check.
     */
    public void LoadReward(String key) {
        Log.d("YLH激励视频加载完成",key);
        if(mttList.size() > 1) {
            return;
        }
        YLHRewardModel model = new YLHRewardModel();
        model.CreateReward(key);
        Log.d("YLH激励视频加载完成","YLH激励视频正在加载");
    }

    Boolean isPlaying = false;

    public int ShowReward(String point) {
        Log.d("视频的数量Point：", String.valueOf(point));
        Log.d("视频的数量：", String.valueOf(instance.mttList.size()));
        // The refill request to Unity is sent before the empty check, so even a call that returns
        // -2 asks for another load.
        if (instance.mttList.size() <= 1) {
            // 如果列表剩余视频不足在加载一个
            UnityPlayer.UnitySendMessage(AdGameObjectName, "AndroidAddLoadVideo", "");
        }
        if(instance.mttList.size() <=0){
            return -2;
        }
        // Return codes: -2 when the queue is empty, 3 when a show began less than 10 seconds ago,
        // 0 when an ad was shown.
        if (isPlaying) {
            return 3;
        }
        isPlaying = true;
        // Only this timer clears isPlaying, not the ad's close event, so any second show within
        // 10,000 ms is refused with 3.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isPlaying = false;
            }
        }, 10000);
        Log.d("ShowReward1:", point);
        Log.d("视频的数量1：", String.valueOf(instance.mttList.size()));
        // poll removes the ad from the queue. Its record stays in listExtData until
        // RemoveCurrentVideoByKey removes it by key.
        RewardVideoAD mtt = mttList.poll();
        // The record is matched by the hash taken in onADLoad. If no record matches, the point is
        // not stored, but the ad is still shown.
        for (int i = 0; i < listExtData.size(); i++) {
            if(listExtData.get(i).hashCode == mtt.hashCode()){
                //取出的时候处理服务器验证数据
                listExtData.get(i).SetCustomData("gamedata_video_point", point);
                break;
            }
        }
        mtt.showAD(WXEntryActivity.app);
        return 0;
    }

    public String GetTimeStamp() {
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }
    /**
     * An unknown key, for which GetExtDataByKey returns null, reads as "".
     */
    public String GetCusValueByKey(String key,String cusKey){
        RewardAdExtData extData = GetExtDataByKey(key);
        return extData == null ? "" : extData.GetCustomData(cusKey);
    }
    /**
     * Only the first record with the key gets the id. The result is true whether or not such a
     * record exists.
     */
    public boolean SetId(String key,String id){
        for (int i = 0; i < listExtData.size(); i++) {
            if(listExtData.get(i).key.equals(key)){
                //找到当前的数据
                listExtData.get(i).SetCustomData("gamedata_id", id);
                return true;
            }
        }
        return true;
    }
    /**
     * Removes every record with this key. The i-- rechecks slot i, because remove shifts the next
     * element into it.
     */
    public void RemoveCurrentVideoByKey(String key){
        for (int i = 0; i < listExtData.size(); i++) {
            if(listExtData.get(i).key.equals(key)){
                //找到当前的数据
                listExtData.remove(i);
                i--;
            }
        }
    }
    /**
     * Returns the first record whose stored hash matches, or null.
     */
    public RewardAdExtData GetExtDataByHS(int hashCode){
        for (int i = 0; i < listExtData.size(); i++) {
            if(listExtData.get(i).hashCode == hashCode){
                //找到当前的数据
                return listExtData.get(i);
            }
        }
        return null;
    }
    public RewardAdExtData GetExtDataByKey(String key){
        for (int i = 0; i < listExtData.size(); i++) {
            if(listExtData.get(i).key.equals(key)){
                //找到当前的数据
                return listExtData.get(i);
            }
        }
        return null;
    }
    public String GetPreEcpm(RewardVideoAD ad) {
        return YLHSplashAd.GetEcpm(ad.getECPMLevel(),ad.getECPM());
    }

    /**
     * Returns the ad's network name, with null mapped to "".
     */
    public String GetRequestID(RewardVideoAD ad) {
        if(ad.getAdNetWorkName()==null){
            return "";
        }
        return ad.getAdNetWorkName();
    }

    public String GetAdCode(RewardVideoAD ad) {
        return YLHSplashAd.GetAdCode(ad.getAdNetWorkName());
    }


    /**
     * Returns the same getRewardAdType value as GetQID.
     */
    public int GetBildingType(RewardVideoAD ad) {
        return ad.getRewardAdType();
    }

    public String GetPlatformName(RewardVideoAD ad) {
        return YLHSplashAd.GetPlatName(ad.getAdNetWorkName());
    }

    public int GetQID(RewardVideoAD ad) {
        return ad.getRewardAdType();
    }

    /**
     * Returns the constant "1" for any ad.
     */
    public String GetEcpmByLoad(RewardVideoAD ad) {
        return "1";
    }
    public static String CUSTOM_DATA_KEY_PANGLE = "pangle";
    public static String CUSTOM_DATA_KEY_GDT = "gdt";
    public static String CUSTOM_DATA_KEY_ADMOB = "admob";
    public static String CUSTOM_DATA_KEY_SIGMOB = "sigmob";
    public static String CUSTOM_DATA_KEY_MINTEGRAL = "mintegral";
    public static String CUSTOM_DATA_KEY_KLEVIN = "klevin";
    public static String CUSTOM_DATA_KEY_KS = "ks";
    public static String CUSTOM_DATA_KEY_UNITY = "unity";
    public static String CUSTOM_DATA_KEY_BAIDU = "baidu";
    public static String TT_GDT_NATIVE_ROOT_VIEW_TAG = "tt_gdt_developer_view_root";
    public static String TT_GDT_NATIVE_VIEW_TAG = "tt_gdt_developer_view";
    public static String TT_ADMOB_NATIVE_VIEW_ROOT_TAG = "tt_admob_native_view_root_tag";
    public static String TT_ADMOB_NATIVE_VIEW_TAG = "tt_admob_native_view_tag";
    public static String TT_GDT_NATIVE_LOGO_VIEW_TAG = "tt_gdt_developer_view_logo";
    /**
     * Unregisters only while the flag is set, because unregistering a receiver that isn't
     * registered throws IllegalArgumentException.
     */
    private static void unReceiverApk() {
        if (isReceiverApk) {
            isReceiverApk = false;
            UnityPlayer.currentActivity.unregisterReceiver(receiver);
        }
    }
    //监听APP安装，卸载，更新广播
    private static void ReceiverApk(){
        // The flag is set before registerReceiver, and exceptions are swallowed, so a failed
        // registration still leaves it true. Each new registration clears installPkg.
        if (!isReceiverApk) {
            try {
                isReceiverApk = true;
                installPkg = "";
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                intentFilter.addDataScheme("package");
                UnityPlayer.currentActivity.registerReceiver(receiver, intentFilter);
            } catch (Exception exception) {
            }
        }
    }
    /**
     * Only ACTION_PACKAGE_ADDED changes state, and only while the flag is set. It appends the
     * package name with a "|" separator, so installing "a.b" then "c.d" gives "a.b|c.d". The
     * replaced and removed branches read the name and drop it.
     */
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            //安装应用
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                String packageName =  intent.getData().getSchemeSpecificPart();
                if (isReceiverApk) {
                    if (installPkg == ""){
                        installPkg = packageName;
                    }else{
                        installPkg = installPkg + "|" + packageName ;
                    }
                }
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                // 更新应用
                String packageName =  intent.getData().getSchemeSpecificPart();
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                // 删除应用
                String packageName =  intent.getData().getSchemeSpecificPart();
            }
        }
    };

    // 获取当前 Activity 下所有 View
    public List getAllChildViews() {
        // Starts from the decor view of WXEntryActivity.app's window, so this must run while that
        // activity has a window.
        View view = WXEntryActivity.app.getWindow().getDecorView();
        return getAllChildViews(view);
    }
    // 获取当前 View 下所有 View
    private List getAllChildViews(View view) {
        // Depth-first pre-order: each child is added before its own descendants. The starting view
        // is not included, and a view that isn't a ViewGroup yields an empty list.
        List allChildren = new ArrayList();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View viewChild = viewGroup.getChildAt(i);
                allChildren.add(viewChild);
                allChildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allChildren;
    }

}
