/*
 * Runs the same facades with the TopOn classes behind them (type 2). Before each test, startTopOn
 * resets the TopOn classes' static queues, rotation indexes, show flags and reward data. Along
 * with rotation, queues, click and close reports, the tests check four things. A closed banner
 * comes back by itself with the next code after 3000 ms, and a native ad stays off while an
 * interstitial is up. Rewarded video answers a later show from the videos still loaded. The splash
 * is still up at 4999 ms and gone at 5000 ms.
 */
package com.miredor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belsarel.BannerAd;
import com.belsarel.InterstitialFullAd;
import com.belsarel.NativeAd;
import com.belsarel.RewardAd;
import com.belsarel.RewardAdExtData;
import com.belsarel.SplashAd;
import com.belsarel.TOBannerAd;
import com.belsarel.TOInterstitialFullAd;
import com.belsarel.TONativeAd;
import com.belsarel.TORewardAd;
import com.belsarel.TOSplashAd;
import com.eachother.AndroidUnityTools;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Banner, interstitial, native, rewarded video and splash with type 2 (TopOn), through the facades. */
public class TopOnAdsTest extends GameTestBase {
    private static final String BANNER = "CSJSDK_BannerAd", FULL = "CSJSDK_InterstitialFullAd",
            NATIVE = "CSJSDK_NativeAd", REWARD = "CSJSDK_RewardAd", SPLASH = "CSJSDK_SplashAd";

    @Before
    public void startTopOn() {
        TOBannerAd.kps.clear();
        TOInterstitialFullAd.kps.clear();
        TONativeAd.kps.clear();
        TORewardAd.kps.clear();
        TOSplashAd.kps.clear();
        // The chained assignment sets every index to -1, so each kind starts with its first code.
        TOBannerAd.index = TOInterstitialFullAd.index = TONativeAd.index = TORewardAd.index = TOSplashAd.index = -1;
        TOBannerAd.canShow = TONativeAd.canShow = true;
        TORewardAd.listExtData.clear();
        AndroidUnityTools.sdk_app_id = "to-app";
        startAds("TopOn", TOBannerAd.class, TOInterstitialFullAd.class, TONativeAd.class, TORewardAd.class);
    }

    private static void assertShown(String text, String code, int ecpm) {
        // The platform part is the literal text TopOn, with capitals, and the rest must be ecpm,
        // 1, code and 13 digits.
        assertTrue(text, text.matches("TopOn\\|" + ecpm + "\\|1\\|" + code + "\\|\\d{13}"));
    }

    @Test
    public void bannerRotatesReportsAndKeepsAwayWhileItMayNotShow() {
        BannerAd.Instance().Init("a1,30|a2,50", 7);
        BannerAd.Instance().ShowBanner();
        idle();
        assertNotNull(find(content(), "a1"));
        // The second show puts a2 up in place of a1.
        BannerAd.Instance().ShowBanner();
        idle();
        assertNull(find(content(), "a1"));
        find(content(), "a2").performClick();
        List<String> shows = sent(BANNER, "onAdShowCallBack");
        // Reports keep show order: a1 at 30, then a2 at 50.
        assertShown(shows.get(0), "a1", 30);
        assertShown(shows.get(1), "a2", 50);
        assertEquals(Collections.singletonList("a2"), sent(BANNER, "onAdClickCallBack"));

        find(content(), "关闭").performClick();
        idle();
        assertNull(find(content(), "a2"));
        assertEquals(1, sent(BANNER, "onAdClosedCallBack").size());
        assertEquals(1, sent(BANNER, "CloseCallBack").size());
        // 3000 ms after the close, the banner shows again by itself with the next code in turn,
        // a1.
        idleFor(3000);
        assertNotNull(find(content(), "a1"));

        // While an interstitial is said to be up, the banner leaves the screen; once that is
        // lifted, the rotation moves on to a2.
        BannerAd.CloseAdForInterstitialFullAd();
        idle();
        assertNull(find(content(), "a1"));
        BannerAd.ShowAdForInterstitialFullAd();
        BannerAd.Instance().ShowBanner();
        idle();
        assertNotNull(find(content(), "a2"));
        BannerAd.SetCanShow(false);
        BannerAd.Instance().ShowBanner();
        idle();
        assertNull(find(content(), "a1"));
        assertNull(find(content(), "a2"));
    }

    @Test
    public void interstitialShowsFromTheQueueAndHidesBannerAndNative() {
        BannerAd.Instance().Init("a1,30", 7);
        BannerAd.Instance().ShowBanner();
        NativeAd.Instance().Init("n1,60", 7);
        // Two codes are set, but only the first, i1, is shown here.
        InterstitialFullAd.Instance().Init("i1,20|i2,25", "7");
        // The first Show only queues an ad; the second takes it from the queue and puts it up.
        InterstitialFullAd.Instance().Show();
        idle();
        assertNull(find(content(), "i1"));
        assertEquals(1, InterstitialFullAd.Instance().GetQueueAdCount());

        InterstitialFullAd.Instance().Show();
        idle();
        assertNotNull(find(content(), "i1"));
        assertShown(sent(FULL, "onAdShowCallBack").get(0), "i1", 20);
        assertNull(find(content(), "a1"));
        // A native show asked for while the interstitial is up puts nothing on screen.
        NativeAd.Instance().ShowNativeAd();
        idle();
        assertNull(find(content(), "n1"));

        find(content(), "关闭").performClick();
        // The close report is checked without idling, so it must be sent during the click itself.
        assertEquals(1, sent(FULL, "onInterstitialFullClosed").size());
        BannerAd.Instance().ShowBanner();
        NativeAd.Instance().ShowNativeAd();
        idle();
        assertNotNull(find(content(), "a1"));
        assertNotNull(find(content(), "n1"));
    }

    @Test
    public void nativeIsRenderedScaledAndClosed() {
        NativeAd.Instance().Init("n1,60", 7);
        idle();
        assertEquals(1, NativeAd.Instance().GetQueueAdCount());
        NativeAd.Instance().ShowNativeAd();
        idle();
        View ad = (View) find(content(), "n1").getParent();
        assertTrue(ad.isShown());
        // The scale is the same on both axes, so the ad keeps its proportions, and it is not 1, so
        // the ad was resized.
        assertEquals(ad.getScaleX(), ad.getScaleY(), 0f);
        assertNotEquals(1f, ad.getScaleX(), 0.001f);
        assertEquals(1, sent(NATIVE, "onRenderSuccess").size());
        assertShown(sent(NATIVE, "onAdShowCallBack").get(0), "n1", 60);

        NativeAd.Instance().Close();
        idle();
        assertNull(find(content(), "n1"));
        assertEquals(1, sent(NATIVE, "CloseCallBack").size());
        NativeAd.SetCanShow(false);
        NativeAd.Instance().ShowNativeAd();
        idle();
        assertNull(find(content(), "n1"));
    }

    @Test
    public void rewardedVideoQueuesShowsAndKeepsItsData() {
        RewardAd reward = RewardAd.Instance();
        // One code, r1 at ecpm 80, serves both loaded keys.
        reward.InitRewardAd("r1,80", "7");
        assertEquals(-2, reward.ShowReward("p"));
        reward.LoadReward("k1");
        reward.LoadReward("k2");
        idle();
        assertEquals(2, reward.GetSuccLoadVideoCount());
        assertEquals(Arrays.asList("k1", "k2"), sent(REWARD, "onRewardVideoAdLoad"));
        // SetId answers true for a loaded key even before that key is shown.
        assertTrue(reward.SetId("k1", "id1"));

        assertEquals(0, reward.ShowReward("p"));
        idle();
        // 3 answers a show asked for while a video is still up.
        assertEquals(3, reward.ShowReward("p"));
        find(content(), "r1").performClick();
        find(content(), "关闭").performClick();
        for (String method : Arrays.asList("onRewardedAdShow", "onRewardClick", "onVideoComplete", "onRewardVerify",
                "onRewardedAdClosed")) {
            // Only k1 is reported, because the oldest loaded video is shown first.
            assertEquals(method, Collections.singletonList("k1"), sent(REWARD, method));
        }
        RewardAdExtData data = reward.GetExtDataByKey("k1");
        // The same object is found by its hashCode as by its key.
        assertSame(data, reward.GetExtDataByHS(data.hashCode));
        assertEquals("p", data.GetCustomData("gamedata_video_point"));
        assertEquals("id1", reward.GetCusValueByKey("k1", "gamedata_id"));
        assertEquals("1", data.GetCustomData("gamedata_isOnClick"));
        assertEquals("80", data.GetCustomData("gamedata_GetPreEcpm"));
        // Only the order of the two timer marks is checked here.
        assertTrue(Long.parseLong(data.GetCustomData("gamedata_timer_end"))
                >= Long.parseLong(data.GetCustomData("gamedata_timer_start")));
        reward.RemoveCurrentVideoByKey("k1");
        assertNull(reward.GetExtDataByKey("k1"));

        // After 10000 ms, k2 is still loaded, so a show answers 0; by then three
        // AndroidAddLoadVideo reports have been sent.
        idleFor(10000);
        assertEquals(0, reward.ShowReward("p"));
        assertEquals(3, sent(REWARD, "AndroidAddLoadVideo").size());
    }

    @Test
    public void splashRotatesAndClosesOnCallOrAfterFiveSeconds() {
        int children = content().getChildCount();
        // An empty text and "0" put no splash up.
        SplashAd.ShowSplash("");
        SplashAd.ShowSplash("0");
        idle();
        assertEquals(children, content().getChildCount());

        SplashAd.ShowSplash("s1,40|s2,60");
        idle();
        assertNotNull(find(content(), "s1"));
        assertShown(sent(SPLASH, "onAdShowCallBack").get(0), "s1", 40);
        // CloseSplashAd takes the splash down without waiting for the 5000 ms.
        SplashAd.CloseSplashAd();
        idle();
        assertNull(find(content(), "s1"));

        SplashAd.ShowSplash("s1,40|s2,60");
        idle();
        assertNotNull(find(content(), "s2"));
        // The next splash uses s2 and is still up at 4999 ms; one more millisecond takes it down.
        idleFor(4999);
        assertNotNull(find(content(), "s2"));
        idleFor(1);
        assertNull(find(content(), "s2"));
        assertEquals(children, content().getChildCount());
    }
}
