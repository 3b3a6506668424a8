/*
 * Shows ToBid banners in a frame at the bottom of the activity's content, requesting a fresh
 * banner on each ShowBanner because nothing is preloaded. ShowBanner removes any earlier frame
 * and, if canShow allows, adds a new frame, takes the next code and loads a WMBannerAd whose view
 * is added on success. Close removes the current frame and tells Unity; a close by the user also
 * schedules the next banner three seconds later. CloseAdForInterstitialFullAd clears canShow and
 * ShowAdForInterstitialFullAd sets it again. A banner whose load finishes while the flag is clear
 * is closed instead of shown.
 */
package com.belsarel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;
import com.weeke.tools.Utils;
import com.windmill.sdk.WMBannerAd;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 封装了ToBid的banner功能，每次显示轮换配置的广告位，并传递事件给Unity游戏对象
 */
public class ToBidBannerAd {
    private static volatile ToBidBannerAd instance = null;
    public static String adUid;
    public static String userid;
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    public static String AdGameObjectName = "CSJSDK_BannerAd";
    //是否可以显示对象
    public static boolean canShow = true;
    // The bottom frame of the banner on screen, removed by the next ShowBanner or Close.
    public static ViewGroup bannerViewLayout;

    //单例模式
    public static ToBidBannerAd Instance() {
        if (instance == null) {
            synchronized (ToBidBannerAd.class) {
                if (instance == null) {
                    instance = new ToBidBannerAd();
                }
            }
        }
        return instance;
    }

    //初始化，配置格式：adCode,ecpm|adCode,ecpm
    public void Init(String adUid, int userid) {
        ToBidBannerAd.adUid = adUid;
        ToBidBannerAd.userid = String.valueOf(userid);
        BDAdModel.FillKps(kps, adUid);
    }

    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    // Empty: a banner is requested by ShowBanner itself.
    public void Load() {
    }

    // Always one, as there is no queue.
    public int GetQueueAdCount() {
        return 1;
    }

    // While a full-screen ad shows, no banner is put up until ShowAdForInterstitialFullAd.
    public static void CloseAdForInterstitialFullAd() {
        canShow = false;
        Instance().Close();
    }

    public static void ShowAdForInterstitialFullAd() {
        canShow = true;
    }

    // 显示Banner广告：每次用下一个广告位
    public void ShowBanner() {
        if (kps.size() <= 0) {
            return;
        }
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //先删除，确保banner移除掉了
                YLHSplashAd.removeViewFromRootView(WXEntryActivity.app, bannerViewLayout);
                // The old frame is removed even when showing is blocked, so a blocked call still
                // clears the screen.
                if (!canShow) {
                    Log.d("Bannerxxxx", "不能展示");
                    return;
                }
                SetIndexValue();
                BDAdModel kp = kps.get(index);
                // The frame is attached before loading and kept in a local, so the listener fills
                // this frame even if a later ShowBanner replaces bannerViewLayout.
                ViewGroup layout = bannerViewLayout = getFrameLayoutForBanner(WXEntryActivity.app);
                WMBannerAd ad = new WMBannerAd(WXEntryActivity.app, kp.adCode);
                // A null queue, because the banner view is added straight into the frame.
                ad.setListener(new ToBidAdListener<>(AdGameObjectName, ad, kp, null) {
                    @Override
                    public void onAdLoaded() {
                        // The flag may have gone false while the request was in flight.
                        if (!canShow) {
                            Close();
                            return;
                        }
                        int width = Utils.getScreenWidth(WXEntryActivity.app);
                        // The height is width / 6.4: a 1080-wide screen gives a 1080×169 banner
                        // (168.75 rounded).
                        layout.addView(ad.getView(), new FrameLayout.LayoutParams(width, Math.round(width / 6.4f), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                    }

                    @Override
                    public void onAdLoadError(String error) {
                        super.onAdLoadError(error);
                        // A failed load removes the empty frame and still sends CloseCallBack to
                        // Unity.
                        Close();
                    }

                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                        // Load is empty, so this only adds the shared show report.
                        Load();
                    }

                    @Override
                    public void onAdClosed() {
                        // Closed by the user: the next code shows three seconds later.
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClosedCallBack", "");
                        Close();
                        // When the delay ends, ShowBanner still checks canShow, so no banner comes
                        // back while showing is blocked.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ShowBanner();
                            }
                        }, 3000);
                    }
                });
                ad.loadAd();
            }
        });
    }

    // 关闭Banner广告
    public void Close() {
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the frame held in bannerViewLayout is removed, and CloseCallBack is sent
                // even when no banner was up.
                YLHSplashAd.removeViewFromRootView(WXEntryActivity.app, bannerViewLayout);
                // banner被关闭了，此处通知Unity这个banner事件
                UnityPlayer.UnitySendMessage(AdGameObjectName, "CloseCallBack", "");
                Load();
            }
        });
    }

    // Adds a screen-wide frame at the bottom of the content view and returns it.
    public ViewGroup getFrameLayoutForBanner(Activity activity) {
        FrameLayout frame = new FrameLayout(activity);
        // Full screen width, with the height wrapping the banner view that is added later.
        YLHSplashAd.getRootLayout(activity).addView(frame, new FrameLayout.LayoutParams(Utils.getScreenWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return frame;
    }
}
