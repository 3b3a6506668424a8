// Stand-in for BaiDu (百青藤), an ad service not to be had here. See BDAdConfig.
package com.baidu.mobads.sdk.api;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdClose(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();
}
