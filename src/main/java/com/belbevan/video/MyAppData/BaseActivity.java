/*
 * Runs once per launch as a pass-through: it rebuilds the static video list from scratch and
 * finishes, so pressing back in MainActivity does not return here.
 */
package com.belbevan.video.MyAppData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belbevan.ramanandsagar.R;
import com.belbevan.video.MainActivity;
import com.belbevan.video.model.Video;

import java.util.ArrayList;

/**
 * The launcher: fills videos from the bundled id and title arrays, then opens MainActivity.
 */
public class BaseActivity extends Activity {

    /**
     * Static and filled only here, so it stays empty until this activity has run.
     */
    public static ArrayList<Video> videos = new ArrayList<Video>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] ids = getResources().getStringArray(R.array.video_ids);
        String[] titles = getResources().getStringArray(R.array.video_titles);
        videos.clear();
        // titles must have at least as many entries as ids, or the loop throws; any extra titles
        // are ignored.
        for (int i = 0; i < ids.length; i++) {
            videos.add(new Video(ids[i], titles[i]));
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
