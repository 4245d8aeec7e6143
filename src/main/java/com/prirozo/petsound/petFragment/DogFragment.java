package com.prirozo.petsound.petFragment;

import com.huanglaodao.voc.catsound.R;

/**
 * The dog sounds board, the same board as the cat's over the dog sounds.
 */
public class DogFragment extends CatFragment {
    @Override
    protected int[] getSoundIds() {
        return new int[]{R.raw.dog_01, R.raw.dog_02, R.raw.dog_03, R.raw.dog_04, R.raw.dog_05, R.raw.dog_06};
    }
}
