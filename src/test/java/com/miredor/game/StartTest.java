package com.miredor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.miredor.game.wxapi.WXEntryActivity;

import org.junit.Test;

public class StartTest extends GameTestBase {
    @Test
    public void startShowsUnityPlayerUnderStartOverlay() {
        ViewGroup content = content();
        assertSame(WXEntryActivity.mUnityPlayer, content.getChildAt(0));
        assertSame(WXEntryActivity.gameAdvice, content.getChildAt(content.getChildCount() - 1));
        assertEquals(1, WXEntryActivity.gameAdvice.getChildCount());
    }
}
