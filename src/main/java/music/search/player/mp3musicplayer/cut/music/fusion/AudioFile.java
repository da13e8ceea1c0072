/*
 * Holds the song fields the lists need. getUri builds the content URI on each call by appending
 * the id to the external audio collection, so id 42 gives a URI ending in /42. The constructor
 * also accepts album id, track, duration and year but stores none of them.
 */
package music.search.player.mp3musicplayer.cut.music.fusion;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * One song row of the media store, as LoadSongsTask reads it (only the shown fields are kept).
 */
public class AudioFile {
    private final long id;
    private final String artist, album, title, data;

    public AudioFile(long id, String artist, String album, long albumId, int track, String title, long duration, String data, int year) {
        this.id = id;
        this.artist = artist;
        this.album = album;
        this.title = title;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getData() {
        return data;
    }

    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }
}
