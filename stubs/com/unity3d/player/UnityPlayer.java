// Stand-in for the Unity engine's player view (the engine is not to be had here). It is a plain view
// that records what the activity hands it, and records and prints each message sent to the game.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    /** Every message sent to the game, in order, as "object|method|text". */
    public static final List<String> messages = new ArrayList<>();
    /** What the activity handed on to the player, in order. */
    public final List<String> events = new ArrayList<>();

    /**
     * In this stub lifecycleEvents is never called, so unload and quit are never reported, unlike
     * the real player, which reports both.
     */
    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(activity);
        currentActivity = activity;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static synchronized void UnitySendMessage(String gameObject, String method, String text) {
        String message = gameObject + "|" + method + "|" + text;
        messages.add(message);
        System.out.println("UnitySendMessage " + message);
    }

    public void newIntent(Intent intent) { events.add("newIntent"); }

    public void destroy() { events.add("destroy"); }

    public void pause() { events.add("pause"); }

    public void resume() { events.add("resume"); }

    public void lowMemory() { events.add("lowMemory"); }

    public void configurationChanged(Configuration configuration) { events.add("configurationChanged"); }

    public void windowFocusChanged(boolean hasFocus) { events.add("windowFocusChanged " + hasFocus); }

    public boolean injectEvent(InputEvent event) {
        events.add("injectEvent " + event.getClass().getSimpleName());
        return true;
    }
}
