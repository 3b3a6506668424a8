package com.ads.demo.config;

// SKELETON: replaced by the GroMore backend
public class GMAdManagerHolder {
    public static void init(android.content.Context context) { }
}
