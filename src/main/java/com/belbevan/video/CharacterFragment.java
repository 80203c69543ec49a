/*
 * Shows character groups from the local database as a vertical list. Each row has a header taken
 * from the group's getStartWith value and one inflated line per character in the group.
 * onCreateView inflates the layout and calls loadCharacters, which opens the database if needed,
 * fetches the groups and hands them to a CharacterAdapter. Tapping a character starts
 * StoryActivity with that character's id and the type "CHARACTER" when NetworkUtil reports online;
 * otherwise it shows the no-internet dialog. onDestroy closes the database.
 */
package com.belbevan.video;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belbevan.ramanandsagar.R;
import com.belbevan.video.db.DatabaseHelper;
import com.belbevan.video.model.Character;
import com.belbevan.video.model.CharacterGroup;

import java.util.ArrayList;

public class CharacterFragment extends Fragment {
    View rootView;
    Context context;
    AdView adView;
    AdRequest adRequest;
    RecyclerView recyclerView;
    CharacterAdapter adapter;
    DatabaseHelper database = null;
    public ArrayList<CharacterGroup> characters = new ArrayList<CharacterGroup>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.character_fragment, null);
        context =  getActivity();
        loadCharacters();
        return rootView;
    }

    @SuppressWarnings({ "unused", "null", "static-access" })
    public void loadCharacters(){
        if (adView != null) {
            adView.loadAd(adRequest);
        }
        try {
            // An open helper is reused. A new one is built only when none exists or the current
            // one reports closed. A failure to open is logged and printed rather than thrown, so
            // the list setup below still runs.
            if (database == null || !database.isOpen()) {
                database = new DatabaseHelper(context);
                database.open();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.log("Error in DB open", e.toString());
        }
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        // The list is cleared and then replaced by the database's result. If the query throws, the
        // field keeps the emptied list, so the adapter shows no rows rather than stale ones.
        characters.clear();
        try {
            characters = database.getCharacterList();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        adapter = new CharacterAdapter(characters,context);
        recyclerView.setAdapter(adapter);

    }


    /**
     * Renders one row per CharacterGroup. The adapter keeps the list reference it was constructed
     * with, so getItemCount and binding follow that list, not later reassignments of the
     * fragment's field.
     */
    public class CharacterAdapter extends RecyclerView.Adapter {

        private ArrayList<CharacterGroup> characters;
        private Context context;

        /**
         * The cast holds because onCreateViewHolder always builds a CharacterViewHolder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((CharacterViewHolder) holder, position);
        }

        public CharacterAdapter(ArrayList<CharacterGroup> characters,Context con) {
            this.characters = characters;
            context = con;
        }

        public CharacterViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.character_list_item, parent, false);
            return new CharacterViewHolder(v);
        }

        public void bindItem( CharacterViewHolder holder,final int position){
            CharacterGroup group = characters.get(position);

            holder.headerView.setText(String.valueOf(group.getStartWith()));
            ViewGroup linearLayout = holder.itemsLayout;
            ArrayList<Character> list = group.getCharacters();

            try {
                // Row views are recycled, so the children left by a previously bound group are
                // removed first. Without this, the character lines of several groups would pile up
                // in one row.
                linearLayout.removeAllViews();
                for(int i=0; i<list.size(); i++) {
                    View view = LayoutInflater.from(linearLayout.getContext()).inflate(
                            R.layout.character_list_item2, linearLayout, false);
                    TextView name = (TextView) view.findViewById(R.id.txtName);
                    final Character ch  = list.get(i);
                    // bullet before each character name
                    name.setText("\u25CF"+" ");
                    name.append(ch.getName());
                    linearLayout.addView(view);
                    // ch is a final local made fresh in each iteration, so each click listener
                    // captures its own character. The "Id" and "type" extras tell StoryActivity
                    // which record to load and that it is a character.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtil.isOnline(context)) {
                                NetworkUtil.showNoInternetDialog(context);
                            } else {
                                context.startActivity(new Intent(context, StoryActivity.class)
                                        .putExtra("Id", ch.getId()).putExtra("type", "CHARACTER"));
                            }
                        }
                    });
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // One item per group, not per character; the characters of a group are nested inside
            // that group's row.
            return characters.size();
        }

        public class CharacterViewHolder extends RecyclerView.ViewHolder{
            public TextView headerView;
            LinearLayout itemsLayout;

            public CharacterViewHolder(View v) {
                super(v);
                headerView = (TextView) v.findViewById(R.id.txtHeader);
                itemsLayout = (LinearLayout)v.findViewById(R.id.lltItems);


            }

        }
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
        // Closes the helper opened in loadCharacters. It is null only if the helper was never
        // constructed.
        if (database != null) {
            database.close();
        }
    }
}
