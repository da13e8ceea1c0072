package unnamed;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

import music.search.player.mp3musicplayer.cut.music.fusion.AudioFile;
import music.search.player.mp3musicplayer.cut.music.fusion.fragment_all_songs;
import music.search.player.mp3musicplayer.cut.music.R;

/**
 * On a confirmed delete, removes the selected song's media store row and its file, then drops it
 * from the shown list.
 */
final class DeleteSongListener implements DialogInterface.OnClickListener
{
	final AllSongsPopupMenu popup;

    DeleteSongListener(AllSongsPopupMenu popup)
    {
      this.popup = popup;
    }

	public final void onClick(DialogInterface dialogInterface, int i)
    {
    	String fileName = fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getData();
    	 
		 	Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		    String[] projection = {
		            MediaStore.Audio.Media._ID,
		            MediaStore.Audio.Media.ARTIST,
		            MediaStore.Audio.Media.ALBUM,
		            MediaStore.Audio.Media.ALBUM_ID,
		            MediaStore.Audio.Media.TRACK,
		            MediaStore.Audio.Media.TITLE,
		            MediaStore.Audio.Media.DURATION,
		            MediaStore.Audio.Media.DATA,
		            MediaStore.Audio.Media.YEAR,

		    };

		    // Look up the media store entry of the selected file by its path
		    String selection = MediaStore.Audio.Media.DATA + " = ?";
		   
		    // Only the row with exactly the selected path matches, so a path holding _ or % can't
		    // pick another song.
		    String[] selectionArgs = { fileName };
		    
		    Cursor cursor;
		    
			ContentResolver contentResolver = popup.anchor.getContext().getContentResolver();
			
			cursor =  contentResolver.query(uri, projection, selection, selectionArgs,
		    	        MediaStore.Audio.Media.DATA);	
		    
		    AudioFile audioFile =null; 
		    if (cursor.moveToFirst()) {
		      // Column indexes follow the projection order: 0 is _ID, 7 is DATA and 8 is YEAR.
		      audioFile = new AudioFile(
		    		    cursor.getLong(0),
		    	        cursor.getString(1),
		    	        cursor.getString(2),
		    	        cursor.getLong(3),
		    	        cursor.getInt(4),
		    	        cursor.getString(5),
		    	        cursor.getLong(6),
		    	        cursor.getString(7),
		    	        cursor.getInt(8)
		    	        );
		    }	
		    cursor.close();
		    
	 	  // A path the media store has no row for yet has no row to delete; its file still goes.
	 	  if (audioFile != null) {
	 	  Uri uripath = audioFile.getUri();
	 	  popup.anchor.getContext().getContentResolver().delete(uripath, null, null);
	 	  }
	 	 
	 	 // The file is deleted after its media store row. A failed file delete only shows a toast,
	 	 // and the song still leaves the list.
	 	 boolean del = new File(fileName).delete();
	 	 
	  	  if(!del){
	  		Toast.makeText(popup.anchor.getContext(), popup.anchor.getContext().getResources().getString(R.string.ToastDeleteMessage1), Toast.LENGTH_SHORT).show();
	  	  }

	        // The position is the row's place in the shown (perhaps searched) list; the song taken
	        // from there also leaves the full list.
	        fragment_all_songs.getSongs().remove(fragment_all_songs.getAdapter().getAlbums().remove(fragment_all_songs.getSelectedPosition())); 
	        
	        if (fragment_all_songs.getAdapter() != null) {
	        	fragment_all_songs.getAdapter().notifyDataSetChanged();
	        }
    }
}
