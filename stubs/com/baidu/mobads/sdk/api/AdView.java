// Stand-in for BaiDu (百青藤), an ad service not to be had here. See BDAdConfig.
// A banner loads when it is attached to a window: onAdReady, then onAdShow once it shows on
// screen; a click reports onAdClick, its "关闭" button onAdClose.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.standin.AdStandIn;

import org.json.JSONObject;

public class AdView extends AdStandIn.Placeholder {
    private final String adPlaceId;
    private AdViewListener listener;
    private boolean requested;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (requested || listener == null) {
            return;
        }
        requested = true;
        AdStandIn.post(() -> {
            String error = BDAdConfig.notStarted();
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            fill(adPlaceId, BDAdConfig.COLOR, () -> listener.onAdClick(new JSONObject()), () -> listener.onAdClose(new JSONObject()));
            listener.onAdReady(this);
            whenShown(() -> listener.onAdShow(new JSONObject()));
        });
    }
}
