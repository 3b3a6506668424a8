// Stand-in for Gdt (优量汇), an ad service not to be had here. See GDTAdSdk.
// loadAD reports onADReceive then onRenderSuccess; show covers the activity (onADOpened,
// onADExposure); a click reports onADClicked, the "关闭" button onADClosed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.standin.AdStandIn;

public class UnifiedInterstitialAD implements GDTAdSdk.Ad {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private View cover;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            AdError error = GDTAdSdk.notStarted();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void show() {
        if (!loaded || cover != null) {
            return;
        }
        cover = AdStandIn.cover(activity, AdStandIn.block(activity, posId, GDTAdSdk.COLOR, listener::onADClicked), listener::onADClosed);
        AdStandIn.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        loaded = false;
    }

    @Override
    public String posId() {
        return posId;
    }
}
