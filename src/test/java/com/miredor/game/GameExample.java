/*
 * Runs one scripted play session as a single Robolectric test with no assertions. It starts
 * WXEntryActivity, grants and checks permissions2, starts the ad network, shows a banner and a
 * rewarded video, then closes the video with its on-screen close button. Results appear only as
 * printed output, including ShowReward's return code. Each idle of the main looper lets posted ad
 * work finish before the next step.
 */
package com.miredor.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belsarel.BannerAd;
import com.belsarel.RewardAd;
import com.miredor.game.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: Android launches the game, then this does the game scripts' part and the
 * Unity player stand-in prints each message it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // Built directly rather than through GameTestBase.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXEntryActivity.CloseGameAdvice();
        shadowOf(activity.getApplication()).grantPermissions(WXEntryActivity.permissions2);
        WXEntryActivity.CheckPermissions(2, 1, true);
        WXEntryActivity.SetInitAd();
        BannerAd.Instance().Init("8000000001", 7);
        BannerAd.Instance().ShowBanner();
        shadowOf(Looper.getMainLooper()).idle();
        RewardAd.Instance().InitRewardAd("9000000001", "7");
        RewardAd.Instance().LoadReward("k1");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("ShowReward returned " + RewardAd.Instance().ShowReward("p1"));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the last child of the content view as the video's view. If no 关闭 button is inside
        // it, closeButton returns null and the click throws.
        closeButton(content.getChildAt(content.getChildCount() - 1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first, with children in index order, and the first match wins. contentEquals
     * accepts any CharSequence as the button text.
     */
    private static View closeButton(View view) {
        if (view instanceof Button && "关闭".contentEquals(((Button) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = closeButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
