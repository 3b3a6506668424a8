package com.ads.demo.config;

// SKELETON: replaced by the TopOn backend
public class TOAdManagerHolder {
    public static void init(android.content.Context context, String appId, String appKey) { }
}
