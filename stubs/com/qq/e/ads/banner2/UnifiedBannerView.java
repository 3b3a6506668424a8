// Stand-in for Gdt (优量汇), an ad service not to be had here. See GDTAdSdk.
// A banner is its own view: loadAD fills it (onADReceive), its first showing on screen reports
// onADExposure, a click onADClicked, its "关闭" button onADClosed.
package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.standin.AdStandIn;

public class UnifiedBannerView extends AdStandIn.Placeholder implements GDTAdSdk.Ad {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (destroyed) {
                return;
            }
            AdError error = GDTAdSdk.notStarted();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            fill(posId, GDTAdSdk.COLOR, listener::onADClicked, listener::onADClosed);
            listener.onADReceive();
            whenShown(() -> {
                if (!destroyed) {
                    listener.onADExposure();
                }
            });
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    @Override
    public String posId() {
        return posId;
    }
}
