/*
 * Shows ToBid template feed ads as a scaled card over the game, inside a full-screen holder laid
 * on the activity's root. Init fills kps and starts a load. Load moves index on with
 * BDAdModel.NextIndex and hands each ad, with queueAd, to a ToBidAdListener, whose render callback
 * lands in renderSuccess. ShowNativeAd takes a queued ad, swaps in a fresh holder and renders it;
 * renderSuccess adds the view hidden and, after layout, scales and reveals it. The interstitial
 * turns the static canShow flag off and on around its own display, and Close clears the holder and
 * loads again.
 */
package com.belsarel;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;
import com.weeke.tools.Utils;
import com.windmill.sdk.WMNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * ToBid模板信息流广告：轮换配置的广告位，渲染后按750*1334的设计尺寸缩放显示
 */
public class ToBidNativeAd {
    private static volatile ToBidNativeAd instance = null;
    public static String adUid;
    public static String userid;
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    public static boolean canShow = true; //广告能否显示
    public static String AdGameObjectName = "CSJSDK_NativeAd";
    /**
     * A concurrent queue, because it is polled from the caller's thread and filled or checked from
     * loads that Close starts on the UI thread.
     */
    public Queue<WMNativeAd> queueAd = new ConcurrentLinkedQueue<>();
    // The full-screen holder of the ad on screen; only one is attached at a time.
    private ViewGroup mExpressFeedLayout;

    //实例化单例
    public static ToBidNativeAd Instance() {
        if (instance == null) {
            synchronized (ToBidNativeAd.class) {
                if (instance == null) {
                    instance = new ToBidNativeAd();
                }
            }
        }
        return instance;
    }

    //初始化广告参数，配置格式：adCode,ecpm|adCode,ecpm
    public void Init(String adUid, int userid) {
        ToBidNativeAd.adUid = adUid;
        ToBidNativeAd.userid = String.valueOf(userid);
        BDAdModel.FillKps(kps, adUid);
        Load();
    }

    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    //创建并加载原生广告，队列里超过两个就不再加载
    public void Load() {
        // Loads go ahead while the queue holds 0, 1 or 2 ads, so up to three can be queued, and
        // more if loads are still in flight.
        if (kps.size() <= 0 || queueAd.size() > 2) {
            return;
        }
        SetIndexValue();
        BDAdModel kp = kps.get(index);
        WMNativeAd ad = new WMNativeAd(WXEntryActivity.app, kp.adCode);
        ad.setListener(new ToBidAdListener<>(AdGameObjectName, ad, kp, queueAd) {
            @Override
            public void onRenderSuccess(View view) {
                renderSuccess(view);
            }

            @Override
            public void onAdShown() {
                super.onAdShown();
                Load();
            }

            @Override
            public void onAdClosed() {
                Close();
            }
        });
        ad.loadAd();
    }

    public int GetQueueAdCount() {
        return queueAd.size();
    }

    //显示原生的广告
    public void ShowNativeAd() {
        // With an empty queue a load starts and nothing shows this time.
        if (GetQueueAdCount() <= 0) {
            Load();
        }
        // The canShow check comes after the refill so that a blocked show still keeps the queue
        // loading.
        if (!canShow) {
            Log.d("不能显示Ad", "不能显示Ad");
            return;
        }
        // Each show consumes one ad, and the ad is not put back if canShow later turns false or
        // the render never places it.
        WMNativeAd ad = queueAd.poll();
        if (ad == null) {
            return;
        }
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old holder is removed before a new one is made, so at most one is on screen
                // and renderSuccess fills the newest mExpressFeedLayout.
                YLHSplashAd.removeViewFromRootView(WXEntryActivity.app, mExpressFeedLayout);
                mExpressFeedLayout = YLHSplashAd.getFrameLayoutForSplash(WXEntryActivity.app);
                // onRenderSuccess places the view in the holder.
                ad.render();
            }
        });
    }

    /**
     * Puts the rendered view, hidden, into the holder; once laid out it is scaled into a 660*476
     * slot 352 from the top of a 750*1334 design screen, at most half the screen high, and shown.
     */
    private void renderSuccess(View view) {
        ViewGroup frameLayout = mExpressFeedLayout;
        // A null holder means no show has set one up yet; a view that already has a parent is not
        // added a second time.
        if (frameLayout == null || view.getParent() != null) {
            return;
        }
        int screenWidth = Utils.getScreenWidth(WXEntryActivity.app);
        int realHeight = Utils.getRealHeight(WXEntryActivity.app);
        // The view stays hidden until its measured size is known, so it never appears unscaled.
        view.setVisibility(View.INVISIBLE);
        frameLayout.removeAllViews();
        frameLayout.addView(view, new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // post defers the work until after the next layout pass, when getWidth and getHeight
        // return measured sizes.
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                // The half-screen cap affects only the scale calculation; the view itself is not
                // resized.
                int height = Math.min(view.getHeight(), realHeight / 2);
                // Not laid out: nothing to scale, nothing shown.
                if (width <= 0 || height <= 0) {
                    return;
                }
                //不能显示时直接关闭
                if (!canShow) {
                    Close();
                    return;
                }
                // Worked example: on a 1080*2340 screen baseScale is min(1.44, 1.754) = 1.44,
                // giving a 950*685 slot; a 1080*900 view then scales by min(950/1080, 685/900) ≈
                // 0.761, and topMargin is (int)(352*1.44) = 506.
                float baseScale = Math.min(screenWidth / 750f, realHeight / 1334f);
                float scale = Math.min((int) (660 * baseScale) / (float) width, (int) (476 * baseScale) / (float) height);
                view.setScaleX(scale);
                view.setScaleY(scale);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                layoutParams.topMargin = (int) (352 * baseScale);
                view.setLayoutParams(layoutParams);
                view.setVisibility(View.VISIBLE);
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRenderSuccess", "");
            }
        });
    }

    //关闭广告：清空当前的广告容器
    public void Close() {
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The holder stays attached to the root after clearing, and only its content goes.
                // With no holder yet, nothing is sent to Unity and no load starts.
                if (mExpressFeedLayout != null) {
                    mExpressFeedLayout.removeAllViews();
                    UnityPlayer.UnitySendMessage(AdGameObjectName, "CloseCallBack", "");
                    Load();
                }
            }
        });
    }

    //设置不能显示
    public static void CloseAdForInterstitialFullAd() {
        // canShow is lowered before Close so that a render finishing after this point is closed
        // rather than shown.
        canShow = false;
        Instance().Close();
    }

    public static void ShowAdForInterstitialFullAd() {
        // This only lifts the block; no ad appears again until the game calls ShowNativeAd.
        canShow = true;
    }
}
