// SKELETON: replaced by the GroMore backend
package com.bytedance.msdk.api.v2.ad.interstitialFull;

public class GMInterstitialFullAd {
}
