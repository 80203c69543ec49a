/*
 * Stand-in for the YouTube player library's view. Playing needs the video server, so this plays
 * nothing: it shows, as text, the id of the video loaded and whether it is paused, and has a
 * full-screen button that enters and leaves full screen and tells the full-screen listeners.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class YouTubePlayerView extends LinearLayout implements LifecycleObserver {

    private TextView statusView;
    private PlayerUIController playerUIController;
    private ArrayList<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<YouTubePlayerFullScreenListener>();
    private boolean fullScreen = false;
    private int heightBeforeFullScreen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(33, 33, 33));
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        addView(statusView);
        Button fullScreenButton = new Button(context);
        fullScreenButton.setText("Full screen");
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }
            }
        });
        addView(fullScreenButton);
        ImageView customAction1 = new ImageView(context);
        customAction1.setVisibility(GONE);
        addView(customAction1);
        playerUIController = new PlayerUIController(customAction1);
    }

    /**
     * Hands the listener a new player, whose listeners hear onReady once the main thread is idle.
     */
    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        // The handleNetworkEvents argument is ignored and onInitSuccess runs at once, unlike the
        // library, which first loads its player in a web view.
        final Player player = new Player();
        listener.onInitSuccess(player);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AbstractYouTubePlayerListener playerListener : player.listeners) {
                    playerListener.onReady();
                }
            }
        });
    }

    /**
     * The body is empty in this stub; the library's release tears down the player's web view.
     */
    public void release() {
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public boolean removeFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.remove(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        fullScreen = true;
        ViewGroup.LayoutParams params = getLayoutParams();
        heightBeforeFullScreen = params.height;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        fullScreen = false;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = heightBeforeFullScreen;
        setLayoutParams(params);
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    private class Player implements YouTubePlayer {
        private ArrayList<AbstractYouTubePlayerListener> listeners = new ArrayList<AbstractYouTubePlayerListener>();
        private String videoId;

        @Override
        public void addListener(AbstractYouTubePlayerListener listener) {
            listeners.add(listener);
        }

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            // This stub ignores startSeconds and plays nothing, unlike the library, which starts
            // the video at that second.
            this.videoId = videoId;
            statusView.setText("Playing " + videoId);
        }

        @Override
        public void pause() {
            statusView.setText("Paused " + videoId);
        }
    }
}
