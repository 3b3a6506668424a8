// Stand-in for BaiDu (百青藤), an ad service not to be had here. See BDAdConfig.
// render reports onAdRenderSuccess with the ad's view once rendered; its first showing on screen
// reports onAdExposed, a click onAdClick, its "关闭" button onDislikeWindowClose.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import com.standin.AdStandIn;

public class ExpressResponse {
    private final AdStandIn.Placeholder view;
    private final String adPlaceId;
    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;

    ExpressResponse(Context context, String adPlaceId) {
        this.view = new AdStandIn.Placeholder(context);
        this.adPlaceId = adPlaceId;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void render() {
        AdStandIn.post(() -> {
            // The close button goes straight to onDislikeWindowClose in this stub, with no
            // onDislikeWindowShow or onDislikeItemClick as Baidu's dislike window gives.
            view.fill(adPlaceId, BDAdConfig.COLOR, interactionListener::onAdClick, () -> {
                if (dislikeListener != null) {
                    dislikeListener.onDislikeWindowClose();
                }
            });
            interactionListener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
            view.whenShown(interactionListener::onAdExposed);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Always empty in this stub, while Baidu's response gives the ad's eCPM level.
     */
    public String getECPMLevel() {
        return "";
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
