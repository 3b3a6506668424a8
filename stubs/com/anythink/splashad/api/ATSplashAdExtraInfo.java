// Stand-in for the extra data TopOn hands with a splash dismissal (com.anythink.splashad.api.ATSplashAdExtraInfo).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
