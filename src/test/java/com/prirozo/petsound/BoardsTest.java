/*
 * Drives the animal sounds tab. It checks that only the cat board exists at first, then switches
 * to the dog board and back with the mao and gou buttons. It taps every sound button on each board
 * and checks which raw resource the newest media player started. A Robolectric create listener
 * collects every MediaPlayer shadow into players, so the last element belongs to the latest click.
 * A final recreate checks the fragment counts after restoring.
 */
package com.prirozo.petsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.huanglaodao.voc.catsound.R;
import com.prirozo.petsound.petFragment.CatFragment;
import com.prirozo.petsound.petFragment.DogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoardsTest {
    /**
     * Shadows of created media players in creation order; assertPlays reads only the newest one.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Test
    public void switchesBoardsAndPlaysTheirSounds() {
        // Gives every data source a 1000 ms duration so the shadow player treats any source as
        // playable media.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<MainActivity> screen = MainScreen.start();
        MainActivity main = screen.get();
        MainScreen.showTab(main, 1);
        Fragment tab = main.getSupportFragmentManager().getFragments().get(1);
        View root = tab.getView();
        // One child fragment before the first switch: the dog board appears only after its button
        // is tapped, and from then on both boards are kept, with one hidden.
        List<Fragment> boards = tab.getChildFragmentManager().getFragments();
        assertEquals(1, boards.size());
        Fragment cat = boards.get(0);
        assertEquals(CatFragment.class, cat.getClass());
        assertShown(root, cat, R.id.maoSele, R.id.gouSele);
        assertPlays(cat, "cat_", 30);

        root.findViewById(R.id.gou).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dog = tab.getChildFragmentManager().getFragments().get(1);
        assertEquals(DogFragment.class, dog.getClass());
        assertTrue(cat.isHidden());
        assertShown(root, dog, R.id.gouSele, R.id.maoSele);
        assertEquals(R.drawable.dogclick, picture(root, R.id.gou));
        assertEquals(R.drawable.cat, picture(root, R.id.mao));
        assertPlays(dog, "dog_", 6);

        root.findViewById(R.id.mao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching back reuses the same cat instance instead of adding a third fragment.
        assertSame(cat, tab.getChildFragmentManager().getFragments().get(0));
        assertEquals(2, tab.getChildFragmentManager().getFragments().size());
        assertTrue(dog.isHidden());
        assertShown(root, cat, R.id.maoSele, R.id.gouSele);
        assertEquals(R.drawable.catclick, picture(root, R.id.mao));
        assertEquals(R.drawable.dog, picture(root, R.id.gou));
        assertPlays(cat, "cat_", 30);

        // After recreation there must still be four tab fragments and a single board in the sounds
        // tab.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = screen.get().getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        assertEquals(1, tabs.get(1).getChildFragmentManager().getFragments().size());
    }

    /**
     * The board must be visible and only its indicator shown. The other indicator must be
     * INVISIBLE rather than GONE, so it still takes its layout space.
     */
    private static void assertShown(View root, Fragment board, int shownIndicator, int hiddenIndicator) {
        assertTrue(board.isVisible());
        assertEquals(View.VISIBLE, root.findViewById(shownIndicator).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(hiddenIndicator).getVisibility());
    }

    /**
     * Resource id the image button's drawable was created from, which tells the selected image
     * (catclick, dogclick) from the plain one.
     */
    private static int picture(View root, int id) {
        return shadowOf(((ImageButton) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks each of the count buttons in order and expects child i to start the raw resource
     * named prefix plus the two-digit value of i+1. For example, cat button 0 must play cat_01 and
     * button 29 cat_30.
     */
    private void assertPlays(Fragment board, String prefix, int count) {
        ViewGroup buttons = board.getView().findViewById(R.id.board);
        assertEquals(count, buttons.getChildCount());
        for (int i = 0; i < count; i++) {
            buttons.getChildAt(i).performClick();
            ShadowMediaPlayer player = players.get(players.size() - 1);
            assertEquals(String.format("%s%02d", prefix, i + 1),
                    board.getResources().getResourceEntryName(player.getSourceResId()));
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        }
    }
}
