/*
 * Shows one of two child fragments, cat or dog, in the content area, switched by two image buttons
 * with a selection indicator under each. onCreateView takes the child fragment manager, looks up
 * any children it restored by tag, and then calls initViews, which wires the buttons and adds the
 * cat fragment when none was found. onClick hides the current child and shows the other one. It
 * creates and adds the dog fragment on its first selection, so each child is added once and after
 * that is only hidden or shown, keeping its state.
 */
package com.prirozo.petsound;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.huanglaodao.voc.catsound.R;
import com.prirozo.petsound.petFragment.CatFragment;
import com.prirozo.petsound.petFragment.DogFragment;

public class AnimalSoundsFragment extends Fragment implements View.OnClickListener{
    /**
     * Each child is null until it is found by tag or created, and is then reused rather than
     * replaced.
     */
    private Fragment catFragment;
    private Fragment dogFragment;

    private View rootView;
    private ImageButton catButton;
    private ImageButton dogButton;
    private FragmentManager childFragmentManager;
    private ImageView catSelected;
    private ImageView dogSelected;

    /**
     * Puts text into the argument bundle under the key "text", which the platform keeps and
     * restores with the fragment.
     */
    public static AnimalSoundsFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("text", text);
        AnimalSoundsFragment fragment = new AnimalSoundsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Needs rootView and childFragmentManager already set by onCreateView. It registers this
     * fragment as the click listener for both buttons, so onClick tells them apart by view id.
     */
    void initViews() {
        catButton = rootView.findViewById(R.id.mao);
        dogButton = rootView.findViewById(R.id.gou);
        catSelected = rootView.findViewById(R.id.maoSele);
        dogSelected = rootView.findViewById(R.id.gouSele);
        catSelected.setVisibility(View.VISIBLE);
        dogSelected.setVisibility(View.INVISIBLE);
        catButton.setOnClickListener(this);
        dogButton.setOnClickListener(this);
        // The cat tab starts selected with its fragment added. The indicator visibility set above
        // must match this. A recreated view keeps the cat fragment the manager restored.
        if (catFragment == null) {
            catFragment = new CatFragment();
            childFragmentManager.beginTransaction().add(R.id.content, catFragment, "cat").commit();
        }
    }

    @Override
    public void onClick(View view) {
        // One transaction per click collects the hide, show or add steps, so they apply together
        // at the commit at the end. The default case returns without committing.
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.gou:
                // The pressed tab gets its highlighted drawable and the other tab its plain one,
                // so the icons and indicators agree.
                dogButton.setImageDrawable(getResources().getDrawable(R.drawable.dogclick));
                catButton.setImageDrawable(getResources().getDrawable(R.drawable.cat));
                catSelected.setVisibility(View.INVISIBLE);
                dogSelected.setVisibility(View.VISIBLE);

                if (catFragment != null) {
                    fragmentTransaction.hide(catFragment);
                }
                // The dog fragment is created on the first dog click only. Later clicks show it
                // again with the state it kept while hidden.
                if (dogFragment != null) {
                    fragmentTransaction.show(dogFragment);
                } else {
                    dogFragment = new DogFragment();
                    fragmentTransaction.add(R.id.content, dogFragment, "dog");
                }
                break;
            case R.id.mao:
                catButton.setImageDrawable(getResources().getDrawable(R.drawable.catclick));
                dogButton.setImageDrawable(getResources().getDrawable(R.drawable.dog));
                catSelected.setVisibility(View.VISIBLE);
                dogSelected.setVisibility(View.INVISIBLE);

                if (dogFragment != null) {
                    fragmentTransaction.hide(dogFragment);
                }
                // catFragment is set in initViews before any click can arrive, so this branch
                // always shows it.
                if (catFragment != null) {
                    fragmentTransaction.show(catFragment);
                } else {
                    fragmentTransaction.add(R.id.content, catFragment);
                }
                break;
            default:
                return;
        }
        fragmentTransaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.robot_sound,container,false);
        // Child fragments must use the child manager so they belong to this fragment. It must exist
        // before initViews, and so must the children it restored after a recreation.
        childFragmentManager = getChildFragmentManager();
        // On a first creation both lookups return null.
        catFragment = childFragmentManager.findFragmentByTag("cat");
        dogFragment = childFragmentManager.findFragmentByTag("dog");
        initViews();
        return rootView;
    }
}
