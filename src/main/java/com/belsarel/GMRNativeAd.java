/*
 * Preloads GroMore express native ads into a queue and shows one at a time in a full-screen
 * container on the root layout. Load requests a screen-width template for the next slot and, on
 * success, records each returned ad's slot in models before queuing it. ShowNativeAd takes the
 * oldest ad, swaps in a new container on the UI thread and renders it; the render callback scales
 * and places the view with ScaledLayoutParams. The static canShow flag, driven by the interstitial
 * hooks, is checked before polling and again after rendering, and Close empties the container and
 * starts a refill.
 */
package com.belsarel;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * GroMore模板信息流广告
 */
public class GMRNativeAd {
    private static volatile GMRNativeAd instance = null;
    public static String adUid;
    public static String userid;
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    public Queue<GMNativeAd> queueAd = new ConcurrentLinkedQueue<>();
    //每个排队的广告加载时用的广告位
    Map<GMNativeAd, BDAdModel> models = new HashMap<>();
    public static boolean canShow = true; //广告能否显示
    public static String AdGameObjectName = "CSJSDK_NativeAd";
    //显示中的广告容器
    private ViewGroup mExpressFeedLayout;

    //实例化单例
    public static GMRNativeAd Instance() {
        if (instance == null) {
            synchronized (GMRNativeAd.class) {
                if (instance == null) {
                    instance = new GMRNativeAd();
                }
            }
        }
        return instance;
    }

    //初始化广告参数并预加载
    public void Init(String csjAdid, int id) {
        adUid = csjAdid;
        userid = String.valueOf(id);
        BDAdModel.FillKps(kps, adUid);
        // Unlike the banner and interstitial classes, Init starts the first load itself.
        Load();
    }

    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    //创建并加载原生广告，队列超过2个时不再加载
    public void Load() {
        // The check is strictly greater than 2, so a load still starts with 0, 1 or 2 ads queued;
        // requests in flight are not counted.
        if (kps.size() <= 0 || queueAd.size() > 2) {
            return;
        }
        SetIndexValue();
        BDAdModel model = kps.get(index);
        // 按660*476的设计比例请求屏宽的模板
        int width = UIUtils.getScreenWidth(WXEntryActivity.app);
        // Height follows 660:476 with integer division: width 1080 gives 1080 * 476 / 660 = 778.
        new GMUnifiedNativeAd(WXEntryActivity.app, model.adCode).loadAd(width, width * 476 / 660, 1, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                for (GMNativeAd ad : ads) {
                    models.put(ad, model);
                }
                // Slots are recorded before the ads enter the queue, so any ad a show polls
                // already has its entry.
                queueAd.addAll(ads);
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Log.d("信息流load", "失败 " + adError.message);
            }
        });
    }

    //获取原生的的数量
    public int GetQueueAdCount() {
        return queueAd.size();
    }

    //显示原生的广告
    public void ShowNativeAd() {
        if (GetQueueAdCount() <= 0) {
            // If the queue is still empty when polled below, the method returns without showing
            // anything.
            Load();
        }
        // Checked before polling, so a blocked show leaves the queued ad for a later call.
        if (!canShow) {
            Log.d("不能显示Ad", "不能显示Ad");
            return;
        }
        GMNativeAd ad = queueAd.poll();
        if (ad == null) {
            return;
        }
        // Removing here keeps the map limited to ads still waiting in the queue.
        BDAdModel model = models.remove(ad);
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //只保留一个广告容器
                YLHSplashAd.removeViewFromRootView(WXEntryActivity.app, mExpressFeedLayout);
                FrameLayout frameLayout = new FrameLayout(WXEntryActivity.app);
                YLHSplashAd.getRootLayout(WXEntryActivity.app).addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mExpressFeedLayout = frameLayout;
                ad.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onRenderSuccess(float width, float height) {
                        //不能显示时直接关闭
                        if (!canShow) {
                            // canShow can turn false between the poll and rendering; the rendered
                            // view is then never attached.
                            Close();
                            return;
                        }
                        frameLayout.addView(ad.getExpressView(), ScaledLayoutParams(ad.getExpressView(), width, height));
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onRenderSuccess", "");
                    }

                    @Override
                    public void onAdShow() {
                        String info = GMRSplashAd.ShowInfo(ad.getAdNetworkName(), ad.getPreEcpm(), model.ecpm);
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", info);
                        // Each exposure starts a refill, so the queue is topped up as ads are
                        // used.
                        Load();
                    }

                    @Override
                    public void onAdClick() {
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", model.adCode);
                    }
                });
                ad.setDislikeCallback(new GMDislikeCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        // Any dislike choice closes the ad; position and value are not used.
                        Close();
                    }
                });
                // The view is attached only in onRenderSuccess, after rendering finishes.
                ad.render();
            }
        });
    }

    /**
     * 按750*1334的设计尺寸，把广告缩放到660*476以内，上边距352；高度最多按屏幕的一半算
     */
    private FrameLayout.LayoutParams ScaledLayoutParams(View view, float width, float height) {
        // Example on a 1080 by 2340 screen with a 1080 by 778 render: baseScale = min(1.44, 1.754)
        // = 1.44, scale = min(950.4 / 1080, 685.44 / 778) = min(0.88, 0.881) = 0.88, and topMargin
        // = 506.
        int realHeight = UIUtils.getRealHeight(WXEntryActivity.app);
        float baseScale = Math.min(UIUtils.getScreenWidth(WXEntryActivity.app) / 750f, realHeight / 1334f);
        float scale = Math.min(660 * baseScale / width, 476 * baseScale / Math.min(height, realHeight / 2f));
        // Scaling changes only drawing: the view is still laid out at the rendered width and
        // height and shrinks about its center.
        view.setScaleX(scale);
        view.setScaleY(scale);
        // With center gravity FrameLayout still applies the top margin, so the centered view is
        // pushed down by it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) width, (int) height, Gravity.CENTER);
        layoutParams.topMargin = (int) (352 * baseScale);
        return layoutParams;
    }

    //关闭广告：清空容器，通知Unity并补充加载
    public void Close() {
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null container means no show ever reached the UI step, so no callback is sent
                // and no load starts.
                if (mExpressFeedLayout != null) {
                    mExpressFeedLayout.removeAllViews();
                    UnityPlayer.UnitySendMessage(AdGameObjectName, "CloseCallBack", "");
                    Load();
                }
            }
        });
    }

    //插全屏显示时关闭
    public static void CloseAdForInterstitialFullAd() {
        // Clearing the flag first makes a render that completes afterwards close itself instead of
        // attaching.
        canShow = false;
        Instance().Close();
    }

    public static void ShowAdForInterstitialFullAd() {
        canShow = true;
    }
}
