package com.belsarel;

// SKELETON: replaced by the TO backend
public class TOSplashAd {
    public static void ShowSplash(String kpId) { }
    public static void CloseSplash(android.app.Activity context) { }
}
