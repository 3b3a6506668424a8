package com.miredor.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eachother.AndroidUnityTools;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the game as Android does and reads what the Unity player stand-in was sent. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<WXEntryActivity> controller;
    protected WXEntryActivity activity;
    /** The ad settings as the manifest gave them, put back before each test. */
    private static String[] adSettings;

    @Before
    public void startGame() {
        // messages is static, so it is cleared to let sent() see only this test's messages.
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(WXEntryActivity.class).setup();
        activity = controller.get();
        // Read once, after the first activity's setup has filled the values and before any test
        // changes them; later tests get the same values back.
        if (adSettings == null) {
            adSettings = new String[]{AndroidUnityTools.sdk_ad_channel, AndroidUnityTools.sdk_app_id, AndroidUnityTools.sdk_app_key};
        }
        AndroidUnityTools.sdk_ad_channel = adSettings[0];
        AndroidUnityTools.sdk_app_id = adSettings[1];
        AndroidUnityTools.sdk_app_key = adSettings[2];
    }

    /** Starts the ad network of the given channel, as the game does, and forgets its ad objects. */
    protected void startAds(String channel, Class<?>... singletons) {
        // The singletons are forgotten before the forced start so that the facades build fresh ad
        // objects for the new channel.
        AndroidUnityTools.sdk_ad_channel = channel;
        for (Class<?> singleton : singletons) {
            forget(singleton);
        }
        WXEntryActivity.SetInitAd(true);
        idle();
    }

    /** Sets the class's static "instance" to null, so its next Instance() is new. */
    protected static void forget(Class<?> singleton) {
        // Only a static field named instance works; a class without one fails the test with an
        // AssertionError.
        try {
            Field field = singleton.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the tasks that are due now without moving the clock; delayed tasks need idleFor.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward, for example 3000 ms for a banner's return or 5000 ms for a
     * splash to go.
     */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts sent to object.method, in order. */
    protected static List<String> sent(String object, String method) {
        List<String> texts = new ArrayList<>();
        // Messages have the form "object|method|text". The trailing bar stops a method name from
        // matching a longer one, and the returned texts keep any bars of their own.
        String prefix = object + "|" + method + "|";
        for (String message : UnityPlayer.messages) {
            if (message.startsWith(prefix)) {
                texts.add(message.substring(prefix.length()));
            }
        }
        return texts;
    }

    protected ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The first shown text view below root whose text is text, or null. */
    protected static TextView find(View root, String text) {
        // Depth-first, comparing characters so that styled text matches by content; visibility is
        // not checked.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
