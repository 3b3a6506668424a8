// Stand-in for GroMore's (an ad service, not to be had here) ads: what they share. An ad loads only
// after GroMore was started with an app id, else its load fails; it shows as a green block holding
// its ad unit id. GroMore serves its own ads as the network 穿山甲, so an ad's network name is
// "穿山甲_<ad unit id>"; the stand-in cannot know a price, so the price is empty.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.standin.AdStandIn;

public abstract class GMBaseAd {
    protected static final int COLOR = 0xFF2E7D32;
    protected static final AdError NOT_STARTED = new AdError(40000, "GroMore was not started with an app id");
    protected final Activity activity;
    protected final String adUnitId;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Answers a load on the main thread: loaded once GroMore was started with an app id, else failed. */
    protected static void load(Runnable loaded, Runnable failed) {
        AdStandIn.post(GMMediationAdSdk.configLoadSuccess() ? loaded : failed);
    }

    /** The ad's view: its block (a click runs onClick), a "关闭" button running onClose, onShown once it is on screen. */
    protected AdStandIn.Placeholder placeholder(Runnable onClick, Runnable onClose, Runnable onShown) {
        AdStandIn.Placeholder view = new AdStandIn.Placeholder(activity);
        view.fill(adUnitId, COLOR, onClick, onClose);
        view.whenShown(onShown);
        return view;
    }

    /** A full-screen ad: covers the activity with its block; the cover's "关闭" runs onClose. */
    protected void cover(Activity activity, Runnable onClick, Runnable onClose) {
        AdStandIn.cover(activity, AdStandIn.block(activity, adUnitId, COLOR, onClick), onClose);
    }

    /** "<network>_<ad unit id>" of the network that served the ad. */
    public String getAdNetworkName() {
        return "穿山甲_" + adUnitId;
    }

    /** The price in cents: unknown here, so empty. */
    public String getPreEcpm() {
        return "";
    }
}
