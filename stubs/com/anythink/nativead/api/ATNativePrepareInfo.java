// Stand-in for the click views an app may hand TopOn's native ad (com.anythink.nativead.api.ATNativePrepareInfo).
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
}
