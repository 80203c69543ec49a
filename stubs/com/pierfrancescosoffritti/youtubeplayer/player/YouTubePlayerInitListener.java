/*
 * Stand-in for the YouTube player library's init listener: hears of the player once it exists.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {

    void onInitSuccess(YouTubePlayer youTubePlayer);
}
