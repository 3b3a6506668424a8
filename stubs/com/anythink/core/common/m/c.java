// Stand-in for TopOn's countdown (com.anythink.core.common.m.c): runs its task once when the time is up, on the main looper.
package com.anythink.core.common.m;

import android.os.Handler;
import android.os.Looper;

public class c {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final long time;
    private final Runnable timeUp;

    public c(long time, Runnable task, byte unused) {
        this.time = time;
        this.timeUp = () -> task.run();
    }

    // 开始倒计时
    public void a() {
        MAIN.removeCallbacks(timeUp);
        MAIN.postDelayed(timeUp, time);
    }

    // 取消
    public void c() {
        MAIN.removeCallbacks(timeUp);
    }
}
