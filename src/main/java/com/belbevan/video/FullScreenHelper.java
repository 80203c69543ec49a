/*
 * Puts the given activity's window into immersive full screen and back by setting system UI flags
 * on its decor view; each call replaces the whole flag set rather than adding to it.
 */
package com.belbevan.video;

import android.app.Activity;
import android.view.View;

/**
 * Hides the system bars while the player is in full screen and brings them back after.
 */
public class FullScreenHelper {

    private Activity activity;

    public FullScreenHelper(Activity activity) {
        this.activity = activity;
    }

    public void hide() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void show() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
