/*
 * Test helpers shared with AppTest, plus a test that prints the main screen. launch starts the
 * package's launcher intent and then whatever activity that launcher started. start builds any
 * activity from an intent's component and runs it until it is visible. shownList reads the first
 * child of the mainfrm container as a ListView.
 */
package com.belbevan.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belbevan.ramanandsagar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher icon would, in Robolectric, and prints what the main screen shows.
 * Run by name: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Launches the manifest's launcher activity and follows it into the activity it opens.
     */
    static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is expected to start another activity during setup; if it starts none,
        // getNextStartedActivity gives null and start fails on it.
        Activity launcher = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return start(shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * Starts the activity that an intent names, through create, start, resume and visible.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The intent must name an explicit component. Because of the unchecked cast, a wrong T
        // only fails where the caller uses the result.
        Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static ListView shownList(Activity activity) {
        // Casts without checking: if the first child of mainfrm is not a ListView, this throws
        // ClassCastException.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.mainfrm)).getChildAt(0);
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        System.out.println("Main screen: " + main.getSupportActionBar().getTitle());
        ListView videos = shownList(main);
        for (int i = 0; i < videos.getAdapter().getCount(); i++) {
            System.out.println("  " + videos.getAdapter().getItem(i));
        }
    }
}
