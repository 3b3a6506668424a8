// Stand-in for TapTap's anti-addiction SDK (a real-name sign-in service, not to be had here).
package com.tapsdk.antiaddictionui;

import java.util.Map;

public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> extras);
}
