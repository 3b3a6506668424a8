// SKELETON: replaced by the GroMore backend
package com.bytedance.msdk.api.v2.ad.splash;

public class GMSplashAd {
}
