/*
 * Tab page with one button that opens PlayGameActivity. The title and subtitle given to
 * newInstance travel in the argument bundle and are read back in onCreate. A click disables the
 * button so repeated taps cannot start the game several times, and onResume, which runs again when
 * the game closes, enables it.
 */
package com.prirozo.petsound;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.huanglaodao.voc.catsound.R;
import com.prirozo.petsound.petFragment.BaseFragment;

public class GameFragment extends BaseFragment{
    private String title;
    private String subtitle;
    private Context context=this.getContext();
    private  Boolean clicked=false;
    private View rootView;
    private ImageButton playButton;
    public static GameFragment newInstance(String title, String subtitle) {
        GameFragment fragment = new GameFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putString("param2", subtitle);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built without newInstance, both fields stay
        // null.
        if (getArguments() != null) {
            title = getArguments().getString("param1");
            subtitle = getArguments().getString("param2");

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.game_sound,container,false);

        playButton = rootView.findViewById(R.id.pz);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            playButton.setEnabled(false);
                Intent mainIntent = new Intent(getActivity(), PlayGameActivity.class);
                startActivity(mainIntent);

            }
        });
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // By the time onResume runs, onCreateView has already set playButton.
        playButton.setEnabled(true);
    }
}
