// Stand-in for BaiDu (百青藤), an ad service not to be had here. See BDAdConfig.
// loadExpressAd reports one response in onNativeLoad, or onNativeFail.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.standin.AdStandIn;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * The parameters are ignored and onNoAd never fires in this stub, while Baidu reports an empty
     * fill through onNoAd.
     */
    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        AdStandIn.post(() -> {
            String error = BDAdConfig.notStarted();
            if (error != null) {
                listener.onNativeFail(-1, error);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId)));
        });
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
