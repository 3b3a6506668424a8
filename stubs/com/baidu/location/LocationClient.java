// Stand-in for Baidu's location SDK (a device's location service, not to be had here): it only
// counts its starts.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public static int startCount;

    public LocationClient(Context context) {
    }

    public void start() {
        startCount++;
    }
}
