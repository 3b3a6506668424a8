// Shared by the ad network stand-ins in stubs/ (the ad services are not to be had here): the plain
// placeholder an ad shows, the full-screen cover with its "关闭" button, and delivery of callbacks
// on the main thread, where the networks deliver theirs.
package com.standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {
    }

    /** Runs r on the main thread after the current work, as a network answers a request. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A solid block with the placement id as white text; a click on it runs onClick. */
    public static TextView block(Context context, String placementId, int color, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(placementId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        return view;
    }

    /**
     * Covers the activity's content with a black full-screen layer holding content and a "关闭"
     * button; the button removes the layer and then runs onClose. Returns the layer.
     */
    public static FrameLayout cover(Activity activity, View content, Runnable onClose) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.BLACK);
        layer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layer.addView(closeButton(activity, () -> {
            root.removeView(layer);
            if (onClose != null) {
                onClose.run();
            }
        }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    /** A light grey "关闭" button with black text that runs onClose. */
    public static Button closeButton(Context context, Runnable onClose) {
        Button close = new Button(context);
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setOnClickListener(v -> onClose.run());
        return close;
    }

    /** An ad's own view: the placement's block, a "关闭" button when it can be closed, and a hook for its first showing. */
    public static class Placeholder extends FrameLayout {
        private Runnable onShown;

        public Placeholder(Context context) {
            super(context);
        }

        /** Shows the placement's block; a click runs onClick, the "关闭" button (when onClose is given) onClose. */
        public void fill(String placementId, int color, Runnable onClick, Runnable onClose) {
            removeAllViews();
            addView(block(getContext(), placementId, color, onClick), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (onClose != null) {
                addView(closeButton(getContext(), onClose), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
        }

        /** Runs r on the main thread once, the first time this view is shown on screen. */
        public void whenShown(Runnable r) {
            onShown = r;
            checkShown();
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            checkShown();
        }

        @Override
        protected void onVisibilityChanged(View changedView, int visibility) {
            super.onVisibilityChanged(changedView, visibility);
            checkShown();
        }

        private void checkShown() {
            if (onShown != null && isShown()) {
                post(onShown);
                onShown = null;
            }
        }
    }
}
