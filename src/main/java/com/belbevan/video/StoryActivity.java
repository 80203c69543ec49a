/*
 * Shows the title and text of one story or character, loaded from the local database by the "Id"
 * and "type" extras. onCreate runs setupStory only when NetworkUtil reports online. setupStory
 * opens the database, puts the type into the toolbar title, fills the two text views from
 * getStoryDetails or getCharacterDetails, and then applies the saved font size. A font-size menu
 * stores "small", "medium" or "large" in default shared preferences and reapplies it at once, and
 * onPrepareOptionsMenu checks the matching item whenever the menu is shown.
 */
package com.belbevan.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belbevan.ramanandsagar.R;
import com.belbevan.video.db.DatabaseHelper;
import com.belbevan.video.model.Character;
import com.belbevan.video.model.Story;

public class StoryActivity extends AppCompatActivity {
    TextView storyView,titleView;
    AdRequest adRequest;
    AdView adView;
    Toolbar toolbar;
    Context context;
    DatabaseHelper database = null;
    /**
     * Defaults to 0 when the intent carries no "Id" extra.
     */
    int storyId = 0;
    private SharedPreferences prefs;
    /**
     * "STORY" selects the story query; any other type, such as "CHARACTER" from CharacterFragment,
     * selects the character query.
     */
    String storyType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        context = this;
        if (!NetworkUtil.isOnline(context)) {
            NetworkUtil.showNoInternetDialog(context);
        } else {
            setupStory();
        }
    }

    public void setupStory(){
        // prefs is assigned only here, so applyFontSize and the menu methods depend on setupStory
        // having run first.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        storyId = getIntent().getIntExtra("Id",0);
        storyType = getIntent().getStringExtra("type");
        adRequest = new AdRequest.Builder().build();
        if (adView != null) {
            adView.loadAd(adRequest);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // An open helper is reused and a new one is opened otherwise. An open failure is
            // logged instead of thrown, and the lookup below then fails inside its own try block.
            if (database == null || !database.isOpen()) {
                database = new DatabaseHelper(context);
                database.open();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.log("Error in DB open", e.toString());
        }
        titleView = (TextView) findViewById(R.id.txtTitle);
        storyView = (TextView) findViewById(R.id.txtStory);
        getSupportActionBar().setTitle(storyType);
        try {
            // Any failure in the lookup is caught, leaving the text views unfilled while the font
            // size and back button are still set up.
            if(storyType.equals("STORY")) {
                Story story = database.getStoryDetails(storyId);
                titleView.setText(story.getName());
                storyView.setText(story.getDescription());
            }else {
                Character character = database.getCharacterDetails(storyId);
                titleView.setText(character.getName());
                storyView.setText(character.getDescription());
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        applyFontSize();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void applyFontSize() {
        // The stored value defaults to "small". Sizes are in sp, with the title always 2 sp larger
        // than the body: small gives 18 and 16, medium 20 and 18, large 22 and 20. A stored value
        // matching none of these leaves the sizes unchanged.
        String fontSize = prefs.getString("fontSize", "small");
        if (fontSize.equalsIgnoreCase("small")) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP , 18);
            storyView.setTextSize(TypedValue.COMPLEX_UNIT_SP , 16);

        } else if (fontSize.equalsIgnoreCase("medium")) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP , 20);
            storyView.setTextSize(TypedValue.COMPLEX_UNIT_SP , 18);
        } else if (fontSize.equalsIgnoreCase("large")) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP , 22);
            storyView.setTextSize(TypedValue.COMPLEX_UNIT_SP , 20);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_font_size, menu);

        return true;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handled locally and returns true, so the toolbar's up arrow behaves exactly like the
            // back key.
            case android.R.id.home: // This is called when the Home (Up) button
                // is pressed
                // in the Action Bar.
                onBackPressed();
                return true;

            case R.id.menuSmall:
                // Each size item saves its choice with apply, which writes asynchronously, and
                // then resizes the text immediately from the preference just written.
                item.setChecked(true);
                prefs.edit().putString("fontSize", "small").apply();
                applyFontSize();
                return true;

            case R.id.menuMedium:
                item.setChecked(true);
                prefs.edit().putString("fontSize", "medium").apply();
                applyFontSize();
                return true;

            case R.id.menuLarge:
                item.setChecked(true);
                prefs.edit().putString("fontSize", "large").apply();
                applyFontSize();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // All three items are unchecked first so that at most one ends up checked. A stored value
        // matching none of them leaves all three unchecked.
        menu.findItem(R.id.menuSmall).setChecked(false);
        menu.findItem(R.id.menuMedium).setChecked(false);
        menu.findItem(R.id.menuLarge).setChecked(false);

        String fontSize = prefs.getString("fontSize", "small");
        if (fontSize.equalsIgnoreCase("small"))
            menu.findItem(R.id.menuSmall).setChecked(true);
        else if (fontSize.equalsIgnoreCase("medium"))
            menu.findItem(R.id.menuMedium).setChecked(true);
        else if (fontSize.equalsIgnoreCase("large"))
            menu.findItem(R.id.menuLarge).setChecked(true);

        return true;

    }


    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // Closes the helper opened in setupStory. It stays null when the activity was opened
        // offline.
        if (database != null) {
            database.close();
        }
    }
}
