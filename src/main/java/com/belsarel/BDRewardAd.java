/*
 * Manages Baidu reward-video ads for a Unity game as a process-wide singleton whose state is
 * mostly static. InitRewardAd parses the ad-unit configuration into kps once. LoadReward advances
 * a round-robin index and starts a BDRewardModel, whose load callback adds the ad to mttList and
 * its tracking record to listExtData. ShowReward takes the oldest ready ad, tags its record with
 * the show point and plays it, and asks Unity through UnitySendMessage to load more when the queue
 * runs low. A package broadcast receiver joins newly installed package names into installPkg.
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

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.unity3d.player.UnityPlayer;
import com.miredor.game.wxapi.WXEntryActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Queue;

public class BDRewardAd {
    /**
     * Set at most once: Instance() checks it twice, once inside a lock on the class, so concurrent
     * first calls still create a single object.
     */
    private static volatile BDRewardAd instance;
    public static String AdGameObjectName = "CSJSDK_RewardAd";//Unity中gameobject的名字

    public static String CUSTOM_DATA_KEY_ADMOB = "admob";
    public static String CUSTOM_DATA_KEY_PANGLE = "pangle";
    public static String CUSTOM_DATA_KEY_SIGMOB = "sigmob";
    public static String CUSTOM_DATA_KEY_UNITY = "unity";
    public static String CUSTOM_DATA_KEY_MINTEGRAL = "mintegral";
    public static String CUSTOM_DATA_KEY_KS = "ks";
    public static String CUSTOM_DATA_KEY_KLEVIN = "klevin";
    public static String CUSTOM_DATA_KEY_GDT = "gdt";
    public static String CUSTOM_DATA_KEY_BAIDU = "baidu";

    public static String TT_ADMOB_NATIVE_VIEW_ROOT_TAG = "tt_admob_native_view_root_tag";
    public static String TT_ADMOB_NATIVE_VIEW_TAG = "tt_admob_native_view_tag";
    public static String TT_GDT_NATIVE_ROOT_VIEW_TAG = "tt_gdt_developer_view_root";
    public static String TT_GDT_NATIVE_VIEW_TAG = "tt_gdt_developer_view";
    public static String TT_GDT_NATIVE_LOGO_VIEW_TAG = "tt_gdt_developer_view_logo";
    public static String videokey = "";

    /**
     * Parsed ad units in configuration order; SetIndexValue cycles through them and BDRewardModel
     * reads the entry at index.
     */
    public static List<BDAdModel> kps = new ArrayList<>();
    /**
     * Starts at -1 so that the first SetIndexValue call selects entry 0.
     */
    public static int index = -1;
    /**
     * Tracking records for loaded ads, shared with BDRewardModel; entries are matched either by
     * load key or by the ad object's hashCode.
     */
    public static List<RewardAdExtData> listExtData = new ArrayList<RewardAdExtData>();//List扩展数据

    public static String aduid;//广告id //一开始的配置传过来的
    public static String userid;//用户id

    /**
     * Package names joined by "|": after "a" and then "b" are installed, it holds "a|b".
     */
    public static String installPkg = "";//下载的包名集合，是累加的
    public static boolean keyboard = false;//是否调用了键盘
    /**
     * Guards against registering or unregistering the receiver twice.
     */
    private static boolean isReceiverApk = false;//是否启用监听APK

    public static BDRewardAd Instance() {
        if (instance == null) {
            synchronized (BDRewardAd.class) {
                if (instance == null) {
                    instance = new BDRewardAd();
                }
            }
        }
        return instance;
    }

    /**
     * The ids are stored on every call, but kps is filled only on the first call with a non-empty
     * aduid; later calls keep the existing list. aduid must be non-null, each entry must contain a
     * comma, and the part after it must parse as an int.
     */
    public void InitRewardAd(String aduid, String userid) {
        BDRewardAd.aduid = aduid;
        BDRewardAd.userid = userid;
        Log.d("InitRewardAd", aduid);
        if (aduid.equals("") || kps.size() > 0)
            return;

        // 配置格式：adCode,ecpm|adCode,ecpm
        String[] codes = null;
        // A string without "|" is a single entry; for example, "A,300|B,200" yields two models,
        // (A, 300) and (B, 200).
        if (aduid.contains("|")) {
            codes = aduid.split("\\|");
        } else {
            codes = new String[1];
            codes[0] = aduid;
        }
        for (int i = 0; i < codes.length; i++) {
            String[] kp = codes[i].split(",");
            BDAdModel model = new BDAdModel();
            model.adCode = kp[0];
            model.ecpm = Integer.parseInt(kp[1]);
            kps.add(model);
        }

    }


    /**
     * Round-robin over kps: with three entries, successive calls give 0, 1, 2, 0.
     */
    public static void SetIndexValue() {
        index++;
        if (index >= kps.size()) {
            index = 0;
        }
    }

    //激励广告
    public Queue<RewardVideoAd> mttList = new ArrayDeque<RewardVideoAd>();
    int loadCount = 1;
    Boolean isPlaying = false;

    /**
     * Reads through the static instance, so Instance() must already have run.
     */
    public int GetSuccLoadVideoCount() {
        int count = instance.mttList.size();
        Log.d("视频的数量count：", String.valueOf(count));
        return count;
    }

    /**
     * No new load starts while two or more ads are queued. The key passed in becomes the record
     * key and the value Unity receives in load callbacks.
     */
    public void LoadReward(String key) {
        if (kps.size() <= 0)
            return;

        Log.d("YLH激励视频加载完成", key);
        if (mttList.size() > 1)//大于1代表成功队列里面有广告
            return;

        // The index must move before CreateReward, because CreateReward reads BDRewardAd.index to
        // choose the ad unit.
        SetIndexValue();
        BDRewardModel mttModel = new BDRewardModel();
        mttModel.CreateReward(key);
        Log.d("YLH激励视频加载完成", "YLH激励视频正在加载");
    }

    /**
     * Returns -2 when the queue is empty, 3 while a previous show is still inside its 10-second
     * lock, and 0 after starting playback.
     */
    public int ShowReward(String point) {
        Log.d("视频的数量Point：", String.valueOf(point));
        Log.d("视频的数量：", String.valueOf(instance.mttList.size()));
        // Runs before the empty check, so Unity is asked to refill even when this call then
        // returns -2.
        if (instance.mttList.size() <= 1) {//队列中广告不足，通知Unity补充加载
            UnityPlayer.UnitySendMessage(AdGameObjectName, "AndroidAddLoadVideo", "");
        }
        if (instance.mttList.size() <= 0) {//代表没有广告队列里面
            return -2;
        }

        if (isPlaying) {
            return 3;
        }

        // Blocks any repeat show for 10 seconds; the reset is posted to the main looper whatever
        // the ad does.
        isPlaying = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                isPlaying = false;
            }
        }, 10000);

        Log.d("ShowReward1:", point);
        Log.d("视频的数量1：", String.valueOf(instance.mttList.size()));
        RewardVideoAd mtt = mttList.poll();//mttList.size()大于0 要弹出成功队列的广告
        for (int i = 0; i < listExtData.size(); i++) {//赋值扩展数据的Point
            // Matches the record that onAdLoaded created with this ad's hashCode, so the show
            // point lands on that ad's own data.
            if (listExtData.get(i).hashCode == mtt.hashCode()) {
                listExtData.get(i).SetCustomData("gamedata_video_point", point);
                break;
            }
        }
        mtt.show();//展示激励视频
        return 0;
    }

    //region 内部Model相关
    public String GetTimeStamp() {
        // Current wall-clock time in milliseconds, as a decimal string.
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Returns the value stored under appKey for the first entry whose key matches, or "" when no
     * entry does.
     */
    public String GetCusValueByKey(String key, String appKey) {
        RewardAdExtData extData = GetExtDataByKey(key);
        return extData == null ? "" : extData.GetCustomData(appKey);
    }

    /**
     * Sets gamedata_id on the first record with this key; it returns true whether or not a record
     * matched.
     */
    public boolean SetId(String key, String showid) {

        for (int i = 0; i < listExtData.size(); i++) {
            if (listExtData.get(i).key.equals(key)) {
                listExtData.get(i).SetCustomData("gamedata_id", showid);
                return true;
            }
        }
        return true;
    }

    /**
     * Removes every record with the key; the i-- makes the loop recheck the element that shifts
     * into slot i.
     */
    public void RemoveCurrentVideoByKey(String key) {
        for (int i = 0; i < listExtData.size(); i++) {
            if (listExtData.get(i).key.equals(key)) {
                listExtData.remove(i);//移除
                i--;
            }
        }
    }
    //endregion

    //region 内部获取字段公共方法
    public RewardAdExtData GetExtDataByHS(int hashCode) {
        for (int i = 0; i < listExtData.size(); i++) {
            if (listExtData.get(i).hashCode == hashCode) {
                return listExtData.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the first record with this key, or null if none exists.
     */
    public RewardAdExtData GetExtDataByKey(String key) {
        for (int i = 0; i < listExtData.size(); i++) {
            if (listExtData.get(i).key.equals(key)) {
                return listExtData.get(i);
            }
        }
        return null;
    }
    //endregion

    //region 加载完成回调需要的字段汇总
    public String GetPreEcpm(RewardVideoAD mtt) {
        // Passes the ad's eCPM level and eCPM value to YLHSplashAd.GetEcpm, which formats the
        // price string.
        return YLHSplashAd.GetEcpm(mtt.getECPMLevel(), mtt.getECPM());
    }

    public String GetRequestID(RewardVideoAD mtt) {
        // Returns the ad network name, or "" when the SDK reports none.
        if (mtt.getAdNetWorkName() == null)
            return "";

        return mtt.getAdNetWorkName();
    }

    public String GetAdCode(RewardVideoAD mtt) {
        return YLHSplashAd.GetAdCode(mtt.getAdNetWorkName());
    }

    public int GetQID(RewardVideoAD mtt) {
        return mtt.getRewardAdType();
    }

    public int GetBildingType(RewardVideoAD mtt) {
        return mtt.getRewardAdType();
    }

    public String GetPlatformName(RewardVideoAD mtt) {
        return YLHSplashAd.GetPlatName(mtt.getAdNetWorkName());
    }

    public String GetEcpmByLoad(RewardVideoAD mtt) {
        return "1";
    }
    //endregion

    private static void unReceiverApk() {
        // Unregisters only when ReceiverApk has registered, so calling it again has no effect.
        if (isReceiverApk) {
            isReceiverApk = false;
            UnityPlayer.currentActivity.unregisterReceiver(receiver);
        }
    }

    private static void ReceiverApk() {
        if (!isReceiverApk) {
            try {
                // The flag is set before registering, and installPkg starts empty for each new
                // registration.
                isReceiverApk = true;
                installPkg = "";
                IntentFilter filter = new IntentFilter();
                //添加一个安装意图的过滤
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                // The package scheme is needed because these broadcasts carry the package name as
                // a package: URI.
                filter.addDataScheme("package");
                UnityPlayer.currentActivity.registerReceiver(receiver, filter);
            } catch (Exception ex) {
            }
        }
    }

    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_PACKAGE_ADDED updates state; the replaced and removed branches read the
            // name and discard it.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                //接收安装广播
                String packageName = intent.getData().getSchemeSpecificPart();
                if (isReceiverApk) {
                    // The first name is stored alone, and each later one is appended after "|".
                    if (installPkg == "")
                        installPkg = packageName;
                    else
                        installPkg += "|" + packageName;
                }
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                //接收替换广播
                String packageName = intent.getData().getSchemeSpecificPart();
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                //接收卸载广播
                String packageName = intent.getData().getSchemeSpecificPart();
            }
        }
    };

    //region 获取窗口上所有子View
    List skList;

    /**
     * Walks the whole view tree of WXEntryActivity.app's window, starting from its decor view.
     */
    public List getAllChildViews() {
        return getAllChildViews(WXEntryActivity.app.getWindow().getDecorView());
    }

    /**
     * Depth-first preorder that excludes the starting view; a child is listed before its
     * descendants, so A with children A1 and A2, followed by B, gives [A, A1, A2, B]. A view that
     * is not a ViewGroup yields an empty list.
     */
    private List getAllChildViews(View view) {
        List allchildren = new ArrayList();

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View viewChild = viewGroup.getChildAt(i);
                allchildren.add(viewChild);
                allchildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allchildren;
    }
    //endregion
}
