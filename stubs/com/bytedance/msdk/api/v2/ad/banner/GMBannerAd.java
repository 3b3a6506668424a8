// SKELETON: replaced by the GroMore backend
package com.bytedance.msdk.api.v2.ad.banner;

public class GMBannerAd {
}
