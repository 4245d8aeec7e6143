/*
 * Backs a ListView of saved sounds, each a map holding a String under "name" and "path". getView
 * binds the name and fresh click listeners to each row, reusing a recycled row when one is
 * offered. A tap plays the row's file through a single MediaPlayer owned by the adapter, and the
 * delete button passes the row position to the fragment, which decides what to remove.
 */
package com.prirozo.petsound.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huanglaodao.voc.catsound.R;
import com.prirozo.petsound.petFragment.BaseFragment;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A row a saved sound with its "name". A tap on the row plays the file at "path"; the delete
 * button hands the row's position to the fragment's onDeleteRequested.
 */
public class SoundListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Read on each call rather than copied, so the caller's changes appear after
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> sounds;
    private BaseFragment fragment;
    private MediaPlayer mediaPlayer;

    public SoundListAdapter(Activity activity, List<Map<String, Object>> sounds, BaseFragment fragment) {
        this.activity = activity;
        this.sounds = sounds;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return sounds.size();
    }

    @Override
    public Object getItem(int position) {
        return sounds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a row above is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old listeners; both are set again below so they point at this
        // position's sound.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.sound_item, parent, false);
        }
        final Map<String, Object> sound = sounds.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText((String) sound.get("name"));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play((String) sound.get("path"));
            }
        });
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured when this row was last bound.
                fragment.onDeleteRequested(position);
            }
        });
        return convertView;
    }

    private void play(String path) {
        // Releasing the previous player stops any sound still playing, so only one plays at a
        // time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepare is synchronous, so the file is read on the calling thread before playback
            // starts.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // On a bad path or unreadable file the error is only printed and nothing plays.
            e.printStackTrace();
        }
    }
}
