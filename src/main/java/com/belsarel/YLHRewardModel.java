/*
 * Loads one rewarded-video ad per instance and records its lifecycle in a RewardAdExtData record.
 * Each event is forwarded to the Unity object via UnitySendMessage, carrying the load key.
 * CreateReward builds the ad with a listener, attaches server-side verification options carrying
 * the user id and key, and then calls loadAD. onADLoad creates extData and pushes the ad and the
 * record into YLHRewardAd's shared queue and list. The later show, click, reward, complete and
 * close callbacks write timing, eCPM and status fields into that same record, and each of them
 * dereferences extData without a null check, so they rely on onADLoad having run first.
 */
package com.belsarel;

import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;
import com.miredor.game.wxapi.WXEntryActivity;

import java.util.Calendar;
import java.util.Map;

public class YLHRewardModel {
    public RewardVideoAD mtt;
    /**
     * Starts at 1 and rises on each onError. onError and onADLoad copy it into
     * request_server_count, and onADLoad then resets it to 1.
     */
    int loadCount = 1;
    public boolean isCallBack = false;
    public static String AdGameObjectName = "CSJSDK_RewardAd";
    public RewardAdExtData extData;

    public void CreateReward( String key) {
        mtt = new RewardVideoAD(WXEntryActivity.app, YLHRewardAd.aduid, new RewardVideoADListener() {
            @Override
            public void onADExpose() {
                //广告曝光的回调
            }

            @Override
            public void onReward(Map<String, Object> map) {
                //激励视频的奖励回调
                extData.SetCustomData("gamedata_Verify", "1");
                UnityPlayer.UnitySendMessage( AdGameObjectName, "onRewardVerify", extData.key );
            }

            @Override
            public void onADShow() {
                //监听激励视频展示，有展示事件下发就认为广告展示了
                String ts = GetTimeStamp();
                extData.SetCustomData("gamedata_timer_start", ts);
                extData.SetCustomData("gamedata_show_stime", ts);
                Integer ecpm = 0;
                // A non-empty eCPM level string wins over getECPM(). parseInt throws
                // NumberFormatException if that level is not an integer string.
                if(mtt.getECPMLevel().equals("")){
                    ecpm = mtt.getECPM();
                }else{
                    ecpm = Integer.parseInt(mtt.getECPMLevel());
                }

                // A zero eCPM is stored as 100. For example, an empty level with getECPM()
                // returning 0 writes "100".
                if(ecpm == 0){
                    ecpm = 100;
                }
                extData.SetCustomData("gamedata_GetPreEcpm",    String.valueOf(ecpm));
                extData.SetCustomData("gamedata_GetRequestID",  ""      );
                extData.SetCustomData("gamedata_GetAdCode",      YLHSplashAd.GetAdCode(mtt.getAdNetWorkName()));
                extData.SetCustomData("gamedata_GetQID",        "0"     );
                extData.SetCustomData("gamedata_GetBildingType","0"     );
                extData.SetCustomData("gamedata_GetPlatformName",      YLHSplashAd.GetPlatName(mtt.getAdNetWorkName()));
                extData.SetCustomData("gamedata_is_pull_keyboard", "0"  );
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardedAdShow", extData.key );
            }

            @Override
            public void onADClick() {
                //广告点击
                int clickCount = Integer.parseInt(extData.GetCustomData("gamedata_isOnClick"));
                clickCount++;
                extData.SetCustomData("gamedata_isOnClick", String.valueOf(clickCount));
                UnityPlayer.UnitySendMessage( AdGameObjectName, "onRewardClick", extData.key );
            }

            @Override
            public void onVideoComplete() {
                //广告播放结束
                extData.SetCustomData("gamedata_complete_status", "1");
                UnityPlayer.UnitySendMessage( AdGameObjectName, "onVideoComplete", extData.key );
            }

            @Override
            public void onADClose() {
                //广告被关闭
                Log.d( "GroMore回调：key=真实的key" , " value="+extData.key);

                Log.d( "onRewardedAdClosed" , "写入信息完成1");
                String ts = GetTimeStamp();
                extData.SetCustomData("gamedata_timer_end", ts);
                extData.SetCustomData("gamedata_show_etime",ts);
                Log.d( "onRewardedAdClosed" , "写入信息完成2");
                String timer_start = extData.GetCustomData("gamedata_timer_start");
                // An empty start value, meaning onADShow never ran, counts as 0, so the duration
                // is measured from the epoch.
                Long start = timer_start == "" ? 0L : Long.parseLong(timer_start);
                Long end =   ts == "" ? 0L : Long.parseLong(ts);
                // The shift multiplies the elapsed milliseconds by 4096. For example, 15,000 ms is
                // stored as 61,440,000.
                Long duration = (end - start)<<12;
                extData.SetCustomData("gamedata_video_time",  String.valueOf(duration));
                Log.d( "onRewardedAdClosed" , "写入信息完成3" );

                try {
                    extData.SetCustomData("gamedata_pkg", "");
                } catch (Exception e) {

                }
                Log.d( "onRewardedAdClosed" , "写入信息完成" );
                UnityPlayer.UnitySendMessage( AdGameObjectName, "onRewardedAdClosed", extData.key );
            }

            @Override
            public void onError(AdError adError) {
                //广告物料加载错误
                Log.d( "GroMore调试：" , "onRewardVideoAdLoad");

                loadCount++;
                // onError can arrive before onADLoad has created extData, so the count is stored
                // only when a record exists. Unity is told of the failure either way.
                if(extData != null) {
                    extData.SetCustomData("request_server_count", String.valueOf(loadCount));
                }
                UnityPlayer.UnitySendMessage( AdGameObjectName, "onRewardVideoLoadFail", key );
            }

            @Override
            public void onVideoCached() {
                //广告视频文件缓存完成
            }

            @Override
            public void onADLoad() {
                //修改变量，代表成功拉取到广告
                Log.d("YLH激励视频加载完成","YLH激励视频加载完成");

                // The ad's hashCode is stored so that ShowReward can find this record for the ad
                // it polls from the queue.
                extData = new RewardAdExtData(key,mtt.hashCode());
                extData.SetCustomData("request_server_count", String.valueOf(loadCount));
                loadCount=1;
                // GetEcpm returns a string here, and parseInt throws if it is not numeric. Zero is
                // again replaced by 100.
                Integer ecpm = Integer.parseInt(YLHSplashAd.GetEcpm(mtt.getECPMLevel(),mtt.getECPM()));
                if(ecpm == 0){
                    ecpm = 100;
                }
                extData.SetCustomData("gamedata_GetEcpmByLoad",     String.valueOf(ecpm));
                extData.SetCustomData("gamedata_GetRequestID",  ""      );

                isCallBack = true;

                // The ad and record are added before Unity is notified, so a handler that calls
                // GetSuccLoadVideoCount already sees the new ad.
                YLHRewardAd.Instance().mttList.add(mtt);
                YLHRewardAd.listExtData.add(extData);
                UnityPlayer.UnitySendMessage( AdGameObjectName, "onRewardVideoAdLoad", key);
            }

        },true,key);

        // The load key goes into the server-side verification custom data along with the user id
        // set by InitRewardAd.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(YLHRewardAd.userid)
                .setCustomData(key)
                 .build();


        mtt.setServerSideVerificationOptions(options);
        mtt.loadAD();
        Log.d("YLH激励视频加载完成","YLH激励视频正在加载");
    }


    public String GetTimeStamp() {
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }
}
