/*
 * Static helpers for screen size, dp conversion, resource lookup and time, plus static fields for
 * the game window and native slot sizes.
 */
package com.weeke.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.miredor.game.wxapi.WXEntryActivity;

public class Utils {
    //游戏设置的窗口和原生广告位（设计尺寸750宽）
    public static int game_width;
    public static int game_height;
    public static int vec_width;
    public static int vec_height;
    public static int vec_y;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Taken from the resource display metrics, which can be smaller than the full display height
     * that getRealHeight returns.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    //包括状态栏和导航栏的屏幕高度
    public static int getRealHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //按名称取资源id，如("layout", "banner_main")
    public static int getResourceData(String type, String name) {
        // getIdentifier returns 0 when no resource of that type and name exists.
        return WXEntryActivity.app.getResources().getIdentifier(name, type, WXEntryActivity.app.getPackageName());
    }

    //秒级时间戳
    public static long getSecondTimestampTwo() {
        // Integer division drops the milliseconds.
        return System.currentTimeMillis() / 1000;
    }
}
