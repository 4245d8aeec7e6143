/*
 * Exercises the collection tab and the feedback and rating buttons. Recordings are faked as empty
 * files in the external storage folder named by the Animalsounds string. The list is read back
 * from the ListView's rows, sorted, so adapter order does not matter. The setUp listener keeps
 * every created media player, so a row click can be matched to the file it plays. After changing
 * the folder, the tests switch to tab 0 and back to 3 so the list shows the folder's current
 * contents.
 */
package com.prirozo.petsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.huanglaodao.voc.catsound.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // Any data source counts as a playable 1000 ms medium, so a row click can reach the
        // STARTED state.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void listsPlaysAndDeletesRecordings() throws IOException {
        // Three .amr files; the list is expected to show them without the extension.
        for (String name : new String[]{"a", "b", "c"}) {
            touch(new File(dir(), name + ".amr"));
        }
        MainActivity main = MainScreen.open();
        MainScreen.showTab(main, 3);
        ListView list = page(main, SoundListFragment.class).findViewById(R.id.listview);
        assertEquals(List.of("a", "b", "c"), names(list));
        assertEquals(R.drawable.bg, background(main));

        // A row click must start a player whose data source is that file's absolute path.
        row(list, "b").performClick();
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(new File(dir(), "b.amr").getAbsolutePath()), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // Delete first opens a dialog; only its bt_delect button removes both the row and the
        // file.
        row(list, "b").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_delect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a", "c"), names(list));
        assertEquals(List.of("a.amr", "c.amr"), sorted(dir().list()));
    }

    @Test
    public void listFollowsTheFolder() throws IOException {
        MainActivity main = MainScreen.open();
        // The folder is removed after the screen opened. The tab must then show the kongbg
        // background for an empty list and create the folder again.
        deleteAll(dir());
        MainScreen.showTab(main, 3);
        ListView list = page(main, SoundListFragment.class).findViewById(R.id.listview);
        assertEquals(List.of(), names(list));
        assertEquals(R.drawable.kongbg, background(main));
        assertTrue(dir().isDirectory());

        // Neither x.wav nor memoamr ends in .amr, so the list stays empty.
        touch(new File(dir(), "x.wav"));
        touch(new File(dir(), "memoamr"));
        MainScreen.showTab(main, 0);
        MainScreen.showTab(main, 3);
        assertEquals(List.of(), names(list));
        assertEquals(R.drawable.kongbg, background(main));

        // An .amr file inside a subfolder is expected to be listed under its bare name.
        touch(new File(dir(), "old/z.amr"));
        MainScreen.showTab(main, 0);
        MainScreen.showTab(main, 3);
        assertEquals(List.of("z"), names(list));
        assertEquals(R.drawable.bg, background(main));

        row(list, "z").findViewById(R.id.delete).performClick();
        // bt_cancal closes the dialog and leaves the row and the file in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("z"), names(list));
        assertTrue(new File(dir(), "old/z.amr").exists());

        row(list, "z").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_delect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of(), names(list));
        assertEquals(R.drawable.kongbg, background(main));
        assertFalse(new File(dir(), "old/z.amr").exists());
    }

    @Test
    public void feedbackRateAndTipButtons() {
        MainActivity main = MainScreen.open();
        ShadowApplication shadowApp = shadowOf(app);
        // Tabs 0 and 3 both carry yijian and pinjia buttons; pages holds the fragment class for
        // the tab at the same index.
        int[] tabs = {0, 3};
        Class<?>[] pages = {PetSoundFragment.class, SoundListFragment.class};
        for (int i = 0; i < 2; i++) {
            MainScreen.showTab(main, tabs[i]);
            // Cleared so the assertion sees only the toast raised by this click.
            ShadowToast.reset();
            page(main, pages[i]).findViewById(R.id.yijian).performClick();
            assertEquals("暂未安装QQ,无法联系", ShadowToast.getTextOfLatestToast());
            // Without the package the button shows a toast and starts nothing.
            assertNull(shadowApp.getNextStartedActivity());
        }
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Once a package with this name is installed, yijian must start an ACTION_VIEW intent with
        // the mqqwpa scheme instead of showing the toast.
        shadowOf(app.getPackageManager()).installPackage(qq);
        for (int i = 0; i < 2; i++) {
            MainScreen.showTab(main, tabs[i]);
            View page = page(main, pages[i]);
            page.findViewById(R.id.yijian).performClick();
            Intent chat = shadowApp.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, chat.getAction());
            assertEquals("mqqwpa", chat.getData().getScheme());
            page.findViewById(R.id.pinjia).performClick();
            Intent market = shadowApp.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            // pinjia opens the market: details page for this app's package.
            assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        }
        // With activity checking on, starting an intent that no activity resolves fails, so pinjia
        // must fall back to its toast.
        shadowApp.checkActivities(true);
        for (int i = 0; i < 2; i++) {
            MainScreen.showTab(main, tabs[i]);
            ShadowToast.reset();
            page(main, pages[i]).findViewById(R.id.pinjia).performClick();
            assertEquals("您没有安装任何应用市场", ShadowToast.getTextOfLatestToast());
        }
        MainScreen.showTab(main, 0);
        // The tip button on the translate page shows the quiet string as a toast.
        page(main, PetSoundFragment.class).findViewById(R.id.tip).performClick();
        assertEquals(app.getString(R.string.quiet), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Deletes depth first, because a directory can be deleted only once it is empty. listFiles
     * returns null for a plain or missing file, which ends the recursion.
     */
    private static void deleteAll(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /**
     * The recordings folder: the Animalsounds string used as a folder name under external storage.
     */
    private File dir() {
        return new File(Environment.getExternalStorageDirectory(), app.getString(R.string.Animalsounds));
    }

    /**
     * Creates the parent folders first so nested paths such as old/z.amr work; an existing file is
     * left as is.
     */
    private static void touch(File file) throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    /**
     * File.list has no defined order, so the names are sorted before comparing.
     */
    private static List<String> sorted(String[] items) {
        List<String> list = new ArrayList<>(Arrays.asList(items));
        Collections.sort(list);
        return list;
    }

    /**
     * View of the first attached fragment of the given type; fails the test, naming the type, when
     * there is none.
     */
    private static View page(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type);
    }

    private static int background(MainActivity main) {
        return shadowOf(page(main, SoundListFragment.class).getBackground()).getCreatedFromResId();
    }

    /**
     * Reads the name text of the rows the ListView currently holds as children, sorted.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Finds the row by its name text; contentEquals compares against the CharSequence directly.
     */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                return row;
            }
        }
        throw new AssertionError(name);
    }
}
