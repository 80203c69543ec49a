/*
 * Stand-in for the YouTube player library's UI controller: the player's menu, and one custom
 * action button that shows the icon and runs the listener it is given.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class PlayerUIController {

    private ImageView customAction1;
    private PopupWindow menu;

    PlayerUIController(ImageView customAction1) {
        this.customAction1 = customAction1;
        menu = new PopupWindow(customAction1.getContext());
    }

    public PopupWindow getMenu() {
        return menu;
    }

    public void setCustomAction1(Drawable icon, View.OnClickListener listener) {
        customAction1.setImageDrawable(icon);
        customAction1.setOnClickListener(listener);
        showCustomAction1(true);
    }

    public void showCustomAction1(boolean show) {
        customAction1.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
