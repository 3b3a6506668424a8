// Stand-in for ToBid's ad callbacks (ToBid is an ad service, not to be had here). Each ad type says
// which of them it calls and in what order; all come on the main thread.
package com.windmill.sdk;

import android.view.View;

public interface WMAdListener {
    default void onAdLoaded() {}

    default void onAdLoadError(String error) {}

    default void onRenderSuccess(View view) {}

    default void onAdShown() {}

    default void onAdClicked() {}

    default void onVideoComplete() {}

    default void onReward(boolean verified) {}

    default void onAdClosed() {}
}
