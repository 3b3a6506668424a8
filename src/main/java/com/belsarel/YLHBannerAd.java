/*
 * Shows a bottom-anchored banner from the ad SDK's UnifiedBannerView over the current activity and
 * reports its show, click and close events to a Unity game object through UnitySendMessage. Init
 * stores the ad unit id and user id, then on the UI thread prepares an invisible inflated layout.
 * ShowBanner is what builds a banner, attaches it inside a new FrameLayout added to the activity's
 * content view, and loads it. Close destroys the banner and detaches that container, and a user
 * close runs ShowBanner again after three seconds, so the banner keeps cycling. The static canShow
 * flag, set by two static methods, controls whether a banner is attached and whether a received
 * one stays. All view work is posted to the UI thread through WXEntryActivity.app, which must
 * already be set when any of these methods runs.
 */
package com.belsarel;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;
import com.miredor.game.wxapi.WXEntryActivity;
import com.weeke.tools.Utils;

import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Queue;

/**
 * description: 封装了ylh的banner功能，并传递事件给Unity游戏对象
 */
public class YLHBannerAd {

    // 广告单位的id号
    public static String adUid;
    /**
     * Every UnitySendMessage call in this class sends to this object name; because it is public
     * and static, changing it redirects all banner events.
     */
    public static String AdGameObjectName = "CSJSDK_BannerAd";
    public static String userid;

    //广告子类
    UnifiedBannerView ad;

    // 广告对象队列
    public Queue<UnifiedBannerView> queueAd = new ArrayDeque<UnifiedBannerView>();

    //是否可以显示对象
    public static boolean canShow = true;

    /**
     * Does the same layout setup as SetNativeAdViewB2 but posts it to the UI thread, so it can be
     * called from any thread. The try only covers posting the runnable; an exception inside run()
     * happens later on the UI thread and is not caught here.
     */
    public void SetNativeAdView(){
        try{
            Log.d("SetNativeAdView1Banner", "SetNativeAdView");

            WXEntryActivity.app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 初始化view层
                    // 获取放置广告的framelayout
                    // 网上说是这种参数是Android.R.id.content,文档说是ViewGroup参数应该是FrameLayout类型
                    ViewGroup layouts = WXEntryActivity.app.findViewById(android.R.id.content);
                    // Inflating once and reusing viewLayout stops repeated calls from making extra
                    // copies. The content view is passed as parent only so fitting layout params
                    // are generated; attachToRoot is false, so the layout is added further down.
                    if (viewLayout == null){
                        // 初始化viewLayout
                        viewLayout = (ViewGroup)WXEntryActivity.app.getLayoutInflater().inflate(Utils.getResourceData("layout","banner_custom_layout"), layouts, false);
                    }
                    //放置banner的容器
                    AdView = viewLayout.findViewById(Utils.getResourceData("id", "view"));
                    // ALIGN_PARENT_BOTTOM only takes effect if the container's parent in
                    // banner_custom_layout is a RelativeLayout. The WRAP_CONTENT sizes are
                    // replaced below.
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    p.bottomMargin = 0;
                    p.leftMargin = 0;
                    p.rightMargin = 0;
                    float screenHeight = Utils.getScreenHeight(WXEntryActivity.app);
                    int height;
                    int padding;
                    // The screen height from Utils selects a size tier. For example, a reported
                    // height of 1920 gives a 120 px tall container with 10 px side padding, and
                    // 800 gives 90 px and 5 px. A height of exactly 900 falls in the smaller tier.
                    if (screenHeight > 900) {
                        height = 120;
                        padding = 10;
                    } else {
                        height = 90;
                        padding = 5;
                    }
                    p.height = height;
                    p.width = Utils.getScreenWidth(WXEntryActivity.app);
                    p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    AdView.setLayoutParams(p);
                    AdView.setPadding(padding, 0, padding, 0);
                    // Both the container and its layout start invisible. Banners appear through
                    // bannerViewLayout in ShowBanner, not through this container.
                    AdView.setVisibility(View.INVISIBLE);
                    viewLayout.setVisibility(View.INVISIBLE);

                    // 布局
                    if (viewLayout.getParent() == null) {
                        // Because of the getParent check, a second call only updates params on the
                        // layout that is already attached. Adding it twice would throw, since a
                        // view can have only one parent.
                        layouts.addView(viewLayout);
                    }
                }
            });

            Log.d("SetNativeAdView2Banner", "SetNativeAdView");
        }
        catch (Exception ex){}
    }

    // 初始化
    public void Init(String codeid, int numUserID) {

        // 初始化广告单位id
        adUid = codeid;
        // 初始化用户id
        userid = String.valueOf(numUserID);
         // The ids are stored first on the calling thread; view setup and Load then run on the UI
         // thread. SetNativeAdViewB2 is used because it does not post again, and this runnable is
         // already on that thread.
         WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SetNativeAdViewB2();
                Load();
            }
        });
    }

    /**
     * Clears canShow and closes the current banner on the singleton, so Instance() must have
     * created it already. A banner that is still loading is closed by onADReceive when it arrives.
     */
    public static void CloseAdForInterstitialFullAd(){
        canShow = false;

        instance.Close();
    }

    /**
     * Only turns the flag back on and shows nothing itself. A banner returns on the next
     * ShowBanner call, for example the one scheduled three seconds after a user close.
     */
    public static void ShowAdForInterstitialFullAd(){
        canShow = true;
    }

    /**
     * Runs directly on the calling thread, so it must be called on the UI thread; here that is
     * Init's runnable.
     */
    public void SetNativeAdViewB2(){
        try{
            Log.d("SetNativeAdView1Banner", "SetNativeAdView");
            // 初始化view层
            // 获取放置广告的framelayout
            // 网上说是这种参数是Android.R.id.content,文档说是ViewGroup参数应该是FrameLayout类型
            ViewGroup layouts = WXEntryActivity.app.findViewById(android.R.id.content);
            if (viewLayout == null){
                // 初始化viewLayout
                viewLayout = (ViewGroup)WXEntryActivity.app.getLayoutInflater().inflate(Utils.getResourceData("layout","banner_custom_layout"), layouts, false);
            }
            //放置banner的容器
            AdView = viewLayout.findViewById(Utils.getResourceData("id", "view"));
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.bottomMargin = 0;
            p.leftMargin = 0;
            p.rightMargin = 0;
            float screenHeight = Utils.getScreenHeight(WXEntryActivity.app);
            int height;
            int padding;
            if (screenHeight > 900) {
                height = 120;
                padding = 10;
            } else {
                height = 90;
                padding = 5;

            }
            p.height = height;
            p.width = Utils.getScreenWidth(WXEntryActivity.app);
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            AdView.setLayoutParams(p);
            AdView.setPadding(padding, 0, padding, 0);
            AdView.setVisibility(View.INVISIBLE);
            viewLayout.setVisibility(View.INVISIBLE);

            // 布局
            if (viewLayout.getParent() == null) {
                layouts.addView(viewLayout);
            }

            Log.d("SetNativeAdView2Banner", "SetNativeAdView");
        }
        catch (Exception ex){}
    }

    // ViewGroup
    public ViewGroup viewLayout;
    // FrameLayout
    public FrameLayout AdView;

    public void Load() {
    }


    // 显示Banner广告
    public void ShowBanner(){


        // Each call destroys the previous UnifiedBannerView, shown or not, and makes a fresh one.
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d("Bannerxxxx", "ShowBanner" );

                if (ad != null) {
                    ad.destroy();
                }
                ad = null;
                // The listener reads the ad field when each callback fires instead of keeping this
                // instance. If ShowBanner runs again before a callback arrives, that callback acts
                // on the newer banner.
                ad = new UnifiedBannerView(WXEntryActivity.app, adUid, new UnifiedBannerADListener() {
                    /**
                     * 广告加载失败
                     * @param adError
                     */
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.d("Bannerxxxx", "失败的banner");
                    }

                    /**
                     * 成功加载Banner
                     */
                    @Override
                    public void onADReceive() {

                        Log.d("Bannerxxxx", "成功加载了banner" );

                        // A banner can arrive after canShow was cleared while it was loading.
                        // Close then destroys it and removes the container, and Unity still
                        // receives CloseCallBack.
                        if(canShow == false){
                            Close();
                            Log.d("Bannerxxxx", "不能展示" );

                            return;
                        }

                        // Only banners that are allowed to stay get the white background.
                        ad.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }

                    /**
                     * 广告曝光后的回调
                     */
                    @Override
                    public void onADExposure() {


                        Log.d("这里展示Banner", "这里展示Banner" );


                // The payload has five pipe-separated fields: platform name, eCPM text, the
                // constant 1, ad code, and the current time in milliseconds. YLHSplashAd helpers
                // format the first, second and fourth fields from the SDK's network name and eCPM
                // values.
                String info  =  YLHSplashAd.GetPlatName(ad.getAdNetWorkName()) +
                        "|" +YLHSplashAd.GetEcpm(ad.getECPMLevel(),ad.getECPM()) +
                        "|1|" + YLHSplashAd.GetAdCode(ad.getAdNetWorkName()) + "|" + GetTimeStamp();
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", info);
                         Load();
                    }

                    /**
                     * 广告被关闭后的回调，请在关闭时将广告容器remove掉
                     */
                    @Override
                    public void onADClosed() {

                        // Unity receives onAdClosedCallBack here and then CloseCallBack from
                        // Close, so one user close sends two messages.
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClosedCallBack", "");
                        Close();
                        // The handler is bound to the main looper, so the delayed ShowBanner runs
                        // on the UI thread. The banner that replaces the closed one about 3000 ms
                        // later still depends on canShow.
                        Handler handler = new Handler(Looper.getMainLooper());
                        //在3秒后执行Runnable中的run方法
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("3秒后执行Show", "3秒后执行Show" );
                                ShowBanner();
                            }
                        }, 3000);
                    }

                    /**
                     * 广告被点击时的回调
                     */
                    @Override
                    public void onADClicked() {

                        // The click payload is the raw SDK network name, not the formatted string
                        // sent on exposure.
                        String networkName = ad.getAdNetWorkName();

                        //调用Unity中的回调函数
                        //onAdClickCallBack
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", networkName);
                        Log.d("setBannerAdListener", "onAdClick" );

                    }

                    /**
                     * 广告离开应用(一般为打开了第三方应用)时的回调
                     */
                    @Override
                    public void onADLeftApplication() {

                        Log.d("Bannerxxxx", "onADLeftApplication" );
                    }


                });

                //先删除，确保banner移除掉了
                removeViewFromRootView(WXEntryActivity.app, bannerViewLayout);

                // This check runs after the old container is removed, so while canShow is false no
                // banner is on screen. The new UnifiedBannerView has been created but is never
                // attached or loaded.
                if(canShow == false){
                    Log.d("Bannerxxxx", "不能展示" );

                    return;
                }

                //再冲新生成一个
                bannerViewLayout = getFrameLayoutForBanner(WXEntryActivity.app);
                bannerViewLayout.setVisibility(View.VISIBLE);
                ad.setVisibility(View.VISIBLE);

                // The ad's params from getUnifiedBannerLayoutParams place it inside the 180 px
                // tall container built by getFrameLayoutForBanner.
                bannerViewLayout.addView(ad, getUnifiedBannerLayoutParams());

                // Loading starts only after the view is attached. On failure, onNoAD only logs, so
                // the empty container stays in place until the next Close or ShowBanner.
                ad.loadAD();

                Log.d("Bannerxxxx", "正在加载中" );

            }
        });
    }

    // 关闭Banner广告
    public void Close(){
        // Posted to the UI thread so it can be called from SDK callbacks or from the static
        // methods on any thread. Close does not clear ad or bannerViewLayout; the next ShowBanner
        // replaces both.
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("调用关闭banner", "Close" );

                // 摧毁
                if (ad != null) {
                    ad.destroy();
                }

                // If the container is null or was already removed, the content view stays
                // unchanged.
                removeViewFromRootView(WXEntryActivity.app, bannerViewLayout);

                // banner被关闭了，此处通知Unity这个banner事件
                // CloseCallBack
                UnityPlayer.UnitySendMessage(AdGameObjectName, "CloseCallBack", "");
                Load();
            }
        });
    }

    /**
     * This field is static and shared, so only the container from the latest ShowBanner is kept.
     * Both Close and ShowBanner remove exactly that one.
     */
    public static ViewGroup bannerViewLayout;

    /**
     * The width is the full display width and the height keeps a 6.4:1 ratio. On a 1080 px wide
     * display that is 1080 by round(168.75) = 169 px, centred at the bottom with a 20 px bottom
     * margin.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        WXEntryActivity.app.getWindowManager().getDefaultDisplay()
                .getSize(screenSize);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = 20;
        return layoutParams;
    }

    /**
     *
     * @return
     */
    public int GetQueueAdCount(){
        // Returns the constant 1, whatever queueAd holds.
        return 1;
    }


    /**
     * 获取时间戳
     *
     * @return
     */
    public String GetTimeStamp() {
        // 获取时间戳
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * 从父类中删除view
     *
     * @param activity
     * @param view
     */
    public void removeViewFromRootView(Activity activity, View view) {
        // Removal goes through the content view, so a view attached anywhere else is not removed.
        // A null activity or null view makes this do nothing.
        ViewGroup rootView = getRootLayout(activity);
        if (rootView == null || view == null) {
            return;
        }
        rootView.removeView(view);
    }

    /**
     * Adds a new FrameLayout straight to the content view. Its FILL_PARENT size is replaced by
     * screen width times a fixed 180 px, and BOTTOM gravity puts it at the bottom. Each call adds
     * another container, so callers remove the previous one first, as ShowBanner does.
     */
    public ViewGroup getFrameLayoutForBanner(Activity activity) {
        if (activity == null) {
            return null;
        }
        // 获得布局，注意，必须先获得布局，在添加控件
        FrameLayout fl = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        int width = Utils.getScreenWidth(activity);
        Utils.getRealHeight(activity);
        Utils.dip2px(activity, 90);
        layoutParams.height = 180;
        layoutParams.width = width;
        Log.e("getFrameLayoutForBanner", String.valueOf(Color.parseColor("#FFFFFF")));
        fl.setLayoutParams(layoutParams);
        Log.e("LoadBanner", "layoutParams");
        ViewGroup rootLayout = getRootLayout(activity);
        Log.e("LoadBanner", "getRootLayout");
        rootLayout.addView(fl);
        Log.e("LoadBanner", "addView");
        return fl;
    }

    /**
     * 当前activity的根目录view
     *
     * @param activity
     * @return
     */
    public ViewGroup getRootLayout(Activity activity) {
        if (activity == null) {
            return null;
        }
        // android.R.id.content is the activity's content container, the parent of the views set
        // through setContentView.
        return activity.findViewById(android.R.id.content);
    }

    // 获取线程单例对象
    private volatile static YLHBannerAd instance = null;
    /**
     * Double-checked locking: the volatile field makes the instance created under the class lock
     * visible to other threads, and the outer check skips the lock once the instance exists. Init
     * is a separate call.
     */
    public static YLHBannerAd Instance() {
        if (instance == null) {
            synchronized (YLHBannerAd.class) {
                if (instance == null) {
                    instance = new YLHBannerAd();
                }
            }
        }
        return instance;
    }
}
