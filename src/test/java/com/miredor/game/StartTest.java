/*
 * Checks, under Robolectric, what WXEntryActivity does once started: the Unity player sits under
 * the start overlay, and closing the overlay starts anti-addiction only when the TapTapAnt
 * meta-data is 1. It also checks that the static helpers reach the toast, intent, alarm and exit
 * calls, and that life-cycle, input and memory calls reach the player's recorded events. The tests
 * share static state (WXEntryActivity's fields, AntiAddictionUIKit.startedUserId and the player's
 * event list), so a test resets what it checks first. Calls that end in System.exit run through
 * exitStatusOf, which turns the exit into a caught exception so the test can go on and check the
 * status.
 */
package com.miredor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.miredor.game.wxapi.WXEntryActivity;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Arrays;

/** The start, the start overlay, the small calls and the life cycle. */
public class StartTest extends GameTestBase {
    @Test
    public void startShowsUnityPlayerUnderStartOverlay() {
        // The player is child 0 and the overlay is the last child, so the overlay is drawn over
        // the player until it is closed.
        assertSame(WXEntryActivity.mUnityPlayer, content().getChildAt(0));
        assertSame(WXEntryActivity.gameAdvice, content().getChildAt(content().getChildCount() - 1));
        assertNotNull(((ImageView) WXEntryActivity.gameAdvice.getChildAt(0)).getDrawable());
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    @Test
    public void closingOverlayWithAntiAddictionOffStartsNothing() {
        // Cleared first because the field is static and an earlier test may have left an id in it.
        AntiAddictionUIKit.startedUserId = null;
        // No TapTapAnt meta-data is set here, so closing only takes the overlay off the screen.
        WXEntryActivity.CloseGameAdvice();
        assertEquals(-1, content().indexOfChild(WXEntryActivity.gameAdvice));
        assertNull(AntiAddictionUIKit.startedUserId);
    }

    @Test
    public void closingOverlayWithAntiAddictionOnKeepsDeviceIdAndExitsWithoutRealName() {
        // Clearing the saved id makes the close generate a new one, which the next lines check.
        activity.getSharedPreferences("uuid_save", 0).edit().clear().commit();
        // Sets TapTapAnt to 1 in the app's meta-data, so this close also starts anti-addiction.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putInt("TapTapAnt", 1);
        WXEntryActivity.CloseGameAdvice();
        String deviceId = activity.getSharedPreferences("uuid_save", 0).getString("uuid_save", "");
        // 36 is the length of a UUID in its usual text form: 32 hex digits and 4 hyphens.
        assertEquals(36, deviceId.length());
        assertEquals(deviceId, AntiAddictionUIKit.startedUserId);
        assertEquals("您的账号没有进行实名认证", ShadowToast.getTextOfLatestToast());
        // The dialog can't be cancelled and has no visible negative button, so its positive button
        // is the only way out, and that exits with status 0.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(0, exitStatusOf(() -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }));

        // A second start reads the saved id back instead of making a new one, so the user id stays
        // the same.
        WXEntryActivity.SetTapTapAnt();
        assertEquals(deviceId, AntiAddictionUIKit.startedUserId);
    }

    @Test
    public void smallCalls() {
        // getTime gives epoch seconds as text; the delta of 1 covers a second boundary crossed
        // between the two clock reads, e.g. 41.999 s read as 41 and then 42.
        assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(WXEntryActivity.getTime()), 1);

        WXEntryActivity.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        assertTrue(activity.joinQQGroup("k123"));
        // The key ends the opened URI as the encoded parameter &k=k123, where %26 is & and %3D is
        // =.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("%26k%3Dk123"));
        WXEntryActivity.UpdateUnityGame("https://example.com/game.apk");
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://example.com/game.apk", update.getDataString());

        WXEntryActivity.onclickCount = 4;
        WXEntryActivity.setOnClickClear();
        assertEquals(0, WXEntryActivity.getOnclickCount());

        assertEquals(0, exitStatusOf(WXEntryActivity::userLogout));
        // ReStartApp must set an alarm about 3000 ms ahead before it exits; with now at 10000 the
        // trigger must fall between 12500 and 13500.
        long now = System.currentTimeMillis();
        assertEquals(0, exitStatusOf(WXEntryActivity::ReStartApp));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(now + 3000, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs(), 500);
    }

    @Test
    public void lifeCycleIsHandedToUnityPlayer() {
        // Events from starting the activity are cleared, so the list below holds only this test's
        // calls.
        UnityPlayer player = WXEntryActivity.mUnityPlayer;
        player.events.clear();
        controller.pause().resume();
        activity.onWindowFocusChanged(true);
        // A multiple-characters event, a key down and a key up each reach the player, giving three
        // KeyEvent entries.
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        MotionEvent touch = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
        activity.onTouchEvent(touch);
        activity.onGenericMotionEvent(touch);
        activity.onLowMemory();
        // Low memory and the critical trim level each record lowMemory, while the moderate level
        // records nothing: three calls give two entries.
        activity.onTrimMemory(WXEntryActivity.TRIM_MEMORY_RUNNING_MODERATE);
        activity.onTrimMemory(WXEntryActivity.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onConfigurationChanged(new Configuration());
        controller.newIntent(new Intent().putExtras(new Bundle()));
        assertEquals(Arrays.asList("pause", "resume", "windowFocusChanged true", "injectEvent KeyEvent",
                "injectEvent KeyEvent", "injectEvent KeyEvent", "injectEvent MotionEvent", "injectEvent MotionEvent",
                "lowMemory", "lowMemory", "configurationChanged", "newIntent"), player.events);

        // A quitting player kills the app's own process, which the shadow records.
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        controller.pause().stop().destroy();
        assertEquals("destroy", player.events.get(player.events.size() - 1));
    }

    /** Runs r and returns the status it exits the process with; fails when it does not exit. */
    static int exitStatusOf(Runnable r) {
        // SecurityException is unchecked, so Exit can leave System.exit through a Runnable and be
        // caught below with its status.
        class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so other checks, including putting the old manager
        // back in finally, are not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // System.exit calls checkExit before halting, so throwing here stops the exit and
                // carries the status to the catch.
                throw new Exit(status);
            }
        });
        try {
            r.run();
        } catch (Exit exit) {
            return exit.status;
        } finally {
            // The previous manager is restored whether r exits, returns or throws something else.
            System.setSecurityManager(before);
        }
        // Reached only when r returns without exiting; fail throws, and the return is there only
        // because Java needs one on this path.
        fail("did not exit");
        return -1;
    }
}
