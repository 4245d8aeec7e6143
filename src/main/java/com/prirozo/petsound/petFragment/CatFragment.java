/*
 * A fragment whose view is a board of buttons, one for each raw sound resource returned by
 * getSoundIds, added in array order. Each button plays its sound through one MediaPlayer shared by
 * all buttons. That player is released on each new tap and again when the fragment is destroyed.
 */
package com.prirozo.petsound.petFragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.huanglaodao.voc.catsound.R;

/**
 * The cat sounds board: one button a sound in res/raw, a tap plays it.
 */
public class CatFragment extends BaseFragment {
    private MediaPlayer mediaPlayer;

    protected int[] getSoundIds() {
        // Thirty ids, cat_01 to cat_30; this order is the order of the buttons on the board.
        return new int[]{R.raw.cat_01, R.raw.cat_02, R.raw.cat_03, R.raw.cat_04, R.raw.cat_05, R.raw.cat_06,
                R.raw.cat_07, R.raw.cat_08, R.raw.cat_09, R.raw.cat_10, R.raw.cat_11, R.raw.cat_12,
                R.raw.cat_13, R.raw.cat_14, R.raw.cat_15, R.raw.cat_16, R.raw.cat_17, R.raw.cat_18,
                R.raw.cat_19, R.raw.cat_20, R.raw.cat_21, R.raw.cat_22, R.raw.cat_23, R.raw.cat_24,
                R.raw.cat_25, R.raw.cat_26, R.raw.cat_27, R.raw.cat_28, R.raw.cat_29, R.raw.cat_30};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sound_board, container, false);
        LinearLayout board = rootView.findViewById(R.id.board);
        // soundId is final so that each button's listener captures its own id.
        for (final int soundId : getSoundIds()) {
            Button button = new Button(getContext());
            // The label is the resource's entry name, so R.raw.cat_07 shows as "cat_07".
            button.setText(getResources().getResourceEntryName(soundId));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    play(soundId);
                }
            });
            // Buttons are appended to R.id.board in the order of getSoundIds.
            board.addView(button);
        }
        return rootView;
    }

    /**
     * A new tap stops the sound still playing.
     */
    private void play(int soundId) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // MediaPlayer.create prepares the player for the raw resource, so start can follow
        // immediately.
        mediaPlayer = MediaPlayer.create(getContext(), soundId);
        mediaPlayer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Frees the player when the fragment ends, and setting it to null keeps a later
            // release from reaching an already released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
