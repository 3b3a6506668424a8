/*
 * Keeps a pool of native express ads loaded through NativeExpressAD, shows one at a time inside a
 * new full-width FrameLayout added to the activity's content view, and reports events to a Unity
 * game object through UnitySendMessage. Init stores the placement and user, prepares a hidden
 * layout and starts the first load; BuildAd requests two ads, and onADLoaded records each in
 * models and queueAd. ShowNativeAd polls one ad, creates the holder shared through viewGroup and
 * mExpressFeedLayout, and calls render; onRenderSuccess then scales and reveals it in
 * renderSuccess. Exposure, and Close when a holder exists, call Load again to refill the pool,
 * while the static canShow flag gates both showing and the final reveal.
 */
package com.belsarel;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.UIUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;
import com.miredor.game.wxapi.WXEntryActivity;
import com.weeke.tools.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Used as a process-wide singleton reached through Instance(); the static interstitial helpers
 * also reach the instance directly.
 */
public class YLHNativeAd {
    /**
     * Volatile so the double-checked locking in Instance() never hands out a partly constructed
     * object.
     */
    private static volatile YLHNativeAd instance;



    /**
     * Ads loaded but not yet shown. It is a concurrent queue because SDK callbacks add to it while
     * ShowNativeAd polls on whichever thread calls it.
     */
    public Queue<NativeExpressADView> queueAd = new ConcurrentLinkedQueue<>();
    /**
     * Created lazily on the first load. Exposure, click and close look entries up by equals on the
     * ad view, and entries are removed only when an ad closes.
     */
    List<YLHNativeModel> models=null;
    /**
     * Target of every UnitySendMessage call in this class, so the receiving game object must carry
     * this name.
     */
    public static String AdGameObjectName = "CSJSDK_NativeAd";
    /**
     * Toggled by the two interstitial helpers. ShowNativeAd checks it before taking an ad, and
     * renderSuccess checks it again just before revealing one.
     */
    public static boolean canShow=true;

    /**
     * Placement id handed to every NativeExpressAD built in BuildAd; set through Init even though
     * it is static.
     */
    public static String adUid;
    public static String userid;
    /**
     * Set by getFrameLayout to screen width and real height. renderSuccess uses w as the ad view's
     * width, so a holder must have been created before a render can succeed.
     */
    public int w = 0, h = 0;


    /**
     * Double-checked locking: the lock is only taken while no instance exists yet.
     */
    public static YLHNativeAd Instance() {
        if (instance == null) {
            synchronized (YLHNativeAd.class) {
                if (instance == null) {
                    instance = new YLHNativeAd();
                }
            }
        }
        return instance;
    }

    NativeExpressAD adNative;
    /**
     * 初始化
     */
    public void Init(String adUid, int userNumber) {
        this.adUid = adUid;
        this.userid = String.valueOf(userNumber);
        // Posted to the UI thread because SetNativeAdViewB2 inflates and attaches views on
        // whatever thread runs it.
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
//加载预备的广告位
                SetNativeAdViewB2();
                BuildAd();
            }
        });

    }


    /**
     * Returns only while more than two ads are queued; with two queued it still asks for two more,
     * so the queue can reach four. Overlapping calls can each start a request.
     */
    public void BuildAd()
    {
        if(queueAd.size()>2)
            return;

        // 340 dp wide with automatic height; the real on-screen size is set later in
        // renderSuccess.
        int width = 340;//单位dp
        ADSize adSize = new ADSize(width, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        // adNative is replaced on every call, so onADLoaded reads the network name from request[0],
        // the request that loaded.
        NativeExpressAD[] request = new NativeExpressAD[1];
        adNative = request[0] = new NativeExpressAD(WXEntryActivity.app,
                adSize, adUid, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {

            }
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.d("showNativeAd",String.valueOf(list.size()));
                // An empty result adds nothing and starts no retry.
                if(list.size()>0)
                {

                    if(models==null)
                    {
                        models=new ArrayList<>();
                    }
                    // One model per returned view; every view in a batch gets the same network
                    // name, taken from the request that loaded it.
                    for (int i=0;i<list.size();i++)
                    {
                        YLHNativeModel m=new YLHNativeModel();
                        m.ad=list.get(i);
                        String networkName = request[0].getAdNetWorkName();
                        // A null or empty name is only logged differently; it is still passed on
                        // to GetPlatName and GetAdCode.
                        if (networkName != null && !networkName.equals("")) {
                            Log.d("广告的全称是：", networkName);
                        } else {
                            Log.d("广告的全称是1：", "null");
                        }
                        m.adName = YLHSplashAd.GetPlatName(networkName);
                        m.adAdn = YLHSplashAd.GetAdCode(networkName);
                        models.add(m);
                    }
                   
                    // Models are added before the views are queued, so any ad that ShowNativeAd
                    // polls from this batch already has a model.
                    queueAd.addAll(list);
                }
            }

            // Reports a shown ad as "plat|price|1|adn|millis". The price is the ECPM level string,
            // or the numeric ECPM when the level is empty. For example, platName "a", adAdn "b",
            // level "" and ECPM 150 give "a|150|1|b|<ms>". When no model matches, both names are
            // sent as empty strings.
            @Override
            public void onADExposure(NativeExpressADView ad) {
                Log.d("setBannerAdListener", "onAdShow");
                String platName="";
                String adStr="";
                if(models!=null)
                {
                    for (int i=0;i<models.size();i++)
                    {
                        if(models.get(i).ad.equals(ad))
                        {
                            platName=models.get(i).adName;
                            adStr=models.get(i).adAdn;
                            break;
                        }
                    }
                }
                String price=ad.getECPMLevel().equals("")?String.valueOf(ad.getECPM()):ad.getECPMLevel();

                String str=platName+"|"+price+"|1|"+adStr+"|"+GetTimeStamp();
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", str);
                // Each exposure starts another load, subject to BuildAd's queue-size check.
                Load();

            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                renderSuccess(adView);
            }

            // Sends exactly one click message: the adAdn of the first matching model, or an empty
            // string when none matches.
            @Override
            public void onADClicked(NativeExpressADView ad) {
                String adStr="";
                if(models!=null)
                {
                    for (int i=0;i<models.size();i++)
                    {
                        if(models.get(i).ad.equals(ad))
                        {

                            adStr=models.get(i).adAdn;
                            UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", adStr);
                            return;
                        }
                    }
                }
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", adStr);

            }

            // Close clears the holder on the UI thread, runs immediately when already on it, and
            // may also send CloseCallBack and reload. This model is dropped by equals, and
            // CloseNativeCallBack is sent as well, so Unity can receive both close messages.
            @Override
            public void onADClosed(NativeExpressADView adView) {

                Close();
                if(models!=null)
                {
                    for (int i=0;i<models.size();i++)
                    {
                        if(models.get(i).ad.equals(adView))
                        {
                            models.remove(i);
                            break;
                        }
                    }
                }
               UnityPlayer.UnitySendMessage(AdGameObjectName, "CloseNativeCallBack", "");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }
        });
        // Asks the SDK for two ads; the results arrive in onADLoaded or onNoAD.
        adNative.loadAD(2);
        Log.d("showNativeAd2","BuildAd");
    }




    /**
     * Same as BuildAd, including its queue-size check.
     */
    public void Load() {

      BuildAd();

    }

    public int GetQueueAdCount() {
        return queueAd.size();
    }


    /**
     * Same layout setup as SetNativeAdViewB2, but posted to the UI thread. It does not hide AdView
     * or reset the padding of express and ttNativeAdView. Sizes scale from a 750-unit design
     * width: with game_width 1080 and vec_width 500, baseSize is 1.44, margin is 540 - 360 = 180,
     * and the width is the screen width minus 360.
     */
    public void SetNativeAdView() {
        Log.d("SetNativeAdView1","SetNativeAdView");
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup root = WXEntryActivity.app.findViewById(android.R.id.content);
                // Both layouts are inflated once and reused on later calls.
                if (viewLayout == null) {
                    viewLayout = (ViewGroup) WXEntryActivity.app.getLayoutInflater().inflate(Utils.getResourceData("layout", "native_custom_layout2"), root, false);
                }

                AdView = viewLayout.findViewById(Utils.getResourceData("id", "view"));

                if (ttNativeAdView == null)
                    ttNativeAdView = (ViewGroup) WXEntryActivity.app.getLayoutInflater().inflate(Utils.getResourceData("layout", "listitem_ad_native_express"), root, false);
                express = ttNativeAdView.findViewById(Utils.getResourceData("id", "iv_listitem_express"));
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                float baseSize = Utils.game_width / 750f;
                // Worked example: screen height 2340, vec_y 0, vec_height 400 and baseSize 1.44
                // give 1170 - 288 = 882, and 902 after the extra 20 px.
                float marginBottom = Utils.getScreenHeight(WXEntryActivity.app) / 2f + Utils.vec_y * baseSize - (Utils.vec_height * baseSize / 2);
                float margin = (Utils.game_width / 2f) - (Utils.vec_width * baseSize / 2f);
                lParams.bottomMargin = (int) marginBottom + 20;
                lParams.leftMargin = (int) margin;
                lParams.rightMargin = (int) margin;
                lParams.height = (int) (Utils.vec_height * baseSize);
                lParams.width = Utils.getScreenWidth(WXEntryActivity.app) - lParams.leftMargin * 2;
                Log.d("lParams.width", String.valueOf(lParams.width));
                Log.d("lParams.height", String.valueOf(lParams.height));
                lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                AdView.setLayoutParams(lParams);
                AdView.setPadding(0, 0, 0, 0);
                viewLayout.setVisibility(View.INVISIBLE);
                ttNativeAdView.setVisibility(View.VISIBLE);
                express.setVisibility(View.VISIBLE);

                // The parent checks stop a second attach, which Android rejects for a view that
                // already has a parent.
                if (viewLayout.getParent() == null) {
                    root.addView(viewLayout);
                }

                if (ttNativeAdView.getParent() == null)
                    AdView.addView(ttNativeAdView);
            }

        });
        Log.d("SetNativeAdView2","SetNativeAdView");
    }

    public void SetNativeAdViewAndBuildAd() {

    }

    /**
     * Runs on the caller's thread, so it must only be called on the UI thread; Init and
     * ShowNativeAd both call it from runOnUiThread. It leaves viewLayout and AdView invisible, so
     * the prepared tree never shows by itself.
     */
    public void SetNativeAdViewB2() {

        ViewGroup root = WXEntryActivity.app.findViewById(android.R.id.content);
        if (viewLayout == null) {
            viewLayout = (ViewGroup) WXEntryActivity.app.getLayoutInflater().inflate(Utils.getResourceData("layout", "native_custom_layout2"), root, false);
        }

        AdView = viewLayout.findViewById(Utils.getResourceData("id", "view"));

        if (ttNativeAdView == null)
            ttNativeAdView = (ViewGroup) WXEntryActivity.app.getLayoutInflater().inflate(Utils.getResourceData("layout", "listitem_ad_native_express"), root, false);
        express = ttNativeAdView.findViewById(Utils.getResourceData("id", "iv_listitem_express"));
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        float baseSize = Utils.game_width / 750f;
        float marginBottom = Utils.getScreenHeight(WXEntryActivity.app) / 2f + Utils.vec_y * baseSize - (Utils.vec_height * baseSize / 2);
        float margin = (Utils.game_width / 2f) - (Utils.vec_width * baseSize / 2f);
        lParams.bottomMargin = (int) marginBottom + 20;
        lParams.leftMargin = (int) margin;
        lParams.rightMargin = (int) margin;
        lParams.height = (int) (Utils.vec_height * baseSize);
        lParams.width = Utils.getScreenWidth(WXEntryActivity.app) - lParams.leftMargin * 2;
        Log.d("lParams.width", String.valueOf(lParams.width));
        Log.d("lParams.height", String.valueOf(lParams.height));
        lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        AdView.setLayoutParams(lParams);
        AdView.setPadding(0, 0, 0, 0);
        AdView.setVisibility(View.INVISIBLE);
        viewLayout.setVisibility(View.INVISIBLE);
        ttNativeAdView.setVisibility(View.VISIBLE);
        express.setPadding(0, 0, 0, 0);
        express.setVisibility(View.VISIBLE);

        if (viewLayout.getParent() == null) {
            root.addView(viewLayout);
        }

        ttNativeAdView.setPadding(0, 0, 0, 0);
        if (ttNativeAdView.getParent() == null)
        {
            AdView.addView(ttNativeAdView);
        }

    }

    /**
     * With an empty queue it starts a load but still continues; poll then returns null and the
     * call ends, so the caller has to try again later. When canShow is false it returns without
     * taking an ad.
     */
    public void ShowNativeAd() {

        int len = GetQueueAdCount();
        if (len <= 0) {
            Load();
        }
        Log.d("可取的的GMNativeAd数量：", String.valueOf(len));
        if (!canShow)//判断是否处于可显示状态
        {
            Log.d("不能显示Ad", "不能显示Ad");
            return;
        }

        Log.d("能显示Ad", "能显示Ad");

        // Poll removes the ad, so an ad whose render fails is not shown again.
        NativeExpressADView ad = queueAd.poll();

        if (ad == null) {
            Log.d("ad为空空空", "ad为空空空");
            return;
        }
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                SetNativeAdViewB2();
                // Every show builds a new holder and removes the previous one from the content
                // view. viewGroup is where renderSuccess places the ad.
                viewGroup = getFrameLayout(WXEntryActivity.app);
                if (mExpressFeedLayout != null) {
                    removeViewFromRootView(WXEntryActivity.app, mExpressFeedLayout);
                }
                mExpressFeedLayout = viewGroup;
                // Rendering is asynchronous; the result arrives in onRenderSuccess or
                // onRenderFail.
                ad.render();
            }
        });

    }

    /**
     * Replaces mExpressFeedLayout with a new empty holder in the content view but leaves viewGroup
     * alone, so a pending render still lands in the holder from ShowNativeAd. It changes the view
     * tree, so it belongs on the UI thread.
     */
    public ViewGroup GetExpressView() {
        if (mExpressFeedLayout != null) {
            removeViewFromRootView(WXEntryActivity.app, mExpressFeedLayout);
        }
        mExpressFeedLayout = getFrameLayout(WXEntryActivity.app);
        return mExpressFeedLayout;
    }

    ViewGroup viewGroup;

    /**
     * Only attaches a view that has no parent yet, into the holder that ShowNativeAd created; if
     * viewGroup or view is null, or view is already attached, nothing happens. The view is kept
     * invisible until it has been scaled.
     */
    private void renderSuccess(final NativeExpressADView view) {
        if (viewGroup != null) {
            if (view != null) {

                if (view.getParent() == null) {
                    int screenWidth = UIUtils.getScreenWidth(WXEntryActivity.app);
                    int realHeight = UIUtils.getRealHeight(WXEntryActivity.app);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                            .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    params.width = w;
                    view.setVisibility(View.INVISIBLE);
                    // Clears the holder so that it only ever contains the ad being shown.
                    viewGroup.removeAllViews();
                    viewGroup.addView(view, params);

                    // Re-adds the view with WRAP_CONTENT params after a layout pass, so that the
                    // next measurement reflects the ad's own content size.
                    view.post(new Runnable() {
                        @Override
                        public void run() {

                            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                                    .WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            params2.gravity = Gravity.CENTER;
                            params2.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                            params2.width = w;
                            view.setVisibility(View.INVISIBLE);
                            viewGroup.removeAllViews();
                            viewGroup.addView(view, params2);

                            // A second post lets layout finish, so getWidth and getHeight return
                            // measured values instead of 0.
                            view.post(new Runnable() {
                                @Override
                                public void run() {

                                    Log.d("onRenderSuccess","onRenderSuccess1");
                                    int width = view.getWidth();
                                    int height = view.getHeight();

                                    FrameLayout.LayoutParams paramsN = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    // The holder grows to the full screen width and real height,
                                    // so the gravity and top margin below are measured against the
                                    // whole screen.
                                    paramsN.width = screenWidth;
                                    paramsN.height = realHeight;

                                    // Caps the ad height at half the screen height, so a tall ad
                                    // is scaled against at most realHeight / 2 (e.g. 2340 px
                                    // high gives a cap of 1170).
                                    if (height > realHeight / 2)//广告的高度超过游戏窗口的一半
                                    {
                                        height = realHeight / 2;
                                    }

                                    viewGroup.setLayoutParams(paramsN);
                                    // With no measured size the view stays invisible and nothing
                                    // is sent to Unity.
                                    if (height <= 0 || width <= 0) {

                                    } else {
                                        // Scale factor against a 750 x 1334 design frame, taking
                                        // the smaller axis so the slot fits on screen; e.g. 1080 x
                                        // 2340 gives baseScale = 1.44 and baseHeight ≈ 1.75, so
                                        // baseScale stays 1.44.
                                        float baseScale = screenWidth / 750f;
                                        float baseHeight = realHeight / 1334f;
                                        if (baseScale > baseHeight) {
                                            baseScale = baseHeight;
                                        }
                                        // Design-frame slot of 660 x 476 with a top margin of 352,
                                        // all multiplied by baseScale; at 1.44 the slot is 950 x
                                        // 685 and the margin is 506.
                                        float topMargin = 352f * baseScale;
                                        int slotWidth = (int) (660 * baseScale);
                                        int slotHeight = (int) (476 * baseScale);
                                        // One uniform factor keeps the aspect ratio, taking the
                                        // smaller of the two. For example, a 1080 x 600 ad in a
                                        // 950 x 685 slot gives 0.88 and 1.14, so both axes use
                                        // 0.88.
                                        float scaleX = (float) slotWidth / width;
                                        float scaleY = (float) slotHeight / height;

                                        if (scaleX < scaleY) {
                                            scaleY = scaleX;
                                        }else
                                        {
                                            scaleX=scaleY;
                                        }
                                        view.setScaleY(scaleY);
                                        view.setScaleX(scaleX);
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                        params.gravity = Gravity.CENTER;
                                        params.topMargin = (int) topMargin;
                                        // A hide request that arrives while the ad is rendering
                                        // wins: the holder is cleared instead of shown.
                                        if(!canShow)//关闭
                                        {
                                            Close();
                                        }else {
                                            view.setLayoutParams(params);
                                            viewGroup.setVisibility(View.VISIBLE);
                                            view.setVisibility(View.VISIBLE);

                                            UnityPlayer.UnitySendMessage(AdGameObjectName, "onRenderSuccess", "");
                                        }
                                    }
                                }
                            });

                        }
                    });
                }
            }

        }


    }


    /**
     * Only removes views that are direct children of the content view; a null activity or view
     * does nothing.
     */
    public void removeViewFromRootView(Activity act, View v) {
        ViewGroup rootView = getRootLayout(act);
        if (rootView != null && v != null) {
            rootView.removeView(v);
        }
    }


    /**
     * Has side effects beyond creating the holder: it updates w and h and attaches the new holder
     * to the content view. A null activity returns null and leaves w and h untouched.
     */
    public ViewGroup getFrameLayout(Activity act) {
        if (act == null) {
            return null;
        }
        FrameLayout frameLayout = new FrameLayout(act);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.CENTER;
        w = UIUtils.getScreenWidth(act);
        h = UIUtils.getRealHeight(act);
        frameParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        frameParams.width = w;
        frameParams.topMargin = 0;
        frameParams.bottomMargin = 0;
        frameParams.leftMargin = 0;
        frameParams.rightMargin = 0;
        frameLayout.setLayoutParams(frameParams);
        getRootLayout(act).addView(frameLayout);

        return frameLayout;
    }

    public ViewGroup getRootLayout(Activity act) {
        if (act == null) {
            return null;
        }
        return act.findViewById(android.R.id.content);
    }

    /**
     * Containers from SetNativeAdView*: viewLayout is the inflated root, AdView its "view" child,
     * ttNativeAdView is inflated into AdView, and express sits inside it. They are kept across
     * calls, so inflation happens once.
     */
    public FrameLayout AdView;
    public ViewGroup ttNativeAdView;

    public ViewGroup viewLayout;
    public FrameLayout express;

    /**
     * Empties the current holder but leaves it attached until the next show or GetExpressView
     * removes it. Before any holder exists it does nothing: no callback and no reload.
     */
    public void Close() {

        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mExpressFeedLayout != null) {
                    mExpressFeedLayout.removeAllViews();
                    UnityPlayer.UnitySendMessage(AdGameObjectName, "CloseCallBack", "");
                    Load();
                }
            }
        });


    }

    /**
     * Clears canShow before closing, so a render that finishes later also closes instead of
     * showing. It reads the instance field directly, so Instance() must already have run.
     */
    public static void CloseAdForInterstitialFullAd() {
        canShow=false;
        instance.Close();
    }

    /**
     * Only allows later shows; it does not display anything by itself.
     */
    public static void ShowAdForInterstitialFullAd() {
        canShow=true;
    }


    /**
     * Milliseconds since the epoch, used as the last field of the exposure message.
     */
    public String GetTimeStamp() {
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }
    /**
     * Holder most recently created by ShowNativeAd or GetExpressView. Close and the next show act
     * on it.
     */
    private ViewGroup mExpressFeedLayout;


    /**
     * Links a loaded view to the names sent to Unity: adName comes from GetPlatName and adAdn from
     * GetAdCode, both fed the request's network name.
     */
    public class YLHNativeModel {
        public NativeExpressADView ad=null;
        public String adName="";
        public String adAdn="";
        public boolean isClose=false;
    }
}
