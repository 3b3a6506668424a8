/*
 * Runs the same facades with channel "GroMore". Here a code string such as "a1,30|a2,50" lists
 * codes with their ecpm, and successive shows take the codes in turn and then wrap around.
 * startGroMore clears the GMR classes' kps lists and ext data, sets each index to -1 and reopens
 * the show gates before forgetting the singletons and starting the network. All of these are
 * statics, so without this one test's rotation would carry into the next. Show reports carry
 * "pangle", the chosen code's ecpm and the code.
 */
package com.miredor.game;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belsarel.BannerAd;
import com.belsarel.GMRBannerAd;
import com.belsarel.GMRInterstitialFullAd;
import com.belsarel.GMRNativeAd;
import com.belsarel.GMRRewardAd;
import com.belsarel.GMRSplashAd;
import com.belsarel.InterstitialFullAd;
import com.belsarel.NativeAd;
import com.belsarel.RewardAd;
import com.belsarel.RewardAdExtData;
import com.belsarel.SplashAd;
import com.eachother.AndroidUnityTools;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Banner, interstitial, native, rewarded video and splash with type 1 (GroMore), through the facades. */
public class GroMoreAdsTest extends GameTestBase {
    private static final String BANNER = "CSJSDK_BannerAd";
    private static final String NATIVE = "CSJSDK_NativeAd";

    @Before
    public void startGroMore() {
        GMRBannerAd.kps.clear();
        GMRInterstitialFullAd.kps.clear();
        GMRNativeAd.kps.clear();
        GMRRewardAd.kps.clear();
        GMRSplashAd.kps.clear();
        GMRRewardAd.listExtData.clear();
        // -1 so that the first show in each test uses the first code, as the asserted "a1" and
        // "s1" firsts require.
        GMRBannerAd.index = GMRInterstitialFullAd.index = GMRNativeAd.index = GMRRewardAd.index = GMRSplashAd.index = -1;
        GMRBannerAd.canShow = GMRNativeAd.canShow = true;
        AndroidUnityTools.sdk_app_id = "gm-app";
        startAds("GroMore", GMRBannerAd.class, GMRInterstitialFullAd.class, GMRNativeAd.class, GMRRewardAd.class);
    }

    /** Each text sent to object.onAdShowCallBack is one of the expected "plat|ecpm|1|code|" and a time. */
    private static void assertShows(String object, String... expected) {
        List<String> shows = sent(object, "onAdShowCallBack");
        assertEquals(expected.length, shows.size());
        for (int i = 0; i < expected.length; i++) {
            // Only pipes are escaped here, unlike Pattern.quote in GdtAdsTest, so any other regex
            // character in an expected text would keep its meaning. The trailing "|" in each
            // expected text comes before the time digits.
            assertTrue(shows.get(i), shows.get(i).matches(expected[i].replace("|", "\\|") + "\\d+"));
        }
    }

    /**
     * Unlike GdtAdsTest.shown, this does not check isShown, so a hidden view is still found; null
     * means the view is not in the tree.
     */
    private View shown(String text) {
        return find(content(), text);
    }

    @Test
    public void bannerRotatesCodesAndStaysAwayWhileItMayNotShow() {
        // Trace: the first show puts up a1 (ecpm 30), and clicking it sends "a1". The second
        // ShowBanner replaces it with a2 (50), and 关闭 removes that. After 3000 ms, a1 is back.
        // That gives three show reports and one close report.
        BannerAd banner = BannerAd.Instance();
        banner.Init("a1,30|a2,50", 7);
        banner.ShowBanner();
        idle();
        shown("a1").performClick();
        banner.ShowBanner();
        idle();
        assertNull(shown("a1"));
        shown("关闭").performClick();
        idle();
        assertNull(shown("a2"));
        idleFor(3000);
        assertNotNull(shown("a1"));
        assertShows(BANNER, "pangle|30|1|a1|", "pangle|50|1|a2|", "pangle|30|1|a1|");
        assertEquals(asList("a1"), sent(BANNER, "onAdClickCallBack"));
        assertEquals(asList(""), sent(BANNER, "onAdClosedCallBack"));

        // Between CloseAdForInterstitialFullAd and ShowAdForInterstitialFullAd, ShowBanner shows
        // nothing. SetCanShow(false) then keeps it off, and two CloseCallBack texts are expected
        // in total.
        BannerAd.CloseAdForInterstitialFullAd();
        banner.ShowBanner();
        idle();
        assertNull(shown("a1"));
        assertNull(shown("a2"));
        BannerAd.ShowAdForInterstitialFullAd();
        BannerAd.SetCanShow(false);
        banner.ShowBanner();
        idle();
        assertNull(shown("a1"));
        assertEquals(2, sent(BANNER, "CloseCallBack").size());
    }

    @Test
    public void interstitialShowsFromItsQueueWhileBannerAndNativeHide() {
        // The first Show, called right after Init with no idle in between, puts nothing on screen,
        // and one ad is queued afterwards. Load raises the queue to two, and the next Show
        // displays i1 at ecpm 20.
        BannerAd.Instance().Init("b1,10", 1);
        BannerAd.Instance().ShowBanner();
        NativeAd.Instance().Init("n1,40", 1);
        idle();
        NativeAd.Instance().ShowNativeAd();
        InterstitialFullAd ad = InterstitialFullAd.Instance();
        ad.Init("i1,20|i2,40", "u");
        ad.Show();
        idle();
        assertNull(shown("i1"));
        assertEquals(1, ad.GetQueueAdCount());
        ad.Load();
        idle();
        assertEquals(2, ad.GetQueueAdCount());

        ad.Show();
        idle();
        assertNotNull(shown("i1"));
        assertNull(shown("b1"));
        assertNull(shown("n1"));
        assertShows("CSJSDK_InterstitialFullAd", "pangle|20|1|i1|");
        // After closing, asking again for the banner and the native ad must bring both back, and
        // i1 must be gone.
        shown("关闭").performClick();
        assertEquals(asList(""), sent("CSJSDK_InterstitialFullAd", "onInterstitialFullClosed"));
        BannerAd.Instance().ShowBanner();
        NativeAd.Instance().ShowNativeAd();
        idle();
        assertNull(shown("i1"));
        assertNotNull(shown("b1"));
        assertNotNull(shown("n1"));
    }

    @Test
    public void nativeAdIsRenderedScaledAndClosed() {
        NativeAd ad = NativeAd.Instance();
        // One code gives one queued ad. The shown view must be scaled down evenly, with scaleX
        // below 1 and equal to scaleY.
        ad.Init("n1,40", 3);
        idle();
        assertEquals(1, ad.GetQueueAdCount());
        ad.ShowNativeAd();
        idle();
        View view = (View) shown("n1").getParent();
        assertTrue(view.getScaleX() < 1 && view.getScaleX() == view.getScaleY());
        shown("n1").performClick();
        assertEquals(asList(""), sent(NATIVE, "onRenderSuccess"));
        assertShows(NATIVE, "pangle|40|1|n1|");
        assertEquals(asList("n1"), sent(NATIVE, "onAdClickCallBack"));

        ad.Close();
        idle();
        assertNull(shown("n1"));
        assertEquals(asList(""), sent(NATIVE, "CloseCallBack"));
        NativeAd.SetCanShow(false);
        ad.ShowNativeAd();
        idle();
        assertNull(shown("n1"));
    }

    @Test
    public void rewardedVideoReportsUnderItsKeyAndKeepsItsData() {
        RewardAd ad = RewardAd.Instance();
        ad.InitRewardAd("r1,60|r2,80", "u1");
        // -2 before any load. k1 takes r1, whose ecpm is 60. A show immediately after another
        // returns 3.
        assertEquals(-2, ad.ShowReward("p"));
        ad.LoadReward("k1");
        ad.LoadReward("k2");
        idle();
        assertEquals(2, ad.GetSuccLoadVideoCount());
        assertEquals(0, ad.ShowReward("p"));
        idle();
        assertEquals(3, ad.ShowReward("p"));
        assertTrue(ad.SetId("k1", "s9"));
        shown("r1").performClick();
        shown("关闭").performClick();

        // Keeps the method part of each CSJSDK_RewardAd message ending in "|k1", so the order of
        // k1's events can be compared.
        List<String> events = new ArrayList<>();
        for (String message : UnityPlayer.messages) {
            if (message.startsWith("CSJSDK_RewardAd|") && message.endsWith("|k1")) {
                events.add(message.split("\\|")[1]);
            }
        }
        assertEquals(asList("onRewardVideoAdLoad", "onRewardedAdShow", "onVideoComplete", "onRewardVerify",
                "onRewardClick", "onRewardedAdClosed"), events);
        RewardAdExtData data = ad.GetExtDataByKey("k1");
        assertSame(data, ad.GetExtDataByHS(data.hashCode));
        assertEquals("p", data.GetCustomData("gamedata_video_point"));
        assertEquals("s9", data.GetCustomData("gamedata_id"));
        assertEquals("1", data.GetCustomData("gamedata_isOnClick"));
        assertEquals("60", ad.GetCusValueByKey("k1", "gamedata_GetPreEcpm"));
        assertEquals("pangle", ad.GetCusValueByKey("k1", "gamedata_GetPlatformName"));
        ad.RemoveCurrentVideoByKey("k1");
        assertNull(ad.GetExtDataByKey("k1"));
        // With k1 removed and 10000 ms passed, the next show returns 0 again.
        idleFor(10000);
        assertEquals(0, ad.ShowReward("p"));
    }

    @Test
    public void splashShowsRotatingCodesUntilClosedOrFiveSecondsPass() {
        // The empty string and "0" must add no view to the content.
        int views = content().getChildCount();
        SplashAd.ShowSplash("");
        SplashAd.ShowSplash("0");
        idle();
        assertEquals(views, content().getChildCount());

        // s1 is shown and gone after 5000 ms. The next call shows s2, which CloseSplashAd removes.
        // The next shows s1 again, which CloseSplash(activity) removes. That makes three show
        // reports in that order.
        SplashAd.ShowSplash("s1,40|s2,60");
        idle();
        assertNotNull(shown("s1"));
        idleFor(5000);
        assertNull(shown("s1"));
        SplashAd.ShowSplash("s1,40|s2,60");
        idle();
        assertNotNull(shown("s2"));
        SplashAd.CloseSplashAd();
        idle();
        assertNull(shown("s2"));
        SplashAd.ShowSplash("s1,40|s2,60");
        idle();
        SplashAd.CloseSplash(activity);
        idle();
        assertNull(shown("s1"));
        assertShows("CSJSDK_SplashAd", "pangle|40|1|s1|", "pangle|60|1|s2|", "pangle|40|1|s1|");
    }
}
