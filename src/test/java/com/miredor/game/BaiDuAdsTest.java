/*
 * Runs the ad facades the way the game calls them, with the channel set to BaiDu, and checks what
 * reaches the screen and what is sent to Unity. Each test starts from reset static state, because
 * the BD classes keep their code lists, indexes and flags in static fields that would otherwise
 * carry over between tests. Most checks are shared helpers imported from GdtAdsTest, fed BaiDu
 * codes and the report strings each format is expected to send.
 */
package com.miredor.game;

import static com.miredor.game.GdtAdsTest.BANNER;
import static com.miredor.game.GdtAdsTest.SPLASH;
import static com.miredor.game.GdtAdsTest.assertRewardReturnCodes;
import static com.miredor.game.GdtAdsTest.click;
import static com.miredor.game.GdtAdsTest.checkInterstitial;
import static com.miredor.game.GdtAdsTest.loadFailsBeforeStart;
import static com.miredor.game.GdtAdsTest.checkNative;
import static com.miredor.game.GdtAdsTest.checkReward;
import static com.miredor.game.GdtAdsTest.root;
import static com.miredor.game.GdtAdsTest.shown;
import static com.miredor.game.GdtAdsTest.shows;
import static com.miredor.game.GdtAdsTest.checkSplash;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.belsarel.BDBannerAd;
import com.belsarel.BDInterstitialFullAd;
import com.belsarel.BDNativeAd;
import com.belsarel.BDRewardAd;
import com.belsarel.BDSplashAd;
import com.belsarel.BannerAd;
import com.belsarel.InterstitialFullAd;
import com.belsarel.SplashAd;
import com.eachother.AndroidUnityTools;

import org.junit.Before;
import org.junit.Test;

/** Banner, interstitial, native, rewarded video and splash for ad type 5 (BaiDu), through the facades as the game calls them. */
public class BaiDuAdsTest extends GameTestBase {
    @Before
    public void startBaiDu() {
        AndroidUnityTools.sdk_app_id = "app1";
        BDBannerAd.kps.clear();
        BDBannerAd.index = -1;
        BDBannerAd.canShow = true;
        BDInterstitialFullAd.kps.clear();
        BDInterstitialFullAd.index = -1;
        BDNativeAd.kps.clear();
        BDNativeAd.index = -1;
        BDNativeAd.canShow = true;
        BDRewardAd.kps.clear();
        BDRewardAd.index = -1;
        BDRewardAd.listExtData.clear();
        BDSplashAd.kps.clear();
        BDSplashAd.index = -1;
        // The statics are cleared before startAds so that every test begins with index -1, empty
        // lists and showing allowed.
        startAds("BaiDu", BDBannerAd.class, BDInterstitialFullAd.class, BDNativeAd.class, BDRewardAd.class);
    }

    @Test
    public void bannerRotatesInContentReportsClickAndCloseThenComesBack() {
        BannerAd.Instance().Init("a1,30|a2,50", 7);
        BannerAd.Instance().ShowBanner();
        idle();
        assertNotNull(shown("a1"));
        BannerAd.Instance().ShowBanner();
        idle();
        // A second ShowBanner replaces the first banner rather than adding one, so a1 is gone.
        assertNull(find(root(), "a1"));
        click("a2");
        assertEquals(asList("a2"), sent(BANNER, "onAdClickCallBack"));
        click("关闭");
        assertEquals(asList(""), sent(BANNER, "CloseCallBack"));
        assertNull(find(root(), "a2"));
        // After the close, waiting 3000 ms brings a banner back with the next code, which is a1
        // again.
        idleFor(3000);
        assertNotNull(shown("a1"));
        shows(BANNER, "BaiDu|30|1|a1", "BaiDu|50|1|a2", "BaiDu|30|1|a1");
        // With showing turned off, a further ShowBanner leaves the screen without a banner.
        BannerAd.SetCanShow(false);
        BannerAd.Instance().ShowBanner();
        idle();
        assertNull(find(root(), "a2"));
    }

    @Test
    public void interstitialShowsFromItsQueueHidingBannerAndNative() {
        InterstitialFullAd.Instance().Init("i1,30|i2,50", "7");
        InterstitialFullAd.Instance().Show();
        idle();
        // The queue is empty at first, so Show only starts a load and nothing is on screen yet.
        assertNull(shown("i1"));
        checkInterstitial("b1,10", "n1,20", "i1,30|i2,50", 2, "BaiDu|30|1|i1");
    }

    @Test
    public void nativeIsPlacedScaledReportedAndClosed() {
        // The expected report carries 100 even though n1 is configured with 20.
        checkNative("n1,20", 1, "baidu|100|1|n1");
    }

    @Test
    public void rewardedVideoReportsEachStepAndKeepsItsData() {
        assertEquals("70", checkReward("r1,70").GetCustomData("gamedata_GetPreEcpm"));
    }

    @Test
    public void splashShowsAndGoesAfterFiveSecondsOrOnClose() {
        checkSplash("s1", "s2", "baidu|40|1|s1");
    }

    @Test
    public void codeListRotatesWithEachCodesEcpmWhileEmptyOrZeroDoNothing() {
        for (int i = 0; i < 3; i++) {
            // Each round makes one real request and two ignored ones, "" and "0"; three rounds
            // give s1, s2, s1, each with its own code's ecpm.
            SplashAd.ShowSplash("s1,40|s2,60");
            SplashAd.ShowSplash("");
            SplashAd.ShowSplash("0");
            idle();
            SplashAd.CloseSplashAd();
        }
        shows(SPLASH, "baidu|40|1|s1", "baidu|60|1|s2", "baidu|40|1|s1");
    }

    @Test
    public void splashesAskedBeforeTheyLoadEachReportTheirOwnCodeAndEcpm() {
        // Two requests made before anything loads each keep the code picked for them, so the
        // reports name ks1 and then ks2.
        SplashAd.ShowSplash("ks1,40|ks2,60");
        SplashAd.ShowSplash("ks1,40|ks2,60");
        idle();
        shows(SPLASH, "baidu|40|1|ks1", "baidu|60|1|ks2");
    }

    @Test
    public void aSplashLoadedAfterFiveSecondsIsClosedUnreported() {
        SplashAd.ShowSplash("s1,40");
        // With BDSplashAd.time1 moved back by 6, the splash that then loads is expected to be
        // removed without any show being reported.
        BDSplashAd.time1 -= 6;
        idle();
        assertNull(find(root(), "s1"));
        assertTrue(sent(SPLASH, "onAdShowCallBack").isEmpty());
    }

    @Test
    public void rewardReturnCodes() {
        assertRewardReturnCodes("r1,70|r2,80");
    }

    @Test
    public void loadBeforeStartReportsFailure() {
        // With appsid cleared, loading r1 is expected to report a failure.
        BDAdConfig.appsid = null;
        loadFailsBeforeStart("r1,70");
    }
}
