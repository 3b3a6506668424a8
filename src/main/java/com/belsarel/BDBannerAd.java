/*
 * Shows Baidu banner ads for the Unity game, cycling through the ad codes parsed from an
 * "adCode,ecpm|adCode,ecpm" string. Init fills the static kps list and, on the UI thread, prepares
 * a hidden bottom layout. ShowBanner then advances index, builds an AdView for that code and
 * attaches it inside a fresh full-screen RelativeLayout kept in bannerViewLayout. Close, and the
 * listener's close and failure callbacks, take that layout off the content root and notify the
 * Unity object named by AdGameObjectName. The static canShow flag, set by the interstitial hooks,
 * decides whether ShowBanner attaches the new banner at all.
 */
package com.belsarel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.unity3d.player.UnityPlayer;
import com.miredor.game.wxapi.WXEntryActivity;
import com.weeke.tools.Utils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Queue;

import org.json.JSONObject;

public class BDBannerAd {
    /**
     * Created once by Instance(); volatile so the double-checked locking there hands other threads
     * a fully built object.
     */
    private static volatile BDBannerAd instance = null;
    public Queue<AdView> queueAd = new ArrayDeque<AdView>();
    public static String adUid;
    public static String userid;
    /**
     * Static and filled only while empty, so a second Init keeps the first configuration; index
     * always points into this list.
     */
    public static List<BDAdModel> kps = new ArrayList<BDAdModel>();
    /**
     * Starts at -1 so the first SetIndexValue call selects slot 0.
     */
    public static int index = -1;
    /**
     * Receiver name for every UnitySendMessage call in this class.
     */
    public static String AdGameObjectName = "CSJSDK_BannerAd";
    /**
     * Holds the "view" child of banner_custom_layout found by the SetNativeAdView methods; it is
     * sized and hidden there, while ShowBanner attaches its ads elsewhere.
     */
    public FrameLayout AdView;
    /**
     * Inflated once and reused; the getParent check later keeps it from being added to the content
     * root twice.
     */
    public ViewGroup viewLayout;
    /**
     * Read inside ShowBanner's UI-thread task, so a false set after ShowBanner is called but
     * before the task runs still stops that banner from being attached.
     */
    public static boolean canShow = true;



    //单例模式
    public static BDBannerAd Instance() {
        if (instance == null) {
            synchronized (BDBannerAd.class) {
                if (instance == null) {
                    instance = new BDBannerAd();
                }
            }
        }
        return instance;
    }

    /**
     * Parses adUid into kps only when it is non-empty and kps is still empty, e.g. "b1,40|b2,60"
     * gives two models with ecpm 40 and 60; an entry without a comma or an integer after it
     * throws. The int userid is kept as text.
     */
    public void Init(String adUid,int userid) {
        Log.d("InitBanner",adUid);
        this.adUid = adUid;
        this.userid = String.valueOf(userid);

        if (!this.adUid.equals("") && this.kps.size() <= 0) {

            String[] arradUids = new String[] {
                    this.adUid
            };

            if (this.adUid.contains("|")) {
                arradUids = this.adUid.split("\\|");
            }
            for (int i = 0; i < arradUids.length; i++) {
                String[] adSplit = arradUids[i].split(",");
                BDAdModel ecpmModel = new BDAdModel();
                ecpmModel.adCode = adSplit[0];
                ecpmModel.ecpm = Integer.parseInt(adSplit[1]);
                this.kps.add(ecpmModel);
            }
        }
        // View work must happen on the UI thread, so the hidden bottom layout is prepared there,
        // with Load running after it in the same task.
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BDBannerAd.this.SetNativeAdViewB2();
                BDBannerAd.this.Load();
            }
        });
    }

    /**
     * Round-robin step: with three codes index goes 0, 1, 2, 0; with an empty kps it becomes 0, so
     * callers check the size first.
     */
    public static void SetIndexValue() {
        index = index + 1;

        if (index >= kps.size()) {
            index = 0;
        }
    }

    public void Load() {

    }

    /**
     * Only re-enables showing; nothing is attached until the next ShowBanner call.
     */
    public static void ShowAdForInterstitialFullAd() {
        canShow = true;
    }

    /**
     * Hides the current banner through Close; requires Instance() to have run, since it uses
     * instance directly.
     */
    public static void CloseAdForInterstitialFullAd() {
        canShow = false;
        instance.Close();
    }

    public int GetQueueAdCount() {
        return 1;
    }

    /**
     * Same layout setup as SetNativeAdViewB2 but posted to the UI thread, so it can be called from
     * any thread; an exception while posting is caught and ignored.
     */
    public void SetNativeAdView() {
        try {
            Log.d("SetNativeAdView1Banner", "SetNativeAdView");

            WXEntryActivity.app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup contentLayout = WXEntryActivity.app.findViewById(android.R.id.content);
                    if (viewLayout == null) {
                        viewLayout = (ViewGroup) WXEntryActivity.app.getLayoutInflater().inflate(Utils.getResourceData("layout", "banner_custom_layout"), contentLayout, false);
                    }
                    AdView = viewLayout.findViewById(Utils.getResourceData("id", "view"));
                    RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    contentLayoutParams.bottomMargin = 0;
                    contentLayoutParams.leftMargin = 0;
                    contentLayoutParams.rightMargin = 0;
                    float height = Utils.getScreenHeight(WXEntryActivity.app);
                    // Screens taller than 900 pixels get a 120 high strip with padding 10, others
                    // 90 with padding 5; the width is the full screen width.
                    int size = height > 900 ? 120 : 90;
                    int padding = height > 900 ? 10 : 5;
                    contentLayoutParams.height = size;
                    contentLayoutParams.width = Utils.getScreenWidth(WXEntryActivity.app);
                    contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    AdView.setLayoutParams(contentLayoutParams);
                    AdView.setPadding(padding, 0, padding, 0);
                    AdView.setVisibility(View.INVISIBLE);
                    viewLayout.setVisibility(View.INVISIBLE);
                    // Adding only when unattached lets this setup run repeatedly without adding
                    // viewLayout twice.
                    if (viewLayout.getParent() == null) {
                        contentLayout.addView(viewLayout);
                    }
                }
            });
            Log.d("SetNativeAdView2Banner", "SetNativeAdView");
        } catch (Exception ex) {

        }
    }

    /**
     * Runs on the calling thread, so it must be called on the UI thread, as Init does; any
     * exception is caught and ignored.
     */
    public void SetNativeAdViewB2() {
        try {

            Log.d("SetNativeAdView1Banner", "SetNativeAdView");

            ViewGroup contentLayout = WXEntryActivity.app.findViewById(android.R.id.content);
            if (viewLayout == null) {
                viewLayout = (ViewGroup) WXEntryActivity.app.getLayoutInflater().inflate(Utils.getResourceData("layout", "banner_custom_layout"), contentLayout, false);
            }
            AdView = viewLayout.findViewById(Utils.getResourceData("id", "view"));
            RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLayoutParams.bottomMargin = 0;
            contentLayoutParams.leftMargin = 0;
            contentLayoutParams.rightMargin = 0;
            float height = Utils.getScreenHeight(WXEntryActivity.app);
            int size = height > 900 ? 120 : 90;
            int padding = height > 900 ? 10 : 5;
            contentLayoutParams.height = size;
            contentLayoutParams.width = Utils.getScreenWidth(WXEntryActivity.app);
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            AdView.setLayoutParams(contentLayoutParams);
            AdView.setPadding(padding, 0, padding, 0);
            AdView.setVisibility(View.INVISIBLE);
            viewLayout.setVisibility(View.INVISIBLE);
            if (viewLayout.getParent() == null) {
                contentLayout.addView(viewLayout);
            }
            Log.d("SetNativeAdView2Banner", "SetNativeAdView");
        } catch (Exception ex) {
        }
    }

    /**
     * Removes the current banner container from the content root and sends CloseCallBack to Unity,
     * all inside a UI-thread task.
     */
    public void Close() {
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("调用关闭banner", "Close");
                removeViewFromRootView(WXEntryActivity.app, bannerViewLayout);
                UnityPlayer.UnitySendMessage(AdGameObjectName, "CloseCallBack", "");
                Load();
            }
        });
    }

    public void ShowBanner() {
        try {

            // Returning here keeps SetIndexValue and kps.get from running on an empty list when
            // Init parsed no codes.
            if (this.kps.size() <= 0) {
                return;
            }
            WXEntryActivity.app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Advancing the index here means each show, including the 3 second retry after
                    // a close, uses the next code in kps.
                    SetIndexValue();
                    // Captured in a local so the listener callbacks report the code this banner
                    // was made with even after later calls move index.
                    int current = index;
                    Log.d("LoadBannerShowBanner",kps.get(current).adCode);
                    // Takes off the previous container first, since getFrameLayoutForBanner adds a
                    // new one per call and they would otherwise stack.
                    removeViewFromRootView(WXEntryActivity.app, bannerViewLayout);
                    AdView adView = new AdView(WXEntryActivity.app, kps.get(current).adCode);
                    //设置Banner广告行为监听
                    adView.setListener(new AdViewListener() {
                        @Override
                        public void onAdReady(AdView adView) {
                            Log.d("onAdFailed失败onAdReady","onAdFailed失败onAdReady");
                        }

                        @Override
                        public void onAdShow(JSONObject jsonObject) {
                            // Show report sent to Unity as "BaiDu|<GetEcpm
                            // result>|1|<adCode>|<millis>", with the configured ecpm passed both
                            // as text and as a number; for code b1 with ecpm 40 the tail reads
                            // "|1|b1|" followed by GetTimeStamp().
                            String log = "BaiDu|" + BDSplashAd.GetEcpm(String.valueOf(kps.get(current).ecpm),kps.get(current).ecpm) + "|" + "1" + "|" + kps.get(current).adCode + "|" + GetTimeStamp();
                            UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", log);
                            Load();
                        }

                        @Override
                        public void onAdClick(JSONObject jsonObject) {
                            String log = kps.get(current).adCode;
                            UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", log);
                            Log.d("setBannerAdListener", "onAdClick");
                        }

                        @Override
                        public void onAdClose(JSONObject jsonObject) {
                            Log.d("onAdFailedonAdClose", "onAdFailedonAdClose");
                            UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClosedCallBack", "");
                            Close();
                            // After a user close the banner is removed and, 3000 ms later on the
                            // main thread, ShowBanner runs again with the next code.
                            Handler handler = new Handler(Looper.getMainLooper());
                            //在主线程执行定时任务
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    Log.d("3秒后执行Show", "3秒后执行Show");
                                    ShowBanner();
                                }
                            }, 3000);
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.d("onAdFailed失败","onAdFailed失败");
                            // A failed load only removes the container; no new banner is requested
                            // here.
                            Close();
                        }

                        @Override
                        public void onAdSwitch() {

                        }
                    });

                    Log.d("LoadBannerShowBanner","准备展示Banner");
                    Log.d("LoadBannerShowBanner",String.valueOf(canShow));
                    // The AdView and its listener are already built here, but returning skips
                    // attaching them, so nothing appears while canShow is false.
                    if(canShow == false)
                    {
                        Log.d("Bannerxxxx","不能展示");
                        return;
                    }
                    // The new container is stored in the static field so Close and the next
                    // ShowBanner can remove it.
                    bannerViewLayout = getFrameLayoutForBanner(WXEntryActivity.app);
                    bannerViewLayout.setVisibility(View.VISIBLE);

                    // 获取屏幕宽度和高度
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) WXEntryActivity.app.getSystemService(Context.WINDOW_SERVICE);
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;


                    // 根据屏幕宽度和高度确定banner广告尺寸
                    int bannerWidth = Math.min(screenWidth, screenHeight); // 使用屏幕宽度和高度中较小的那个作为宽度
                    // A 20:3 banner is three twentieths of the width high: a 1080 wide screen gives
                    // 1080 * 3 / 20 = 162, using integer division.
                    int bannerHeight = bannerWidth * 3 / 20;

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            bannerWidth, bannerHeight);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP); // 将banner放在顶部
                    bannerViewLayout.addView(adView, layoutParams);
                    Log.d("LoadBannerShowBanner","准备展示Banner2");
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Full-width, bottom-centred params whose height is the width divided by 6.4 and rounded: a
     * 1080 wide screen gives 168.75, so 169, with a 20 pixel bottom margin.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        WXEntryActivity.app.getWindowManager().getDefaultDisplay().getSize(screenSize);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x/6.4f));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = 20;
        return layoutParams;
    }

    private RelativeLayout mRlAdContainer;
    /**
     * Inflates banner_main without a parent and returns its ad_container child, also kept in
     * mRlAdContainer; the result is not attached to any window here.
     */
    public RelativeLayout getMyLourtForBanner(Activity activity) {
        View bannerme = LayoutInflater.from(WXEntryActivity.app).inflate(Utils.getResourceData("layout", "banner_main"), null);
        mRlAdContainer = bannerme.findViewById(Utils.getResourceData("id", "ad_container"));
        return mRlAdContainer;
    }

    /**
     * Milliseconds since the epoch as a decimal string, used as the last field of the show report.
     */
    public String GetTimeStamp(){
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Most recent banner container; it stays null until a banner is first attached, and
     * removeViewFromRootView treats null as nothing to remove.
     */
    public static ViewGroup bannerViewLayout;

    /**
     * Removes view only from the activity's android.R.id.content root; a null activity or view
     * does nothing.
     */
    public void removeViewFromRootView(Activity activity, View view) {
        ViewGroup rootView = getRootLayout(activity);
        if (rootView != null && view != null) {
            rootView.removeView(view);
        }
    }

    /**
     * Adds a new full-screen RelativeLayout to the root and returns it as the banner's container,
     * so removeViewFromRootView can take it off again. The banner_main layout inflated on the way
     * is not attached. Throws on a null root since rootView is not checked.
     */
    public  ViewGroup getFrameLayoutForBanner(Activity activity) {
        if (activity == null){
            return null;
        }

        RelativeLayout layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        layout.setLayoutParams(layoutParams);

        getMyLourtForBanner(activity);
        Log.e("LoadBanner", "layoutParams");
        ViewGroup rootView = getRootLayout(activity);
        Log.e("LoadBanner", "getRootLayout");
        rootView.addView(layout);
        Log.e("LoadBanner", "addView");
        return layout;
    }

    /**
     * Both adding and removing banner containers go through this lookup, so they act on the same
     * content root.
     */
    public ViewGroup getRootLayout(Activity activity) {
        if (activity == null){
            return null;
        }
        return activity.findViewById(android.R.id.content);
    }
}
