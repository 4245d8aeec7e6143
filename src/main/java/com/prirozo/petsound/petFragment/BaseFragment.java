package com.prirozo.petsound.petFragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's tab fragments. SoundListAdapter reports a row's delete button here.
 */
public class BaseFragment extends Fragment {
    /**
     * Nothing to delete here; fragments with a list override it.
     */
    public void onDeleteRequested(int position) {
    }
}
