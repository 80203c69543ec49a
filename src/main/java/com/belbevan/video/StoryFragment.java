/*
 * Reads every story from the database once and shows the names in a list built in code. A tap
 * starts StoryActivity with the tapped story's id and the type "STORY".
 */
package com.belbevan.video;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belbevan.ramanandsagar.R;
import com.belbevan.video.db.DatabaseHelper;
import com.belbevan.video.model.Story;

import java.util.ArrayList;

/**
 * Lists the story names from the database; a tap opens that story.
 */
public class StoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The database is opened, read and closed before any view exists, so the list works from
        // this in-memory copy.
        DatabaseHelper database = new DatabaseHelper(getActivity()).open();
        final ArrayList<Story> stories = database.getStoryList();
        database.close();
        ArrayList<String> names = new ArrayList<String>();
        for (Story story : stories) {
            names.add(story.getName());
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.character_list_item2, R.id.txtName, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stories directly because names was filled in the same order,
                // one entry per story.
                startActivity(new Intent(getActivity(), StoryActivity.class)
                        .putExtra("Id", stories.get(position).getId()).putExtra("type", "STORY"));
            }
        });
        return listView;
    }
}
