// Stand-in for what every ToBid ad shares (ToBid is an ad service, not to be had here): loading by
// placement id, answered by onAdLoaded, or by onAdLoadError when ToBid was not started with an app
// id; its view, a plain placeholder whose click reports onAdClicked and whose first showing on
// screen reports onAdShown; the network that filled it and its price.
package com.windmill.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.standin.AdStandIn;

public abstract class WMAd {
    // ToBid's placeholders are purple
    static final int COLOR = Color.rgb(123, 31, 162);
    final Activity activity;
    final String placementId;
    WMAdListener listener;
    AdStandIn.Placeholder view;

    WMAd(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void setListener(WMAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (!WindMillAd.isStarted()) {
                listener.onAdLoadError("ToBid is not started");
                return;
            }
            loaded();
            listener.onAdLoaded();
        });
    }

    void loaded() {
    }

    /** Puts the ad in its view; a closable one gets a "关闭" button that reports onAdClosed. */
    void fill(boolean closable) {
        view = new AdStandIn.Placeholder(activity);
        view.fill(placementId, COLOR, () -> listener.onAdClicked(), closable ? () -> listener.onAdClosed() : null);
        view.whenShown(() -> {
            listener.onAdShown();
            shown();
        });
    }

    void shown() {
    }

    public View getView() {
        return view;
    }

    /** "ToBid_<placement id>": ToBid filled the ad itself. */
    public String getNetworkName() {
        return "ToBid_" + placementId;
    }

    /** The ad's price; null, as ToBid does not tell it here. */
    public String getEcpm() {
        return null;
    }
}
