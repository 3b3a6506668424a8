/*
 * Preloads TopOn native ads into a queue and shows one at a time in a full-screen container over
 * the activity's content view, scaled into a fixed area of a 750×1334 design layout. Init stores
 * the config and starts the first request on the UI thread. BuildAd requests one ad and, once it
 * loads, attaches its event listeners and queues it. ShowNativeAd takes a queued ad, renders it
 * hidden, waits one layout pass to learn its size, and ScaleAndShow then scales, places and
 * reveals it. The static canShow flag is cleared by CloseAdForInterstitialFullAd and set by
 * ShowAdForInterstitialFullAd; while it is clear, new shows are refused and a render about to
 * appear is closed. Impressions and closes each trigger another load.
 */
package com.belsarel;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;
import com.weeke.tools.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * TopOn模板信息流：轮流用配置的广告位预加载，展示时渲染进屏幕中间的容器并按设计尺寸缩放。
 */
public class TONativeAd {
    private static volatile TONativeAd instance = null;
    public static String adUid;
    public static String userid;
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    /**
     * Only loaded ads that already have their listeners attached are added.
     */
    public Queue<NativeAd> queueAd = new ConcurrentLinkedQueue<>();
    public static boolean canShow = true; //广告能否显示
    public static String AdGameObjectName = "CSJSDK_NativeAd";
    /**
     * The container of the ad now on screen; it is replaced on each show and only emptied, not
     * removed, by Close.
     */
    private ViewGroup mExpressFeedLayout;

    //实例化单例
    public static TONativeAd Instance() {
        if (instance == null) {
            synchronized (TONativeAd.class) {
                if (instance == null) {
                    instance = new TONativeAd();
                }
            }
        }
        return instance;
    }

    //初始化广告参数
    public void Init(String adUid, int id) {
        TONativeAd.adUid = adUid;
        TONativeAd.userid = String.valueOf(id);
        BDAdModel.FillKps(kps, adUid);
        // The first BuildAd runs on the UI thread here, while later loads run on whichever thread
        // calls Load.
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BuildAd();
            }
        });
    }

    //轮流取下一个广告位
    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    //创建并加载原生广告，队列里超过两个就不再加载
    public void BuildAd() {
        // The limit here is more than two queued ads, so a request is still made while two are
        // waiting.
        if (kps.size() <= 0 || queueAd.size() > 2) {
            return;
        }
        SetIndexValue();
        BDAdModel model = kps.get(index);
        // The listener is passed into the ATNative constructor, so it cannot refer to a local
        // assigned from that same call; the one-element array is a final holder that it reads once
        // loading finishes.
        ATNative[] atNative = new ATNative[1];
        atNative[0] = new ATNative(WXEntryActivity.app, model.adCode, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // getNativeAd may return null; only a non-null ad gets listeners and joins the
                // queue.
                NativeAd ad = atNative[0].getNativeAd();
                if (ad != null) {
                    SetListener(ad, model);
                    queueAd.add(ad);
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.d("信息流load失败", adError.getFullErrorInfo());
            }
        });
        atNative[0].makeAdRequest();
    }

    //广告事件：展示、点击、关闭按钮
    private void SetListener(NativeAd ad, BDAdModel model) {
        ad.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", TOSplashAd.GetShowInfo(adInfo, model));
                // Each impression requests a replacement, since ShowNativeAd already took the
                // shown ad out of the queue.
                Load();
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", model.adCode);
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
            }
        });
        ad.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo) {
                // The ad's own close button goes through the same Close path, so Unity gets
                // CloseCallBack and a reload starts.
                Close();
            }
        });
    }

    //调用上面的load
    public void Load() {
        BuildAd();
    }

    public int GetQueueAdCount() {
        return queueAd.size();
    }

    //显示原生的广告
    public void ShowNativeAd() {
        // An empty queue starts a load first; the poll below then finds nothing, so this call
        // shows no ad.
        if (GetQueueAdCount() <= 0) {
            Load();
        }
        // The flag is checked before polling, so while showing is blocked the queued ad stays in
        // the queue.
        if (!canShow) {
            Log.d("不能显示Ad", "不能显示Ad");
            return;
        }
        NativeAd ad = queueAd.poll();
        if (ad == null) {
            return;
        }
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup root = WXEntryActivity.app.findViewById(android.R.id.content);
                // 屏幕上只留一个广告容器
                root.removeView(mExpressFeedLayout);
                FrameLayout frameLayout = new FrameLayout(WXEntryActivity.app);
                mExpressFeedLayout = frameLayout;
                root.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ATNativeAdView view = new ATNativeAdView(WXEntryActivity.app);
                // Kept hidden until ScaleAndShow has sized and placed it, so the unscaled render
                // is never seen.
                view.setVisibility(View.INVISIBLE);
                frameLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
                ad.renderAdContainer(view, null);
                // 量出渲染后的大小再缩放
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        ScaleAndShow(ad, view);
                    }
                });
            }
        });
    }

    /**
     * 按750*1334的设计尺寸，把广告缩放到660*476以内，放在距顶352处，显示后交给TopOn统计展示。
     */
    private void ScaleAndShow(NativeAd ad, ATNativeAdView view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Without a measured size no scale can be computed; the ad then stays hidden in its
        // container.
        if (width <= 0 || height <= 0) {
            return;
        }
        //不能显示时直接关闭
        if (!canShow) {
            Close();
            return;
        }
        // On a 1080×1920 screen this is min(1080/750, 1920/1334) = min(1.44, 1.439) ≈ 1.439, which
        // keeps the whole 750×1334 design inside the screen.
        float baseScale = Math.min(Utils.getScreenWidth(WXEntryActivity.app) / 750f,
                Utils.getRealHeight(WXEntryActivity.app) / 1334f);
        // In that example the box is (int)(660×1.439) = 949 by (int)(476×1.439) = 685; a 1000×700
        // render gives min(0.949, 0.979) = 0.949, so the ad fits both ways and keeps its aspect
        // ratio.
        float scale = Math.min((int) (660 * baseScale) / (float) width, (int) (476 * baseScale) / (float) height);
        // Scaling from the top edge keeps the top margin as the ad's visible top; horizontally the
        // view scales around its centre and stays centred.
        view.setPivotY(0);
        view.setScaleX(scale);
        view.setScaleY(scale); // XY等比
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // (int)(1.439×352) = 506 in the example.
        layoutParams.topMargin = (int) (baseScale * 352);
        view.setLayoutParams(layoutParams);
        view.setVisibility(View.VISIBLE);
        ad.prepare(view, new ATNativePrepareInfo());
        UnityPlayer.UnitySendMessage(AdGameObjectName, "onRenderSuccess", "");
    }

    //关闭广告
    public void Close() {
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before the first show there is no container, so no CloseCallBack or reload
                // happens then.
                if (mExpressFeedLayout != null) {
                    // The container stays attached but empty; the next ShowNativeAd removes it.
                    mExpressFeedLayout.removeAllViews();
                    UnityPlayer.UnitySendMessage(AdGameObjectName, "CloseCallBack", "");
                    Load();
                }
            }
        });
    }

    //插屏展示时不显示原生
    public static void CloseAdForInterstitialFullAd() {
        // The flag is cleared before Close, so a render already waiting for ScaleAndShow also
        // closes instead of appearing.
        canShow = false;
        Instance().Close();
    }

    public static void ShowAdForInterstitialFullAd() {
        // Only re-enables showing; nothing appears until ShowNativeAd is called again.
        canShow = true;
    }
}
