/*
 * Seeds an mp3cutter folder on external storage with two MP3s, a text file and an MP3 inside a
 * Merged subfolder, then starts TrimmedTones. The list is filled in the background, so setUp polls
 * until the list has an adapter. The helpers render each row through the list's own adapter and
 * click the buttons on those rows, then run the main looper so dialogs, toasts and filtering take
 * effect. The tests check that only top-level .mp3 files are listed and that search ignores case.
 * They also check that rename and delete change both the files on disk and the rows shown, whether
 * or not a search is active.
 */
package music.search.player.mp3musicplayer.cut.music.mp3trimmer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.search.player.mp3musicplayer.cut.music.R;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrimmedTonesTest {
    File dir;
    TrimmedTones t;
    ListView list;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(Environment.getExternalStorageDirectory(), "mp3cutter");
        // notes.txt and Merged/merged.mp3 are decoys: neither may be listed.
        for (String n : new String[] {"bell.mp3", "chime.mp3", "notes.txt", "Merged/merged.mp3"})
            FileUtils.writeStringToFile(new File(dir, n), "x", "UTF-8");
        t = Robolectric.buildActivity(TrimmedTones.class).setup().get();
        list = (ListView) t.findViewById(R.id.tonesList);
        // Up to about five seconds, running the main looper each pass so the adapter that the
        // background load posts can be set.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh row view for each position (no convert view) and reads its name text.
     */
    List<String> rows() {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            r.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.toneName)).getText().toString());
        return r;
    }

    void click(int row, int id) {
        // The row must come from the list's adapter, not the activity's inner one, because the
        // list wraps the adapter and wires the action buttons as it hands rows out.
        list.getAdapter().getView(row, null, list).findViewById(id).performClick();
        idle();
    }

    void rename(int row, String name) {
        click(row, R.id.toneRename);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.renameText)).setText(name);
        // The rename dialog is looked up as the latest dialog, so it must be the last one shown.
        d.findViewById(R.id.renameSave).performClick();
        idle();
    }

    void delete(int row) {
        click(row, R.id.toneDelete);
        // Delete asks for confirmation; the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    void search(String s) {
        // The text change drives the filter; idling lets the filtered results reach the adapter.
        t.searchText.setText(s);
        idle();
    }

    @Test
    public void listsMp3FilesOnly() {
        // Rows come in name order, with the other extension and the subfolder left out.
        assertEquals(Arrays.asList("bell.mp3", "chime.mp3"), rows());
    }

    @Test
    public void searchNarrowsList() {
        // Upper-case "CHI" still matches chime.mp3, so matching ignores case.
        search("CHI");
        assertEquals(Arrays.asList("chime.mp3"), rows());
        search("");
        assertEquals(Arrays.asList("bell.mp3", "chime.mp3"), rows());
    }

    @Test
    public void renameAndDeleteFromFullList() {
        rename(0, "");
        // An empty name is refused with a toast; the file stays and the dialog stays open until
        // its close button is pressed.
        assertEquals(t.getString(R.string.name_needed), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "bell.mp3").exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.renameClose).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        rename(0, "ring");
        assertFalse(new File(dir, "bell.mp3").exists());
        assertTrue(new File(dir, "ring.mp3").exists());
        // The renamed file keeps its row position, and .mp3 is added to the typed name.
        assertEquals(Arrays.asList("ring.mp3", "chime.mp3"), rows());
        delete(1);
        assertFalse(new File(dir, "chime.mp3").exists());
        assertEquals(Arrays.asList("ring.mp3"), rows());
    }

    @Test
    public void renameAndDeleteFromSearch() {
        search("chi");
        rename(0, "gong");
        assertTrue(new File(dir, "gong.mp3").exists());
        assertEquals(Arrays.asList("gong.mp3"), rows());
        delete(0);
        assertFalse(new File(dir, "gong.mp3").exists());
        assertEquals(Arrays.asList(), rows());
        search("");
        // The rename and delete made while filtered reach the full list: clearing the search shows
        // only bell.mp3.
        assertEquals(Arrays.asList("bell.mp3"), rows());
    }
}
