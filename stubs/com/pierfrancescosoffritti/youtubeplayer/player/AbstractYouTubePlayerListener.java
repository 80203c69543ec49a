/*
 * Stand-in for the YouTube player library's listener base: the one event the app listens for.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {

    public void onReady() {
    }
}
