package com.ads.demo.config;

// SKELETON: replaced by the ToBid backend
public class ToBidAdManagerHolder {
    public static void init(android.content.Context context) { }
}
