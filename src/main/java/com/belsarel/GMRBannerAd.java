/*
 * Shows one GroMore banner at a time at the bottom of the screen and reports its show, click and
 * close events to a Unity game object. Init fills the shared slot list kps. Each ShowBanner call
 * moves index to the next slot, removes the previous container and, on the UI thread, attaches a
 * new empty container that receives the banner view once it loads. The static canShow flag,
 * switched by the interstitial hooks, is checked before the banner is created and again when
 * loading finishes. After the user closes a banner, a new one is requested three seconds later.
 */
package com.belsarel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;
import com.weeke.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 封装了GroMore的banner功能，并传递事件给Unity游戏对象
 */
public class GMRBannerAd {
    /**
     * Created lazily by Instance with double-checked locking; volatile makes other threads see the
     * fully built object.
     */
    private static volatile GMRBannerAd instance = null;
    public static String adUid;
    public static String userid;
    /**
     * Slots filled by BDAdModel.FillKps from the adUid string; index points at the slot used by
     * the latest ShowBanner and is -1 before any slot is picked.
     */
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    /**
     * Receiver name for UnityPlayer.UnitySendMessage; every callback in this class goes to this
     * object.
     */
    public static String AdGameObjectName = "CSJSDK_BannerAd";
    /**
     * While false, ShowBanner returns before creating a banner and a banner that finishes loading
     * is closed instead of attached.
     */
    public static boolean canShow = true;
    //放置banner的容器
    public static ViewGroup bannerViewLayout;

    //单例模式
    public static GMRBannerAd Instance() {
        if (instance == null) {
            synchronized (GMRBannerAd.class) {
                if (instance == null) {
                    instance = new GMRBannerAd();
                }
            }
        }
        return instance;
    }

    // 初始化："code,ecpm|code,ecpm"只在第一次解析
    public void Init(String adUid, int userid) {
        GMRBannerAd.adUid = adUid;
        GMRBannerAd.userid = String.valueOf(userid);
        BDAdModel.FillKps(kps, adUid);
    }

    //轮询下一个广告位
    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    /**
     * Empty: the banner is loaded by ShowBanner. Kept as the reload hook after exposure and close.
     */
    public void Load() {
    }

    //没有队列，总是1
    public int GetQueueAdCount() {
        return 1;
    }

    //插全屏显示时关闭banner
    public static void CloseAdForInterstitialFullAd() {
        // The flag is set before Close so a banner that finishes loading meanwhile sees false and
        // is removed.
        canShow = false;
        Instance().Close();
    }

    public static void ShowAdForInterstitialFullAd() {
        canShow = true;
    }

    // 显示Banner广告：每次取下一个广告位
    public void ShowBanner() {
        // With no slots configured nothing is shown, and kps.get(index) below is never reached.
        if (kps.size() <= 0) {
            return;
        }
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The index advances even when canShow turns out false, so skipped shows still
                // move through the slot order.
                SetIndexValue();
                // The code this banner loads with, for its callbacks even after index moves on.
                BDAdModel model = kps.get(index);
                //先删除，确保banner移除掉了
                YLHSplashAd.removeViewFromRootView(WXEntryActivity.app, bannerViewLayout);
                if (!canShow) {
                    Log.d("Bannerxxxx", "不能展示");
                    return;
                }
                //再重新生成一个：先放容器，加载好后放入banner
                ViewGroup layout = getFrameLayoutForBanner();
                // Stored in the static field so Close and the next ShowBanner remove this
                // container; the banner view is added to it only in onAdLoaded.
                bannerViewLayout = layout;
                GMBannerAd bannerAd = new GMBannerAd(WXEntryActivity.app, model.adCode);
                bannerAd.setAdBannerListener(new GMBannerAdListener() {
                    @Override
                    public void onAdShow() {
                        String info = GMRSplashAd.ShowInfo(bannerAd.getAdNetworkName(), bannerAd.getPreEcpm(), model.ecpm);
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", info);
                        Load();
                    }

                    @Override
                    public void onAdClicked() {
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", model.adCode);
                    }

                    @Override
                    public void onAdClosed() {
                        // 关闭后3秒展示下一个广告位
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClosedCallBack", "");
                        Close();
                        // Posted on the main looper; the delayed ShowBanner takes the next slot
                        // and rechecks canShow, so no banner returns while an interstitial is up.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ShowBanner();
                            }
                        }, 3000);
                    }
                });
                bannerAd.loadAd(new GMBannerAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(AdError adError) {
                        // A failed load leaves the empty container attached until the next
                        // ShowBanner or Close removes it.
                        Log.d("Bannerxxxx", "失败的banner " + adError.message);
                    }

                    @Override
                    public void onAdLoaded() {
                        // The flag may have gone false while the request was in flight.
                        if (!canShow) {
                            Close();
                            return;
                        }
                        layout.addView(bannerAd.getBannerView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                });
            }
        });
    }

    // 关闭Banner广告
    public void Close() {
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // CloseCallBack is sent whether or not a banner had loaded into the container.
                YLHSplashAd.removeViewFromRootView(WXEntryActivity.app, bannerViewLayout);
                UnityPlayer.UnitySendMessage(AdGameObjectName, "CloseCallBack", "");
                Load();
            }
        });
    }

    // 底部屏宽、6.4:1的banner容器，加在根布局上
    private ViewGroup getFrameLayoutForBanner() {
        int width = Utils.getScreenWidth(WXEntryActivity.app);
        FrameLayout layout = new FrameLayout(WXEntryActivity.app);
        // Height is the width divided by 6.4 and rounded: a 1080-pixel-wide screen gives a 1080 by
        // 169 container (168.75 rounded).
        YLHSplashAd.getRootLayout(WXEntryActivity.app).addView(layout,
                new FrameLayout.LayoutParams(width, Math.round(width / 6.4f), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return layout;
    }
}
