/*
 * Shows the shared video list minus its hidden entries. Rows map back to list indexes by counting
 * visible entries, both when binding and in getItemCount, so the hidden flags are read afresh each
 * time. After a flag changes, the adapter must be notified before its rows reflect the change.
 */
package com.belbevan.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevan.ramanandsagar.R;
import com.belbevan.video.model.Video;

import java.util.ArrayList;

/**
 * Lists the titles of the videos not marked hidden. A tap reports the video's index in the whole
 * list, not its row.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.VideoViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private Context context;
    private ArrayList<Video> videos;
    private OnItemClickListener listener;

    public SubCategoryAdapter(Context context, ArrayList<Video> videos, OnItemClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.character_list_item2, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // With videos A, B (hidden) and C, row 1 maps to index 2, so that row shows C and a tap
        // reports 2.
        final int videoIndex = videoIndexAt(position);
        holder.titleView.setText(videos.get(videoIndex).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(videoIndex);
            }
        });
    }

    /**
     * Maps a row to the index in videos of the row-th video not hidden.
     */
    private int videoIndexAt(int row) {
        // The loop has no bound: row must be below getItemCount, or videos.get runs past the end
        // and throws. Because && short-circuits, row is decremented only on visible entries.
        for (int index = 0; ; index++) {
            if (!videos.get(index).isHidden() && row-- == 0) {
                return index;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the same visible entries that videoIndexAt walks, so the row count and the
        // mapping stay in step.
        int count = 0;
        for (Video video : videos) {
            if (!video.isHidden()) {
                count++;
            }
        }
        return count;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public VideoViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.txtName);
        }
    }
}
