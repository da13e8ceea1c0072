/*
 * Exercises the fusionmaker screen with files written under external storage, some of which also
 * get media rows. Files with a media row and an mp3 name show in the all-songs list; files in the
 * cut folder and its Merged folder show in the cut and merged lists. Tests pick rows through each
 * list's popup to fill the two song slots or to delete files. They also search the all-songs list
 * and run a merge whose temporary result is then named and saved, or refused, through an alert
 * dialog.
 */
package music.search.player.mp3musicplayer.cut.music.fusion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.providers.media.LegacyMediaProvider;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import music.search.player.mp3musicplayer.cut.music.R;
import music.search.player.mp3musicplayer.cut.music.common_class;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioOptions;

@RunWith(RobolectricTestRunner.class)
public class FusionTest {
    private ActivityController<fusionmaker> controller;
    private fusionmaker activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(LegacyMediaProvider.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // These fields are static and outlive an activity, so each test empties them first; a null
        // adapter is also what start() waits on.
        fragment_all_songs.getSongs().clear();
        fragment_all_songs.setAdapter(null);
        fragment_cut_songs.adapter = fragment_merge_songs.songsAdapter = null;
        common_class.refreshcutsongs = common_class.refreshmergesongs = false;
    }

    private static void idle(BooleanSupplier done) throws Exception {
        // Up to 1000 rounds of 10 ms, at least ten seconds, drain the main looper between checks.
        // The final assert makes a timeout fail the test instead of letting it carry on.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static File file(String path, String bytes, String title) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // The contents are short text, not audio; the tests only compare bytes and list entries.
        FileUtils.writeStringToFile(f, bytes, "UTF-8");
        // A null title leaves the file without a media row, as the cut and merged files here are.
        // A title also yields the artist title + Artist that the search test matches.
        if (title != null) {
            ContentValues v = new ContentValues();
            v.put("_data", f.getPath());
            v.put("title", title);
            v.put("artist", title + "Artist");
            v.put("album", "Album");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
        }
        return f;
    }

    private void start() throws Exception {
        controller = Robolectric.buildActivity(fusionmaker.class).setup();
        activity = controller.get();
        idle(() -> fragment_cut_songs.adapter != null && fragment_merge_songs.songsAdapter != null);
    }

    private void pick(int list, int pos, int button) {
        ListView lv = activity.findViewById(list).findViewById(R.id.listView1);
        // The item click opens a popup window for that row. The button clicked inside decides the
        // action: RecentlyAddedTV fills a song slot and FavouritesTV asks to delete, as the tests
        // below use them.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        w.getContentView().findViewById(button).performClick();
    }

    private static int rows(File f) {
        // Counts media rows whose _data equals the file's path exactly; 0 means the row is gone or
        // was never made.
        return RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, "_data=?", new String[] {f.getPath()}, null).getCount();
    }

    @Test
    public void allSongsLoadAndSearch() throws Exception {
        file("Beta.mp3", "b", "Beta");
        file("Alpha.MP3", "a", "Alpha");
        // The .wav file has a row but must not be listed, while Alpha.MP3, with an upper-case
        // extension, must be.
        file("clip.wav", "c", "Clip");
        start();
        idle(() -> fragment_all_songs.getAdapter() != null);
        assertEquals(2, fragment_all_songs.getAdapter().getCount());
        assertEquals("Alpha", fragment_all_songs.getAdapter().getAlbums().get(0).getTitle());
        ((EditText) activity.findViewById(R.id.allSongs).findViewById(R.id.search)).setText("betaart");
        // The query betaart matches only through the artist BetaArtist, ignoring case, which
        // leaves one row.
        idle(() -> fragment_all_songs.getAdapter().getCount() == 1);
        assertEquals("Beta", fragment_all_songs.getAdapter().getAlbums().get(0).getTitle());
    }

    @Test
    public void popupFillsSlotsSwapAndClear() throws Exception {
        File a = file("A.mp3", "a", "Alpha");
        File c = file("mp3cutter/c.mp3", "c", null);
        File m = file("mp3cutter/Merged/m.mp3", "m", null);
        start();
        idle(() -> fragment_all_songs.getAdapter() != null);
        pick(R.id.allSongs, 0, R.id.RecentlyAddedTV);
        // The first pick fills slot 1, and the second, with slot 1 taken, fills slot 2; a cut file
        // shows its file name where a song shows its title.
        pick(R.id.cutSongs, 0, R.id.RecentlyAddedTV);
        assertEquals("Alpha", fusionmaker.txt_song1.getText().toString());
        assertEquals(a.getAbsolutePath(), fusionmaker.songpath1);
        assertEquals("c.mp3", fusionmaker.txt_song2.getText().toString());
        assertEquals(c.getAbsolutePath(), fusionmaker.songpath2);
        // With both slots full, a further pick replaces slot 2.
        pick(R.id.mergedSongs, 0, R.id.RecentlyAddedTV);
        assertEquals(m.getAbsolutePath(), fusionmaker.songpath2);
        activity.findViewById(R.id.swap).performClick();
        assertEquals("m.mp3", fusionmaker.txt_song1.getText().toString());
        assertEquals(m.getAbsolutePath(), fusionmaker.songpath1);
        assertEquals("Alpha", fusionmaker.txt_song2.getText().toString());
        assertEquals(a.getAbsolutePath(), fusionmaker.songpath2);
        activity.findViewById(R.id.clear1).performClick();
        activity.findViewById(R.id.clear2).performClick();
        // Clearing must leave empty strings, not null, because concatenating a null would add the
        // text null.
        assertEquals("", fusionmaker.txt_song1.getText().toString() + fusionmaker.txt_song2.getText() + fusionmaker.songpath1 + fusionmaker.songpath2);
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Idling lets the work that the button posted to the main looper finish before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        press(d, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void deleteFromEachList() throws Exception {
        File a = file("A.mp3", "a", "Alpha");
        File c = file("mp3cutter/c.mp3", "c", null);
        File m = file("mp3cutter/Merged/m.mp3", "m", null);
        start();
        idle(() -> fragment_all_songs.getAdapter() != null);
        // The confirmation names a song by its title and a folder file by its file name. Each
        // delete must remove the file and the entry from its list, and a delete from all songs
        // also removes the media row.
        pick(R.id.allSongs, 0, R.id.FavouritesTV);
        confirm("Delete this file: Alpha");
        assertFalse(a.exists());
        assertEquals(0, rows(a));
        assertEquals(0, fragment_all_songs.getAdapter().getCount());
        pick(R.id.cutSongs, 0, R.id.FavouritesTV);
        confirm("Delete this file: c.mp3");
        assertFalse(c.exists());
        assertEquals(0, fragment_cut_songs.adapter.getCount());
        pick(R.id.mergedSongs, 0, R.id.FavouritesTV);
        confirm("Delete this file: m.mp3");
        assertFalse(m.exists());
        assertEquals(0, fragment_merge_songs.songsAdapter.getCount());
    }

    @Test
    public void deleteAfterSearchTakesTheNamedSong() throws Exception {
        file("Moonlight.mp3", "m", "Moonlight");
        file("Starlight.mp3", "s", "Starlight");
        File sun = file("Sunrise.mp3", "r", "Sunrise");
        start();
        idle(() -> fragment_all_songs.getAdapter() != null);
        EditText search = activity.findViewById(R.id.allSongs).findViewById(R.id.search);
        search.setText("sun");
        idle(() -> fragment_all_songs.getAdapter().getCount() == 1);
        // After filtering, position 0 is Sunrise, while Moonlight holds position 0 of the full
        // list, so the delete must follow the filtered row.
        pick(R.id.allSongs, 0, R.id.FavouritesTV);
        confirm("Delete this file: Sunrise");
        assertFalse(sun.exists());
        assertEquals(0, fragment_all_songs.getAdapter().getCount());
        // Clearing the search must show just the two songs left, so the deleted one is not kept in
        // the full list.
        search.setText("");
        idle(() -> fragment_all_songs.getAdapter().getCount() == 2);
        assertEquals("[Moonlight, Starlight]", fragment_all_songs.getAdapter().getAlbums().stream().map(AudioFile::getTitle).collect(Collectors.toList()).toString());
    }

    @Test
    public void deleteTakesTheExactPathEvenWithoutARow() throws Exception {
        // In an SQL LIKE pattern, _ matches any one character, so A_1.mp3 would also match
        // A-1.mp3; the delete must touch only the exact path.
        File a = file("A_1.mp3", "a", "Alpha");
        File b = file("A-1.mp3", "b", "Beta");
        File g = file("G.mp3", "g", "Gamma");
        start();
        idle(() -> fragment_all_songs.getAdapter() != null);
        // Gamma's row is removed after the list has loaded, so the list still offers Gamma while
        // the provider has no row for it.
        RuntimeEnvironment.getApplication().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] {g.getPath()});
        pick(R.id.allSongs, 0, R.id.FavouritesTV);
        confirm("Delete this file: Alpha");
        assertFalse(a.exists());
        assertEquals(0, rows(a));
        assertTrue(b.exists());
        assertEquals(1, rows(b));
        // With Alpha gone the list is Beta then Gamma, so position 1 is Gamma, and its file must
        // still be deleted.
        pick(R.id.allSongs, 1, R.id.FavouritesTV);
        confirm("Delete this file: Gamma");
        assertFalse(g.exists());
        assertEquals("[Beta]", fragment_all_songs.getAdapter().getAlbums().stream().map(AudioFile::getTitle).collect(Collectors.toList()).toString());
    }

    @Test
    public void missingFoldersListAsEmpty() throws Exception {
        file("mp3cutter/c.mp3", "c", null);
        start();
        // Deletes the cut folder, clears both adapters and sets the refresh flags, so a pause and
        // resume rebuilds the lists; both must come back empty rather than fail.
        FileUtils.deleteDirectory(new File(Environment.getExternalStorageDirectory(), common_class.CUT_FOLDER));
        fragment_cut_songs.adapter = fragment_merge_songs.songsAdapter = null;
        common_class.refreshcutsongs = common_class.refreshmergesongs = true;
        controller.pause().resume();
        idle(() -> fragment_cut_songs.adapter != null && fragment_merge_songs.songsAdapter != null);
        assertEquals(0, fragment_cut_songs.adapter.getCount() + fragment_merge_songs.songsAdapter.getCount());
    }

    private AlertDialog merge() throws Exception {
        // The contents first and +second let the merged temp file show the order: path 1, then
        // path 2, joined byte for byte as first+second.
        fusionmaker.songpath1 = file("mp3cutter/x.mp3", "first", null).getPath();
        fusionmaker.songpath2 = file("mp3cutter/y.mp3", "+second", null).getPath();
        activity.findViewById(R.id.merge).performClick();
        idle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("first+second", FileUtils.readFileToString(new File(fusionmaker.str_temp_mergedURL), "UTF-8"));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The dialog's view is the name field itself, so its text is set directly before the positive
     * button is pressed.
     */
    private static void save(AlertDialog d, String name) {
        ((EditText) shadowOf(d).getView()).setText(name);
        press(d, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void mergeAndSave() throws Exception {
        start();
        AlertDialog d = merge();
        File temp = new File(fusionmaker.str_temp_mergedURL);
        // Saving as mix puts the content at Merged/mix.mp3, deletes the temp file and adds a media
        // row. It also starts AudioOptions with the file Uri as a string extra and sets
        // refreshmergesongs.
        save(d, "mix");
        File mix = new File(Environment.getExternalStorageDirectory(), "mp3cutter/Merged/mix.mp3");
        assertEquals("first+second", FileUtils.readFileToString(mix, "UTF-8"));
        assertFalse(temp.exists());
        assertEquals(1, rows(mix));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioOptions.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(mix).toString(), next.getStringExtra("Uri"));
        assertTrue(common_class.refreshmergesongs);
    }

    @Test
    public void emptyOrTakenNameRefused() throws Exception {
        start();
        File old = file("mp3cutter/Merged/old.mp3", "old", null);
        AlertDialog d = merge();
        File temp = new File(fusionmaker.str_temp_mergedURL);
        // A refused name keeps the dialog usable and the temp file in place, and a taken name must
        // not overwrite the existing file; only the negative button deletes the temp file.
        save(d, "");
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        save(d, "old");
        assertEquals("old already exists", ShadowToast.getTextOfLatestToast());
        assertEquals("old", FileUtils.readFileToString(old, "UTF-8"));
        assertTrue(temp.exists());
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(temp.exists());
    }

    @Test
    public void failedMergeAsksNoName() throws Exception {
        start();
        fusionmaker.songpath1 = file("mp3cutter/x.mp3", "first", null).getPath();
        // The second path names a file that does not exist, so the merge fails. The wait ends when
        // the progress view is gone, and by then no name dialog may have appeared.
        fusionmaker.songpath2 = new File(Environment.getExternalStorageDirectory(), "mp3cutter/gone.mp3").getPath();
        activity.findViewById(R.id.merge).performClick();
        idle(() -> activity.findViewById(R.id.progress).getVisibility() == android.view.View.GONE);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
