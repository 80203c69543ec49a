/*
 * Holds a video id, its title and a hidden flag; only the flag can change after construction.
 */
package com.belbevan.video.model;

/**
 * One entry of the home list. Hidden marks the entry now playing, which the list below the player
 * leaves out.
 */
public class Video {

    /**
     * False by default, so every new entry is listed until something sets the flag.
     */
    private boolean hidden = false;
    private String title = "";
    private String videoId = "";

    public Video(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
