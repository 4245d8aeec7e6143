/*
 * Tests the translate tab's recording and labelling with a scripted microphone. Each test sets
 * levels, a list of loudness values. The AudioRecord source answers each read with constant
 * samples whose 20·log10 amplitude reaches the next value, so one read yields one level. start
 * taps a record button, and stop waits until all levels are read and taps it again. The resulting
 * dialog, toasts, saved files and started media players are then checked. The reads happen while
 * the test waits in stop, so served is atomic.
 */
package com.prirozo.petsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.huanglaodao.voc.catsound.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    /**
     * Toast text expected when the test's recordings are dropped as quiet, compared exactly as
     * written.
     */
    private static final String QUIET = "声音太小听不清";
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final AtomicInteger served = new AtomicInteger();
    /**
     * Loudness values served one per read; set by start.
     */
    private int[] levels;
    private MainActivity main;
    private File dir;

    @Before
    public void openTranslateTab() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Once every level has been served, reads return 0 samples after a 2 ms pause so
                // the reader does not spin.
                int i = served.get();
                if (i >= levels.length) {
                    LockSupport.parkNanos(2_000_000);
                    return 0;
                }
                // Smallest integer peak whose truncated 20·log10 reaches the level. Level 20 gives
                // peak 10, level 26 gives peak 20 (26.02), and level 0 gives peak 1.
                int peak = 1;
                while ((int) (20 * Math.log10(peak)) < levels[i]) {
                    peak++;
                }
                // Fills the whole requested slice, so the read returns size and the app sees a
                // flat signal at that level.
                Arrays.fill(data, offset, offset + size, (short) peak);
                served.incrementAndGet();
                return size;
            }
        });
        main = MainScreen.open();
        dir = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.Animalsounds));
    }

    /** Levels of a recording: a floor of 20, one run of the given heights above it, then the floor again. */
    private static int[] sound(int... heights) {
        // Three floor values lead in and 13 follow the run. So sound(3,6,6,6,3) gives 21 values
        // with 23,26,26,26,23 at indexes 3 to 7, and sound() gives 16 values of 20.
        int[] out = new int[heights.length + 16];
        Arrays.fill(out, 20);
        for (int i = 0; i < heights.length; i++) {
            out[i + 3] = 20 + heights[i];
        }
        return out;
    }

    private void start(int button, int... levels) {
        this.levels = levels;
        // Reset before the click so the reader starts at the first level.
        served.set(0);
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void stop(int button) {
        // Waits up to 10 s of wall time for every level to be read, then runs one second of posted
        // work before the stopping tap.
        long end = System.nanoTime() + 10_000_000_000L;
        while (served.get() < levels.length && System.nanoTime() < end) {
            LockSupport.parkNanos(1_000_000);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void record(int button, int... levels) {
        start(button, levels);
        stop(button);
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.maoText)).getText().toString();
    }

    private String files() {
        // Sorted, comma-joined names in the recordings folder; an empty string when it holds none.
        String[] names = dir.list();
        Arrays.sort(names);
        return String.join(",", names);
    }

    private PetSoundFragment fragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PetSoundFragment) {
                return (PetSoundFragment) f;
            }
        }
        throw new AssertionError("no PetSoundFragment");
    }

    @Test
    public void animalGetsTheLabelOfItsPatternAndAPersonHearsItsCat() {
        start(R.id.dongwu, sound(3, 6, 6, 6, 3));
        assertEquals(main.getString(R.string.Startrecording), ShadowToast.getTextOfLatestToast());
        // While recording, a Startrecording toast shows and the maoREC view is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.maoREC).getVisibility());
        stop(R.id.dongwu);
        Dialog save = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.clever), text(save));
        // pt_delect is expected to keep the recording as the clever label followed by digits and
        // .amr.
        save.findViewById(R.id.pt_delect).performClick();
        String saved = files();
        assertTrue(saved, saved.matches(Pattern.quote(main.getString(R.string.clever)) + "\\d+\\.amr"));

        // The same shape recorded through ren plays cat_03 with the text Mewwww and saves nothing
        // new. Its dialog closes within two seconds.
        record(R.id.ren, sound(3, 6, 6, 6, 3));
        Dialog play = ShadowDialog.getLatestDialog();
        assertEquals("Mewwww", text(play));
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(R.raw.cat_03, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(saved, files());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(play.isShowing());
    }

    @Test
    public void theFirstRunOfFourAboveTheCommonestLevelIsCompared() {
        // Mostly floor 20, with a first run 25,28,30 and a later run 23,26,26,26,23. The expected
        // label is clever, the same as for sound(3,6,6,6,3).
        record(R.id.dongwu, 0, 20, 20, 25, 28, 30, 20, 15, 20, 23, 26, 26, 26, 23, 18, 20, 20, 20, 20, 20, 20);
        assertEquals(main.getString(R.string.clever), text(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.pt_cancal).performClick();

        // Sixteen floor values followed by four values of 30 that last to the end are expected to
        // give the QUIET toast.
        record(R.id.dongwu, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 30, 30, 30, 30);
        assertEquals(QUIET, ShadowToast.getTextOfLatestToast());
        record(R.id.dongwu, sound(3, 6, 6, 6, 3));
        assertEquals(main.getString(R.string.clever), text(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void theLabelIsThePatternOfTheSameShape() {
        // Each run must get the label at the same index; pt_cancal keeps no file.
        int[][] runs = {{6, 12, 12, 12, 6}, {5, 10, 11, 14}, {4, 6, 14, 4, 3, 9, 9}, {20, 21, 11, 5, 4}};
        int[] labels = {R.string.clever, R.string.hungry, R.string.cutest, R.string.want};
        for (int i = 0; i < runs.length; i++) {
            record(R.id.dongwu, sound(runs[i]));
            Dialog save = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(labels[i]), text(save));
            save.findViewById(R.id.pt_cancal).performClick();
        }
        assertEquals("", files());
    }

    @Test
    public void shortQuietAndImitatedRecordingsAreDropped() {
        // Fifteen values with the run at indexes 2 to 6 must give the tooshort toast. A flat
        // sound() and the small ren run 22,23,23,22 give QUIET. The raised run 35,36,35,36 gives
        // learnme, and none of these saves a file or starts a player.
        record(R.id.dongwu, 20, 20, 23, 26, 26, 26, 23, 20, 20, 20, 20, 20, 20, 20, 20);
        assertDropped(main.getString(R.string.tooshort));
        record(R.id.dongwu, sound());
        assertDropped(QUIET);
        record(R.id.ren, sound(2, 3, 3, 2));
        assertDropped(QUIET);
        record(R.id.dongwu, sound(15, 16, 15, 16));
        assertDropped(main.getString(R.string.learnme));
        assertTrue(players.isEmpty());
    }

    private void assertDropped(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals("", files());
    }

    @Test
    public void aWeakMatchPlaysAFallbackCatOnAnyOfTheEightPictures() {
        // The ren run 21,21,21,32 must start one of the seven listed fallback sounds.
        record(R.id.ren, sound(1, 1, 1, 12));
        List<Integer> fallbacks = Arrays.asList(R.raw.cat_15, R.raw.cat_05, R.raw.cat_23, R.raw.cat_24, R.raw.cat_30,
                R.raw.cat_25, R.raw.cat_26);
        assertTrue(fallbacks.contains(players.get(0).getSourceResId()));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        Set<Integer> pictures = new HashSet<>();
        // Opens the play dialog up to 300 times until eight distinct backgrounds of its layout
        // view are seen.
        for (int i = 0; i < 300 && pictures.size() < 8; i++) {
            fragment().showPlayDialog("", null);
            View picture = ShadowDialog.getLatestDialog().findViewById(R.id.layout);
            pictures.add(shadowOf(picture.getBackground()).getCreatedFromResId());
        }
        assertEquals(8, pictures.size());
    }

    /**
     * Shows the save dialog for a fresh rec.wav and presses the given button; the wav must be gone
     * either way. Returns the latest alert dialog so callers can detect a new rating prompt.
     */
    private AlertDialog saveOrCancel(int button) throws IOException {
        File recording = new File(dir, "rec.wav");
        assertTrue(recording.createNewFile());
        fragment().showSaveDialog("x", Uri.fromFile(recording));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recording.exists());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Keeps saving, up to 60 times, until the latest alert dialog differs from the one before the
     * first save.
     */
    private AlertDialog nextPrompt() throws IOException {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 60; i++) {
            AlertDialog now = saveOrCancel(R.id.pt_delect);
            if (now != before) {
                return now;
            }
        }
        throw new AssertionError("no rating prompt");
    }

    private static void answer(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelDeletesAndSavesAskForARatingUntilOneIsGiven() throws IOException {
        // Cancel leaves the folder empty. The first rating prompt is then declined and the second
        // accepted, which opens the market page; after that, 12 more saves show no new prompt.
        saveOrCancel(R.id.pt_cancal);
        assertEquals("", files());
        answer(nextPrompt(), AlertDialog.BUTTON_NEGATIVE);
        answer(nextPrompt(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 12; i++) {
            assertSame(last, saveOrCancel(R.id.pt_delect));
        }
    }
}
