/*
 * Plays a video in an embedded YouTube player above a list of the shared BaseActivity.videos
 * entries. onCreate calls setupPlayer only when NetworkUtil reports online. setupPlayer reads the
 * start index, marks that entry hidden, and initializes the player so it loads the entry's video
 * id once ready. Tapping a list item waits for AdManager's callback, then re-initializes the
 * player for that index, updates the title and hidden flags, and refreshes the adapter. Each
 * initialization reinstalls the full-screen listener, which switches orientation and system UI and
 * toggles a custom pause action.
 */
package com.belbevan.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.belbevan.ramanandsagar.R;
import com.belbevan.video.MyAppData.AdManager;
import com.belbevan.video.MyAppData.BaseActivity;

public class PlayVideoActivity extends AppCompatActivity {

    TextView titleView;
    int videoIndex;
    RecyclerView recyclerView;
    SubCategoryAdapter adapter;
    SubCategoryAdapter.OnItemClickListener itemClickListener;
    YouTubePlayerView playerView;
    Context context;
    /**
     * Assigned only in onReady, so onPause does nothing until a player has become ready.
     */
    private YouTubePlayer youTubePlayer;
    private FullScreenHelper fullScreenHelper;
    /**
     * The single full-screen listener currently registered on playerView. It is kept so the next
     * initialization can remove it before adding its own.
     */
    private YouTubePlayerFullScreenListener fullScreenListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        fullScreenHelper = new FullScreenHelper(this);
        context = this;
        // Offline, setupPlayer never runs, so the views and player fields stay null, and the
        // lifecycle methods below skip the player.
        if(!NetworkUtil.isOnline(context)){
            NetworkUtil.showNoInternetDialog(context);
        }else {
            setupPlayer();
        }
    }


    public void setupPlayer(){
        // Index into BaseActivity.videos, defaulting to 0 when no "position" extra is present. It
        // must be inside the list, or the get calls below throw.
        videoIndex = getIntent().getIntExtra("position",0);
        titleView = (TextView)findViewById(R.id.tv_currentplay);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        playerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        // playerView is registered as an observer of this activity's lifecycle, in addition to the
        // explicit release in onDestroy.
        getLifecycle().addObserver(playerView);

        itemClickListener = new SubCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int index) {
                AdManager.getInstance().showAd(new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // The same playerView is initialized again for the tapped index. The video
                        // id is read inside onReady from the index captured by this listener.
                        playerView.initialize(new YouTubePlayerInitListener() {
                            @Override
                            public void onInitSuccess(final YouTubePlayer player) {
                                player.addListener(new AbstractYouTubePlayerListener() {
                                    @Override
                                    public void onReady() {
                                        youTubePlayer = player;
                                        String videoId = BaseActivity.videos.get(index).getVideoId();
                                        player.loadVideo(videoId, 0);
                                    }

                                });

                                setupFullScreen(player);

                            }
                        },true);
                        titleView.setText(BaseActivity.videos.get(index).getTitle());
                        // Exactly one entry, the tapped one, ends up flagged hidden. For example,
                        // tapping index 2 in a five-item list sets hidden on 2 and clears it on 0,
                        // 1, 3 and 4. notifyDataSetChanged then rebinds every row with the new
                        // flags.
                        for (int i=0;i<BaseActivity.videos.size();i++){
                            if(index == i){
                                BaseActivity.videos.get(i).setHidden(true);
                            }else {
                                BaseActivity.videos.get(i).setHidden(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                },PlayVideoActivity.this);

            }
        };

        // The same flagging for the starting index runs before the adapter is created, so the
        // first bind already sees which entry is playing.
        for (int i=0;i<BaseActivity.videos.size();i++){
            if(videoIndex == i){
                BaseActivity.videos.get(i).setHidden(true);
            }else {
                BaseActivity.videos.get(i).setHidden(false);
            }
        }

        adapter = new SubCategoryAdapter(this,BaseActivity.videos,itemClickListener);
        recyclerView.setAdapter(adapter);

        titleView.setText(BaseActivity.videos.get(videoIndex).getTitle());
        playerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(final YouTubePlayer player) {
                player.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // The player is stored only once it is ready, and loadVideo starts the
                        // chosen id at 0 seconds.
                        youTubePlayer = player;
                        String videoId = BaseActivity.videos.get(videoIndex).getVideoId();
                        player.loadVideo(videoId, 0);
                    }

                });

                // Full-screen handling is attached to each newly initialized player, so the custom
                // pause action always targets the latest player.
                setupFullScreen(player);

            }
        },true);
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            // Releases the player view. It is null when the activity was opened offline and
            // setupPlayer never ran.
            playerView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null) {
            // On rotation, any open player menu is dismissed.
            playerView.getPlayerUIController().getMenu().dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves full screen first, and only a second back press finishes the activity.
        if (playerView != null && playerView.isFullScreen()) {
            playerView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    private void setupFullScreen(final YouTubePlayer player) {
        // The listener of an earlier initialization is removed, so only the current player's runs.
        if (fullScreenListener != null) {
            playerView.removeFullScreenListener(fullScreenListener);
        }
        fullScreenListener = new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // Entering full screen forces landscape, asks fullScreenHelper to hide, and adds
                // the pause action. Exiting does the reverse: portrait, show, and hide the action.
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenHelper.hide();
                setupCustomAction(player);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenHelper.show();
                hideCustomAction();
            }
        };
        playerView.addFullScreenListener(fullScreenListener);
    }

    private void setupCustomAction(final YouTubePlayer player) {
        // The custom action shows a pause icon and pauses the player passed in from
        // setupFullScreen.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_pause_36dp);

        playerView.getPlayerUIController().setCustomAction1(drawable, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null)
                    player.pause();
            }
        });
    }

    private void hideCustomAction() {
        // Only hides the action; the listener set in setupCustomAction stays attached and is
        // replaced at the next full-screen entry.
        playerView.getPlayerUIController().showCustomAction1(false);
    }

}
