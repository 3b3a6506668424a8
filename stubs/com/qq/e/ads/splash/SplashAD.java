// Stand-in for Gdt (优量汇), an ad service not to be had here. See GDTAdSdk.
// fetchAdOnly reports onADLoaded; showAd puts the block in the container (onADPresent,
// onADExposure); a click reports onADClicked.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.standin.AdStandIn;

public class SplashAD implements GDTAdSdk.Ad {
    private static final long EXPIRES_AFTER = 30 * 60 * 1000;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    /**
     * fetchDelay is ignored here, while the real SDK uses it as the fetch timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdStandIn.post(() -> {
            AdError error = GDTAdSdk.notStarted();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRES_AFTER);
        });
    }

    /**
     * Unlike the real splash, this one shows no skip countdown and never reports onADTick or
     * onADDismissed.
     */
    public void showAd(ViewGroup container) {
        if (!loaded) {
            return;
        }
        container.addView(AdStandIn.block(context, posId, GDTAdSdk.COLOR, listener::onADClicked),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdStandIn.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
    }

    @Override
    public String posId() {
        return posId;
    }
}
