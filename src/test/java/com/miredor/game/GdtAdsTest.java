/*
 * Exercises each ad facade (banner, interstitial, native, rewarded video and splash) with the
 * "Gdt" channel started. It checks what appears on screen, the callbacks recorded for the CSJSDK_
 * objects, and the data kept for rewarded videos. startGdt sets the app id, reopens the YLH show
 * gates, clears their shared ext-data list and forgets their singletons before starting the
 * network, so each test gets fresh ad objects. The static check and assert helpers hold the steps
 * and take codes and expected texts as arguments. With Gdt, the whole code string, such as
 * "a1,30|a2,50", is shown as the ad's text.
 */
package com.miredor.game;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsarel.BannerAd;
import com.belsarel.InterstitialFullAd;
import com.belsarel.NativeAd;
import com.belsarel.RewardAd;
import com.belsarel.RewardAdExtData;
import com.belsarel.SplashAd;
import com.belsarel.YLHBannerAd;
import com.belsarel.YLHInterstitialFullAd;
import com.belsarel.YLHNativeAd;
import com.belsarel.YLHRewardAd;
import com.eachother.AndroidUnityTools;
import com.miredor.game.wxapi.WXEntryActivity;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.regex.Pattern;

/** Banner, interstitial, native, rewarded video and splash for ad type 4 (Gdt, whose placement id is the whole string the game passes). */
public class GdtAdsTest extends GameTestBase {
    /**
     * Unity object names that ad callbacks are sent to; GroMoreAdsTest uses the same names.
     */
    static final String BANNER = "CSJSDK_BannerAd", FULL = "CSJSDK_InterstitialFullAd", NATIVE = "CSJSDK_NativeAd",
            REWARD = "CSJSDK_RewardAd", SPLASH = "CSJSDK_SplashAd";

    @Before
    public void startGdt() {
        // Set before startAds, because SetInitAd(true) passes the app id to the network.
        AndroidUnityTools.sdk_app_id = "app1";
        // These gates are statics, so a SetCanShow(false) from an earlier test would otherwise
        // carry over.
        YLHBannerAd.canShow = true;
        YLHNativeAd.canShow = true;
        YLHRewardAd.listExtData.clear();
        startAds("Gdt", YLHBannerAd.class, YLHInterstitialFullAd.class, YLHNativeAd.class, YLHRewardAd.class);
    }

    static ViewGroup root() {
        // Reads the static WXEntryActivity.app, because these static helpers cannot reach the base
        // class's activity field.
        return WXEntryActivity.app.findViewById(android.R.id.content);
    }

    /** The ad block with this text when it is on screen, else null. */
    static TextView shown(String text) {
        // find also returns hidden views; isShown additionally requires the view and all its
        // ancestors to be visible. So null means absent or hidden.
        TextView view = find(root(), text);
        return view != null && view.isShown() ? view : null;
    }

    static void click(String text) {
        // If the text is not found, find returns null and the click throws, failing the test. The
        // idle afterwards runs whatever the click posted.
        find(root(), text).performClick();
        idle();
    }

    /** Asserts the "plat|ecpm|1|code|millis" texts object.onAdShowCallBack got, without their millis. */
    static void shows(String object, String... platEcpmCodes) {
        // Each expected text is quoted literally, so its pipes are not treated as regex
        // alternation, and must be followed by "|" and digits. For example, "gdt|0|1|i1|250"
        // matches "gdt|0|1|i1".
        List<String> texts = sent(object, "onAdShowCallBack");
        assertEquals(texts.toString(), platEcpmCodes.length, texts.size());
        for (int i = 0; i < texts.size(); i++) {
            assertTrue(texts.get(i), texts.get(i).matches(Pattern.quote(platEcpmCodes[i]) + "\\|\\d+"));
        }
    }

    /** Interstitial: with banner "b1" and native "n1" up, the queued full-screen "i1" shows, hiding both until closed. */
    static void checkInterstitial(String banner, String nativ, String full, int queued, String platEcpmCode) {
        // The banner and the native ad are put on screen first, so the test can see the
        // interstitial hide them. The idle after native Init lets its load finish before it is
        // shown.
        BannerAd.Instance().Init(banner, 7);
        BannerAd.Instance().ShowBanner();
        NativeAd.Instance().Init(nativ, 7);
        idle();
        NativeAd.Instance().ShowNativeAd();
        idle();
        assertNotNull(shown("n1"));
        InterstitialFullAd.Instance().Init(full, "7");
        InterstitialFullAd.Instance().Load();
        idle();
        assertEquals(queued, InterstitialFullAd.Instance().GetQueueAdCount());
        InterstitialFullAd.Instance().Show();
        idle();
        assertNotNull(shown("i1"));
        shows(FULL, platEcpmCode);
        // While the interstitial shows, the banner and the native ad must be hidden. After 关闭,
        // onInterstitialFullClosed gets an empty text, and a fresh ShowBanner brings the banner
        // back.
        assertNull(shown("b1"));
        assertNull(shown("n1"));
        click("关闭");
        assertEquals(asList(""), sent(FULL, "onInterstitialFullClosed"));
        BannerAd.Instance().ShowBanner();
        idle();
        assertNotNull(shown("b1"));
    }

    /** Native: the ad of codes ("n1" shown) rendered, scaled, reported, closed, then not shown while it may not. */
    static void checkNative(String codes, int loaded, String platEcpmCode) {
        // Init alone loads ads; after the idle the queue must hold `loaded` of them, for example 2
        // for Gdt with "n1".
        NativeAd.Instance().Init(codes, 7);
        idle();
        assertEquals(loaded, NativeAd.Instance().GetQueueAdCount());
        NativeAd.Instance().ShowNativeAd();
        idle();
        // The text view's parent is the ad container, and its scale must have been changed from 1.
        View ad = (View) shown("n1").getParent();
        assertNotEquals(1f, ad.getScaleX());
        assertEquals(asList(""), sent(NATIVE, "onRenderSuccess"));
        shows(NATIVE, platEcpmCode);
        NativeAd.Instance().Close();
        idle();
        assertEquals(asList(""), sent(NATIVE, "CloseCallBack"));
        assertNull(shown("n1"));
        // SetCanShow is a static gate; once it is false, ShowNativeAd must put nothing on screen.
        NativeAd.SetCanShow(false);
        NativeAd.Instance().ShowNativeAd();
        idle();
        assertNull(shown("n1"));
    }

    /** Rewarded video: one video of codes ("r1" shown) loaded as "k1", shown for point "p", clicked, closed; its data. */
    static RewardAdExtData checkReward(String codes) {
        RewardAd ads = RewardAd.Instance();
        ads.InitRewardAd(codes, "7");
        ads.LoadReward("k1");
        idle();
        assertEquals(1, ads.GetSuccLoadVideoCount());
        // 0 means the video was shown. Clicking "r1" counts as the ad click, and 关闭 ends the
        // video.
        assertEquals(0, ads.ShowReward("p"));
        idle();
        click("r1");
        click("关闭");
        // Each of the six steps must be reported exactly once, with the key "k1" as its text.
        for (String method : new String[] {"onRewardVideoAdLoad", "onRewardedAdShow", "onRewardClick",
                "onVideoComplete", "onRewardVerify", "onRewardedAdClosed"}) {
            assertEquals(method, asList("k1"), sent(REWARD, method));
        }
        // SetId returns true for a loaded key and stores the id under gamedata_id.
        assertTrue(ads.SetId("k1", "id1"));
        RewardAdExtData data = ads.GetExtDataByKey("k1");
        assertEquals("p", ads.GetCusValueByKey("k1", "gamedata_video_point"));
        assertEquals("id1", data.GetCustomData("gamedata_id"));
        assertEquals("1", data.GetCustomData("gamedata_isOnClick"));
        long start = Long.parseLong(data.GetCustomData("gamedata_timer_start"));
        long end = Long.parseLong(data.GetCustomData("gamedata_timer_end"));
        // The video time must equal the timer difference shifted left by 12. For example, start
        // 1000 and end 1003 give 3 << 12, so "12288".
        assertEquals(String.valueOf((end - start) << 12), data.GetCustomData("gamedata_video_time"));
        // The same data must be reachable by its hashCode field. After removal by key, the lookup
        // gives null.
        assertEquals(data, ads.GetExtDataByHS(data.hashCode));
        ads.RemoveCurrentVideoByKey("k1");
        assertNull(ads.GetExtDataByKey("k1"));
        return data;
    }

    /** Splash: ShowSplash("s1,40|s2,60") shows first, gone after 5 s; the next shows second until CloseSplash. */
    static void checkSplash(String first, String second, String platEcpmCode) {
        // The same code string is passed both times. The first call shows `first`, which is gone
        // from the tree after 5000 ms of looper time. The second call shows `second`, which
        // CloseSplash removes. With Gdt, both are the whole string.
        SplashAd.ShowSplash("s1,40|s2,60");
        idle();
        assertNotNull(shown(first));
        shows(SPLASH, platEcpmCode);
        idleFor(5000);
        assertNull(find(root(), first));
        SplashAd.ShowSplash("s1,40|s2,60");
        idle();
        assertNotNull(shown(second));
        SplashAd.CloseSplash(WXEntryActivity.app);
        idle();
        assertNull(find(root(), second));
    }

    /** ShowReward: -2 with no video, 0 when one shows, 3 within 10 s of the last show. */
    static void assertRewardReturnCodes(String codes) {
        // Expects -2 before any load. After two loads, the first show returns 0 and an immediate
        // second show returns 3 even though a video remains. After 10000 ms, a show returns 0
        // again.
        RewardAd ads = RewardAd.Instance();
        ads.InitRewardAd(codes, "7");
        assertEquals(-2, ads.ShowReward("p"));
        ads.LoadReward("k1");
        ads.LoadReward("k2");
        idle();
        assertEquals(0, ads.ShowReward("p"));
        assertEquals(3, ads.ShowReward("p"));
        idleFor(10000);
        assertEquals(0, ads.ShowReward("p"));
    }

    /**
     * Callers first clear the network's app id, for example GDTAdSdk.appId. The load must then
     * report onRewardVideoLoadFail with its key, and leave the loaded count at 0.
     */
    static void loadFailsBeforeStart(String codes) {
        RewardAd.Instance().InitRewardAd(codes, "7");
        RewardAd.Instance().LoadReward("k1");
        idle();
        assertEquals(asList("k1"), sent(REWARD, "onRewardVideoLoadFail"));
        assertEquals(0, RewardAd.Instance().GetSuccLoadVideoCount());
    }

    @Test
    public void bannerShowsOnceReportsClickAndCloseThenComesBack() {
        // Two ShowBanner calls must put up one banner and send one show report. The click report
        // is the code string after a fixed prefix. After 关闭, the banner leaves the tree and
        // returns after 3000 ms, and SetCanShow(false) removes it.
        BannerAd.Instance().Init("a1,30|a2,50", 7);
        BannerAd.Instance().ShowBanner();
        BannerAd.Instance().ShowBanner();
        idle();
        assertNotNull(shown("a1,30|a2,50"));
        shows(BANNER, "gdt|0|1|a1,30|a2,50");
        click("a1,30|a2,50");
        assertEquals(asList("优量汇_a1,30|a2,50"), sent(BANNER, "onAdClickCallBack"));
        click("关闭");
        assertEquals(asList(""), sent(BANNER, "CloseCallBack"));
        assertNull(find(root(), "a1,30|a2,50"));
        idleFor(3000);
        assertNotNull(shown("a1,30|a2,50"));
        BannerAd.SetCanShow(false);
        BannerAd.Instance().ShowBanner();
        idle();
        assertNull(find(root(), "a1,30|a2,50"));
    }

    @Test
    public void interstitialHidesBannerAndNativeWhileItShows() {
        checkInterstitial("b1", "n1", "i1", 1, "gdt|0|1|i1");
    }

    @Test
    public void nativeIsPlacedScaledReportedAndClosed() {
        checkNative("n1", 2, "gdt|0|1|n1");
    }

    @Test
    public void rewardedVideoReportsEachStepAndKeepsItsData() {
        assertEquals("gdt", checkReward("r1").GetCustomData("gamedata_GetPlatformName"));
    }

    @Test
    public void splashShowsAndGoesAfterFiveSecondsOrOnClose() {
        checkSplash("s1,40|s2,60", "s1,40|s2,60", "gdt|0|1|s1,40|s2,60");
    }

    @Test
    public void rewardReturnCodes() {
        assertRewardReturnCodes("r1");
    }

    @Test
    public void loadBeforeStartReportsFailure() {
        // The app id is cleared after startGdt has already started the network.
        GDTAdSdk.appId = null;
        loadFailsBeforeStart("r1");
    }
}
