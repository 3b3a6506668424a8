/*
 * Counts TopOn banner refreshes over simulated time for codes whose values are first set with
 * f.a(activity).a. Through the facade, show reports serve as the count. With (1, 2000), the first
 * refresh comes at 5000 ms, and with (1, 8000) at 8000 ms. With a first value of 0, or after
 * Close, no refresh comes at all. The other tests drive a directly on a CountingBanner, which only
 * bumps the static refreshes counter that the setup resets along with the TopOn banner state.
 */
package com.miredor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.anythink.banner.b.a;
import com.anythink.core.d.e;
import com.anythink.core.d.f;
import com.belsarel.BannerAd;
import com.belsarel.TOBannerAd;
import com.eachother.AndroidUnityTools;

import org.junit.Before;
import org.junit.Test;

import java.lang.ref.WeakReference;

/** A TopOn banner refreshes itself as its placement's setting says. */
public class TopOnBannerRefreshTest extends GameTestBase {
    /**
     * Static because CountingBanner is a static class; reset to 0 before each test.
     */
    private static int refreshes;

    /** A banner view that only counts its refreshes. */
    static class CountingBanner extends com.anythink.banner.a.c {
        CountingBanner(Context context) {
            super(context);
        }

        /**
         * In c this method loads the banner again; here it only counts, so no load or report
         * follows.
         */
        @Override
        public void timeUpRefreshView() {
            refreshes++;
        }
    }

    @Before
    public void startTopOn() {
        TOBannerAd.kps.clear();
        TOBannerAd.index = -1;
        TOBannerAd.canShow = true;
        refreshes = 0;
        AndroidUnityTools.sdk_app_id = "to-app";
        startAds("TopOn", TOBannerAd.class);
    }

    /**
     * The values for the code are set before Init, and idle lets the first load and show finish,
     * so each test starts with one show report.
     */
    private void showBanner(String code, int autoRefresh, long interval) {
        f.a(activity).a(code, new e(autoRefresh, interval));
        BannerAd.Instance().Init(code + ",30", 7);
        BannerAd.Instance().ShowBanner();
        idle();
    }

    private static int shows() {
        return sent("CSJSDK_BannerAd", "onAdShowCallBack").size();
    }

    @Test
    public void refreshesAfterAtLeastFiveSecondsAgainAndAgain() {
        // Even with 2000 as the second value, the refresh waits 5000 ms: one report at 4999, two
        // at 5000, three at 10000.
        showBanner("r1", 1, 2000);
        assertEquals(1, shows());
        idleFor(4999);
        assertEquals(1, shows());
        idleFor(1);
        assertEquals(2, shows());
        idleFor(5000);
        assertEquals(3, shows());
    }

    @Test
    public void refreshesAfterALongerInterval() {
        // 8000 is used as it stands: still one report at 7999, two at 8000.
        showBanner("r2", 1, 8000);
        idleFor(7999);
        assertEquals(1, shows());
        idleFor(1);
        assertEquals(2, shows());
    }

    @Test
    public void noRefreshWhenOffOrClosed() {
        // With 0 first, nothing comes in 20000 ms. After switching to 1, showing again and
        // closing, nothing follows either, so the count stays at two.
        showBanner("r3", 0, 2000);
        idleFor(20000);
        assertEquals(1, shows());
        f.a(activity).a("r3", new e(1, 2000));
        BannerAd.Instance().ShowBanner();
        idle();
        BannerAd.Instance().Close();
        idle();
        idleFor(20000);
        assertEquals(2, shows());
    }

    @Test
    public void aNewLoadRestartsTheCountdown() {
        f.a(activity).a("r4", new e(1, 2000));
        a timer = new a(new CountingBanner(activity));
        timer.a("r4");
        timer.b();
        idleFor(3000);
        // Calling b() again at 3000 ms moves the refresh from 5000 to 8000 ms: none at 7999, one
        // at 8000.
        timer.b();
        idleFor(4999);
        assertEquals(0, refreshes);
        idleFor(1);
        assertEquals(1, refreshes);
    }

    @Test
    public void aStoppedOrSwitchedOffTimerIsNotReportedAsRunning() {
        f.a(activity).a("r6", new e(1, 2000));
        a timer = new a(new CountingBanner(activity));
        timer.a("r6");
        timer.b();
        // a() is true after b() and false after c(), and it stays false when b() is called after
        // r6's first value changes to 0.
        assertTrue(timer.a());
        timer.c();
        assertFalse(timer.a());
        timer.b();
        f.a(activity).a("r6", new e(0, 2000));
        timer.b();
        assertFalse(timer.a());
    }

    /**
     * Kept in its own method, so no strong reference to the banner or its a stays in the test once
     * it returns.
     */
    private WeakReference<CountingBanner> countdownOnADroppedBanner(String placementId) {
        CountingBanner banner = new CountingBanner(activity);
        a timer = new a(banner);
        timer.a(placementId);
        timer.b();
        return new WeakReference<>(banner);
    }

    @Test
    public void noRefreshOnceTheBannerIsCollected() throws InterruptedException {
        f.a(activity).a("r5", new e(1, 2000));
        WeakReference<CountingBanner> banner = countdownOnADroppedBanner("r5");
        // System.gc is only a request, so it is repeated, up to 100 times 10 ms apart, until the
        // banner is gone.
        for (int i = 0; i < 100 && banner.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(banner.get());
        // 20000 ms of countdown then bring no refresh to the collected banner.
        idleFor(20000);
        assertEquals(0, refreshes);
    }
}
