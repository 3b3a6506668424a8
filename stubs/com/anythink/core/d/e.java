// Stand-in for a TopOn placement's settings from its dashboard (com.anythink.core.d.e): auto refresh and its interval.
package com.anythink.core.d;

public class e {
    private final int autoRefresh;
    private final long interval;

    public e(int autoRefresh, long interval) {
        this.autoRefresh = autoRefresh;
        this.interval = interval;
    }

    // 自动刷新：1 开
    public int ad() {
        return autoRefresh;
    }

    // 刷新间隔，毫秒
    public long ae() {
        return interval;
    }
}
