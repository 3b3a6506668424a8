/*
 * Runs each ad kind through the com.belsarel facades with the ToBid classes behind them, the way
 * the game calls them. Codes come as "code,ecpm|code,ecpm" text, and a show takes the next code in
 * turn. The views that appear are found by their code's text and closed with their 关闭 button.
 * Reports are read back with sent(receiver, method), and each show report must match
 * plat|ecpm|1|code|timestamp. The ToBid classes keep their queues, rotation index and show flags
 * in static fields, so startToBid resets them before every test.
 */
package com.miredor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belsarel.BannerAd;
import com.belsarel.InterstitialFullAd;
import com.belsarel.NativeAd;
import com.belsarel.RewardAd;
import com.belsarel.RewardAdExtData;
import com.belsarel.SplashAd;
import com.belsarel.ToBidBannerAd;
import com.belsarel.ToBidInterstitialFullAd;
import com.belsarel.ToBidNativeAd;
import com.belsarel.ToBidRewardAd;
import com.belsarel.ToBidSplashAd;
import com.eachother.AndroidUnityTools;
import com.miredor.game.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Banner, interstitial, native, rewarded video and splash with ToBid (type 3), through the facades as the game calls them. */
public class ToBidAdsTest extends GameTestBase {
    /**
     * Receiver names the reports go to, one per ad kind.
     */
    private static final String BANNER = "CSJSDK_BannerAd", INTER = "CSJSDK_InterstitialFullAd",
            NATIVE = "CSJSDK_NativeAd", REWARD = "CSJSDK_RewardAd", SPLASH = "CSJSDK_SplashAd";

    @Before
    public void startToBid() {
        // A non-empty app id lets loads succeed; the last test empties it to make them fail.
        AndroidUnityTools.sdk_app_id = "tobid-app";
        ToBidBannerAd.kps.clear();
        // -1 puts the rotation before the first code, so the first show uses a1 and the next one
        // a2.
        ToBidBannerAd.index = -1;
        ToBidBannerAd.canShow = true;
        ToBidInterstitialFullAd.kps.clear();
        ToBidInterstitialFullAd.index = -1;
        ToBidNativeAd.kps.clear();
        ToBidNativeAd.index = -1;
        ToBidNativeAd.canShow = true;
        ToBidRewardAd.kps.clear();
        ToBidRewardAd.index = -1;
        ToBidRewardAd.listExtData.clear();
        ToBidSplashAd.kps.clear();
        ToBidSplashAd.index = -1;
        startAds("ToBid", ToBidBannerAd.class, ToBidInterstitialFullAd.class, ToBidNativeAd.class, ToBidRewardAd.class);
    }

    /**
     * Only the last report is checked, and the whole list is the failure message; the 13 digits
     * fit a millisecond timestamp.
     */
    private static void assertShowInfo(String plat, String ecpm, String code, List<String> texts) {
        assertTrue(texts.toString(), texts.get(texts.size() - 1).matches(plat + "\\|" + ecpm + "\\|1\\|" + code + "\\|\\d{13}"));
    }

    @Test
    public void bannerRotatesCodesAndStaysAwayWhileItMayNotShow() {
        // Two codes are set: a1 at ecpm 30 and a2 at ecpm 50.
        BannerAd.Instance().Init("a1,30|a2,50", 7);
        BannerAd.Instance().ShowBanner();
        idleFor(200);
        find(content(), "a1").performClick();
        idleFor(200);
        assertShowInfo("tobid", "30", "a1", sent(BANNER, "onAdShowCallBack"));
        assertEquals(List.of("a1"), sent(BANNER, "onAdClickCallBack"));

        // The second show takes the next code, a2, and a1's view is gone.
        BannerAd.Instance().ShowBanner();
        idleFor(200);
        assertNull(find(content(), "a1"));
        assertShowInfo("tobid", "50", "a2", sent(BANNER, "onAdShowCallBack"));
        find(content(), "关闭").performClick();
        idleFor(200);
        assertNull(find(content(), "a2"));
        // Closing reports an empty text to onAdClosedCallBack and sends one CloseCallBack.
        assertEquals(List.of(""), sent(BANNER, "onAdClosedCallBack"));
        assertEquals(1, sent(BANNER, "CloseCallBack").size());

        // While an interstitial is said to be up, the banner stays away even after 3000 ms.
        BannerAd.CloseAdForInterstitialFullAd();
        idleFor(3000);
        assertNull(find(content(), "a1"));
        BannerAd.ShowAdForInterstitialFullAd();
        // Once the banner is allowed again, the rotation has wrapped past a2, so a1 shows.
        BannerAd.Instance().ShowBanner();
        idleFor(200);
        assertNotNull(find(content(), "a1"));
        // SetCanShow(false) keeps the next show off the screen for both codes.
        BannerAd.SetCanShow(false);
        BannerAd.Instance().ShowBanner();
        idleFor(200);
        assertNull(find(content(), "a1"));
        assertNull(find(content(), "a2"));
    }

    @Test
    public void interstitialShowsFromItsQueueAndHidesBannerAndNativeMeanwhile() {
        BannerAd.Instance().Init("a1,30", 7);
        BannerAd.Instance().ShowBanner();
        InterstitialFullAd.Instance().Init("i1,40", "u");
        // The first Show after Init only fills the queue (one ad, nothing on screen); the second
        // Show puts it up.
        InterstitialFullAd.Instance().Show();
        idleFor(200);
        assertNull(find(content(), "i1"));
        assertEquals(1, InterstitialFullAd.Instance().GetQueueAdCount());

        InterstitialFullAd.Instance().Show();
        idleFor(200);
        assertShowInfo("tobid", "40", "i1", sent(INTER, "onAdShowCallBack"));
        assertNull(find(content(), "a1"));
        // While the interstitial is up, neither banner nor native may show, and the banner view is
        // gone.
        assertFalse(ToBidBannerAd.canShow || ToBidNativeAd.canShow);
        find(content(), "关闭").performClick();
        idleFor(200);
        assertNull(find(content(), "i1"));
        assertEquals(List.of(""), sent(INTER, "onInterstitialFullClosed"));
        // After the interstitial is closed, the banner may show again.
        BannerAd.Instance().ShowBanner();
        idleFor(200);
        assertNotNull(find(content(), "a1"));
    }

    @Test
    public void nativeAdIsPlacedScaledAndClosed() {
        NativeAd.Instance().Init("n1,20", 1);
        idleFor(200);
        assertEquals(1, NativeAd.Instance().GetQueueAdCount());
        NativeAd.Instance().ShowNativeAd();
        idleFor(200);
        // The code's text sits inside the ad view, whose parent is the placed and scaled
        // container.
        View ad = (View) find(content(), "n1").getParent();
        assertTrue(ad.isShown());
        // A scale strictly between 0 and 1 means the ad was shrunk to fit.
        assertTrue(ad.getScaleX() > 0 && ad.getScaleX() < 1);
        assertEquals(List.of(""), sent(NATIVE, "onRenderSuccess"));
        assertShowInfo("tobid", "20", "n1", sent(NATIVE, "onAdShowCallBack"));

        NativeAd.Instance().Close();
        idleFor(200);
        assertNull(find(content(), "n1"));
        assertEquals(List.of(""), sent(NATIVE, "CloseCallBack"));
        NativeAd.SetCanShow(false);
        NativeAd.Instance().ShowNativeAd();
        idleFor(200);
        assertNull(find(content(), "n1"));
    }

    @Test
    public void rewardedVideoAnswersByQueueAndKeepsItsData() {
        RewardAd.Instance().InitRewardAd("r1,60|r2,70", "u");
        // -2 answers a show asked for before any video is loaded.
        assertEquals(-2, RewardAd.Instance().ShowReward("p"));
        // Each LoadReward key gets one video, so loading k1 and then k2 gives two videos and two
        // load reports in that order.
        RewardAd.Instance().LoadReward("k1");
        idleFor(200);
        RewardAd.Instance().LoadReward("k2");
        idleFor(200);
        assertEquals(2, RewardAd.Instance().GetSuccLoadVideoCount());
        assertEquals(List.of("k1", "k2"), sent(REWARD, "onRewardVideoAdLoad"));

        // The first show answers 0; a second show asked for while that video is still up answers
        // 3.
        assertEquals(0, RewardAd.Instance().ShowReward("p"));
        assertEquals(3, RewardAd.Instance().ShowReward("p"));
        idleFor(200);
        find(content(), "r1").performClick();
        find(content(), "关闭").performClick();
        idleFor(200);
        // Each report names only k1, the first loaded key, so the queue is shown oldest first.
        for (String method : new String[] {"onRewardedAdShow", "onRewardClick", "onVideoComplete", "onRewardVerify", "onRewardedAdClosed"}) {
            assertEquals(method, List.of("k1"), sent(REWARD, method));
        }
        assertTrue(RewardAd.Instance().SetId("k1", "id9"));
        RewardAdExtData data = RewardAd.Instance().GetExtDataByKey("k1");
        assertEquals("p", data.GetCustomData("gamedata_video_point"));
        assertEquals("id9", RewardAd.Instance().GetCusValueByKey("k1", "gamedata_id"));
        assertEquals("1", data.GetCustomData("gamedata_isOnClick"));
        // The recorded ecpm is 60, that of r1, the code the shown video came from.
        assertEquals("60", data.GetCustomData("gamedata_GetPreEcpm"));
        long shown = Long.parseLong(data.GetCustomData("gamedata_timer_end")) - Long.parseLong(data.GetCustomData("gamedata_timer_start"));
        // The video time is the shown span shifted left by 12 bits, that is multiplied by 4096: a
        // span of 3 gives 12288.
        assertEquals(String.valueOf(shown << 12), data.GetCustomData("gamedata_video_time"));
        // The data is found by its hashCode as well as by its key, until it is removed by key.
        assertEquals(data, RewardAd.Instance().GetExtDataByHS(data.hashCode));
        RewardAd.Instance().RemoveCurrentVideoByKey("k1");
        assertNull(RewardAd.Instance().GetExtDataByKey("k1"));
    }

    @Test
    public void splashRotatesAndClosesItselfFiveSecondsAfterShowing() {
        // Empty and "0" codes put up no splash; the child count is taken after them.
        SplashAd.ShowSplash("");
        SplashAd.ShowSplash("0");
        int children = content().getChildCount();
        SplashAd.ShowSplash("s1,40|s2,60");
        idleFor(200);
        assertEquals(children + 1, content().getChildCount());
        assertShowInfo("tobid", "40", "s1", sent(SPLASH, "onAdShowCallBack"));
        // About 5000 ms after showing, the splash removes itself and the child count is back where
        // it was.
        idleFor(5000);
        assertNull(find(content(), "s1"));
        assertEquals(children, content().getChildCount());

        // The rotation carries over between calls, so the second splash uses s2.
        SplashAd.ShowSplash("s1,40|s2,60");
        idleFor(200);
        assertShowInfo("tobid", "60", "s2", sent(SPLASH, "onAdShowCallBack"));
        SplashAd.CloseSplash(activity);
        idleFor(200);
        assertNull(find(content(), "s2"));
    }

    @Test
    public void withoutAnAppIdLoadsFailAndLeaveNothingOnScreen() {
        // With an empty app id every load fails: nothing is added to the screen, the reward
        // reports onRewardVideoLoadFail for k1, and nothing counts as loaded.
        AndroidUnityTools.sdk_app_id = "";
        WXEntryActivity.SetInitAd(true);
        int children = content().getChildCount();
        SplashAd.ShowSplash("s1,40|s2,60");
        BannerAd.Instance().Init("a1,30", 7);
        BannerAd.Instance().ShowBanner();
        RewardAd.Instance().InitRewardAd("r1,60", "u");
        RewardAd.Instance().LoadReward("k1");
        idleFor(200);
        assertEquals(children, content().getChildCount());
        assertEquals(List.of("k1"), sent(REWARD, "onRewardVideoLoadFail"));
        assertEquals(0, RewardAd.Instance().GetSuccLoadVideoCount());
    }
}
