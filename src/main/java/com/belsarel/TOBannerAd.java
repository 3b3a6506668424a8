/*
 * Shows one TopOn banner at a time in a bottom-anchored container on the activity's content view
 * and reports its events to a Unity game object. ShowBanner, on the UI thread, advances to the
 * next slot in kps, removes the old container, destroys the previous ATBannerView and, unless
 * canShow is off, builds a new view, attaches it and starts loading. Auto-refreshes are reported
 * as new shows, and a user close schedules another ShowBanner three seconds later. The instance
 * field ad holds the one live banner view, and Close destroys it and removes its container.
 */
package com.belsarel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;
import com.weeke.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * TopOn的banner：每次ShowBanner轮流取一个广告位，贴在屏幕底部。自动刷新由TopOn后台的广告位设置决定。
 */
public class TOBannerAd {
    private static volatile TOBannerAd instance = null;
    public static String adUid;
    public static String userid;
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    /**
     * Same receiver name as the GroMore banner class, so both send to one Unity object.
     */
    public static String AdGameObjectName = "CSJSDK_BannerAd";
    public static boolean canShow = true;
    /**
     * Holds the container from the latest ShowBanner until the next ShowBanner or Close removes
     * it.
     */
    public static ViewGroup bannerViewLayout;

    //当前的banner
    ATBannerView ad;

    //单例模式
    public static TOBannerAd Instance() {
        if (instance == null) {
            synchronized (TOBannerAd.class) {
                if (instance == null) {
                    instance = new TOBannerAd();
                }
            }
        }
        return instance;
    }

    public void Init(String adUid, int userid) {
        Log.d("InitBanner", adUid);
        TOBannerAd.adUid = adUid;
        TOBannerAd.userid = String.valueOf(userid);
        BDAdModel.FillKps(kps, adUid);
    }

    //轮流取下一个广告位
    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    public void Load() {
    }

    public int GetQueueAdCount() {
        return 1;
    }

    //插屏展示时关闭banner，关掉插屏后才能再显示
    public static void CloseAdForInterstitialFullAd() {
        canShow = false;
        Instance().Close();
    }

    public static void ShowAdForInterstitialFullAd() {
        canShow = true;
    }

    // 显示Banner广告
    public void ShowBanner() {
        if (kps.size() <= 0) {
            return;
        }
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SetIndexValue();
                // Captured by the listener so click and show reports use this slot after index
                // advances.
                BDAdModel model = kps.get(index);
                //先删除上一个banner
                removeViewFromRootView(WXEntryActivity.app, bannerViewLayout);
                // The old view is destroyed even when canShow is false, so a blocked show leaves
                // no banner behind.
                if (ad != null) {
                    ad.destroy();
                    ad = null;
                }
                // Returning here sends no CloseCallBack, unlike Close.
                if (!canShow) {
                    Log.d("Bannerxxxx", "不能展示");
                    return;
                }
                ad = new ATBannerView(WXEntryActivity.app);
                ad.setPlacementId(model.adCode);
                ad.setBannerAdListener(new ATBannerListener() {
                    @Override
                    public void onBannerLoaded() {
                        // 加载中途插屏出来了：不展示
                        if (!canShow) {
                            // On success nothing more is needed, since the view was added to the
                            // container before loadAd.
                            Close();
                        }
                    }

                    @Override
                    public void onBannerFailed(AdError adError) {
                        Log.d("Bannerxxxx", "失败的banner " + adError.getFullErrorInfo());
                    }

                    @Override
                    public void onBannerClicked(ATAdInfo adInfo) {
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", model.adCode);
                    }

                    @Override
                    public void onBannerShow(ATAdInfo adInfo) {
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", TOSplashAd.GetShowInfo(adInfo, model));
                        Load();
                    }

                    @Override
                    public void onBannerClose(ATAdInfo adInfo) {
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClosedCallBack", "");
                        // Close destroys this view; the delayed ShowBanner builds a fresh one for
                        // the next slot and rechecks canShow.
                        Close();
                        //3秒后再显示下一个
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ShowBanner();
                            }
                        }, 3000);
                    }

                    //自动刷新出的是新的一条广告，同样算一次展示
                    @Override
                    public void onBannerAutoRefreshed(ATAdInfo adInfo) {
                        onBannerShow(adInfo);
                    }

                    @Override
                    public void onBannerAutoRefreshFail(AdError adError) {
                        Log.d("Bannerxxxx", "刷新失败 " + adError.getFullErrorInfo());
                    }
                });
                // A new container is attached on every show that gets past canShow; the previous
                // one was removed above.
                bannerViewLayout = getFrameLayoutForBanner(WXEntryActivity.app);
                // 宽为屏幕宽，宽高比6.4:1
                int width = Utils.getScreenWidth(WXEntryActivity.app);
                // Example: a 1080-pixel-wide screen gives a 1080 by 169 banner (168.75 rounded).
                bannerViewLayout.addView(ad, new FrameLayout.LayoutParams(width, Math.round(width / 6.4f)));
                ad.loadAd();
            }
        });
    }

    // 关闭Banner广告
    public void Close() {
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    ad.destroy();
                    ad = null;
                }
                removeViewFromRootView(WXEntryActivity.app, bannerViewLayout);
                // Sent even when no banner existed, for example after a show blocked by canShow.
                UnityPlayer.UnitySendMessage(AdGameObjectName, "CloseCallBack", "");
                Load();
            }
        });
    }

    public void removeViewFromRootView(Activity activity, ViewGroup view) {
        // A null view, as before the first show, is ignored.
        if (view != null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(view);
        }
    }

    // 贴在屏幕底部的容器，加在content上
    public ViewGroup getFrameLayoutForBanner(Activity activity) {
        // WRAP_CONTENT height lets the container take the banner's own height, and bottom gravity
        // keeps it at the foot of the screen.
        FrameLayout layout = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return layout;
    }
}
