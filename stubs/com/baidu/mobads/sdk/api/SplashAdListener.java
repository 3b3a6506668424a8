// Stand-in for BaiDu (百青藤), an ad service not to be had here. See BDAdConfig.
package com.baidu.mobads.sdk.api;

public interface SplashAdListener {
    void onADLoaded();

    void onAdFailed(String reason);
}
