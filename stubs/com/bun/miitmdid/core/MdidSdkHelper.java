// Stand-in for the MSA OAID SDK (a device service, not to be had here). The device's OAID is a
// random id made on first use and kept in the app's preferences, as a device keeps its own.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public final class MdidSdkHelper {
    public static int startCount;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        startCount++;
        SharedPreferences preferences = context.getSharedPreferences("standin_oaid", 0);
        String oaid = preferences.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            preferences.edit().putString("oaid", oaid).commit();
        }
        String id = oaid;
        // Answers before returning and always returns 0; the MSA SDK can return error codes
        // instead.
        listener.OnSupport(true, () -> id);
        return 0;
    }
}
