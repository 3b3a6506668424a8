package com.belsarel;

// SKELETON: replaced by the GMR backend
public class GMRSplashAd {
    public static void ShowSplash(String kpId) { }
    public static void CloseSplash(android.app.Activity context) { }
}
