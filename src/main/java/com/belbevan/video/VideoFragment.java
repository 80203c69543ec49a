/*
 * Lists the title of every entry in BaseActivity.videos, hidden or not. A tap starts
 * PlayVideoActivity with the tapped row as the extra "position".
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
import com.belbevan.video.MyAppData.BaseActivity;
import com.belbevan.video.model.Video;

import java.util.ArrayList;

/**
 * The home list: every video's title; a tap plays that video.
 */
public class VideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> titles = new ArrayList<String>();
        // Reads the static list as it is now; if the launcher has not filled it yet, the list
        // shown is empty.
        for (Video video : BaseActivity.videos) {
            titles.add(video.getTitle());
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.character_list_item2, R.id.txtName, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every entry is listed, so the row position equals the index in
                // BaseActivity.videos.
                startActivity(new Intent(getActivity(), PlayVideoActivity.class).putExtra("position", position));
            }
        });
        return listView;
    }
}
