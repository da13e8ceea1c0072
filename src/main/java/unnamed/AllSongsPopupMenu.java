/*
 * Pops up a four-button menu next to a tapped row of the all-songs list and runs the chosen action
 * on the song at fragment_all_songs' selected position. The actions open the song in AudioEditor,
 * put it into a fusionmaker slot, ask to delete it, or open it in AudioOptions. onCreate builds
 * the view and wires each button to this listener; onClick picks the action from the button's id
 * and then dismisses the popup. The selected position must already be set by the list's item click
 * listener, because every action reads the song from the adapter through it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;

import music.search.player.mp3musicplayer.cut.music.common_class;
import music.search.player.mp3musicplayer.cut.music.fusion.PopupWindow_alternate;
import music.search.player.mp3musicplayer.cut.music.fusion.fragment_all_songs;
import music.search.player.mp3musicplayer.cut.music.fusion.fusionmaker;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioOptions;
import music.search.player.mp3musicplayer.cut.music.R;

public final class AllSongsPopupMenu extends PopupWindow_alternate implements View.OnClickListener
{
    public AllSongsPopupMenu (View view)
    {
        super (view);
    }

	protected final void onCreate ()
    {
        // Inflates the popup layout with no parent; it becomes the popup's content below.
        ViewGroup viewgroup = (ViewGroup) ((LayoutInflater) anchor.getContext().getSystemService (
                Context.LAYOUT_INFLATER_SERVICE)).inflate (R.layout.popup_mergemode, null);
        int buttonIds[] = new int[4];
        buttonIds[0] = R.id.PopularityTV;
        buttonIds[1] = R.id.RecentlyAddedTV;
        buttonIds[2] = R.id.FavouritesTV;
        buttonIds[3] = R.id.PlayAllTV;
        // Each of the four buttons sends its clicks to this object's onClick, which tells them
        // apart by view id.
        for (int i = 0; i < buttonIds.length; i++)
        {
            ((Button)viewgroup.findViewById (buttonIds[i])).setOnClickListener (this);
        }

        setContentView (viewgroup);
    }

	public final void onClick (View view)
    {
        switch (view.getId ())
        {
        case R.id.PopularityTV:
        	// Only MP3 files go to the editor; any other file gets a mismatch toast and, through
        	// break, the popup is still dismissed.
        	if(!common_class.isMp3(fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getData())){
        		Toast.makeText(anchor.getContext(),anchor.getContext().getResources().getString(R.string.ToastFilemismatch),Toast.LENGTH_LONG).show();
        		break;
        	}
        	File fis = new File(fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getData());
         	// A path whose file is gone gets a toast and returns here, skipping the dismiss at the
         	// end, so the popup stays open.
         	if(!fis.exists()){
         		Toast.makeText(anchor.getContext(), anchor.getContext().getResources().getString(R.string.ToastMusicFileNotExist), Toast.LENGTH_LONG).show();	
         		return;
         	}
         	
         	Bundle bundle1 = new Bundle();
         	String strname= fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getData();
         	// AudioEditor is given the song's path under the "url" key.
         	bundle1.putString("url", strname);

         	Intent intent= new Intent(anchor.getContext(), AudioEditor.class).putExtras(bundle1);
         	anchor.getContext().startActivity(intent);
            break;

        case R.id.RecentlyAddedTV:
        	// Same MP3 and file-exists checks as the editor action, with the same break and return
        	// exits.
        	if(!common_class.isMp3(fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getData())){
        		Toast.makeText(anchor.getContext(),anchor.getContext().getResources().getString(R.string.ToastFilemismatch),Toast.LENGTH_LONG).show();
        		break;
        	}
         	File fi = new File(fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getData());
         	if(!fi.exists()){
         		Toast.makeText(anchor.getContext(), anchor.getContext().getResources().getString(R.string.ToastMusicFileNotExist), Toast.LENGTH_LONG).show();	
         		return;
         	}
         	
            // Fill the first empty song slot of the fusion maker
            if(fusionmaker.txt_song1.getText().length()<=0){
            	fusionmaker.songpath1="";
            	fusionmaker.txt_song1.setText(fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getTitle());
            	// Stores the absolute path alongside the shown title, so fusionmaker holds both
            	// the file and its name.
            	fusionmaker.songpath1 = new File(fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getData()).getAbsolutePath();
            	
            }else{
            	fusionmaker.songpath2="";
            	fusionmaker.txt_song2.setText(fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getTitle());
            	fusionmaker.songpath2 = new File(fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getData()).getAbsolutePath();
            	
            }
            
            break;

        case R.id.FavouritesTV:
        	// Deleting goes through a confirmation dialog whose OK and Cancel listeners get this
        	// popup. setCancelable(false) means back or an outside tap can't close it without a
        	// choice.
        	AlertDialog.Builder builder = new AlertDialog.Builder(anchor.getContext());
		    builder.setTitle(anchor.getContext().getResources().getString(R.string.ToastAreYouSure));
		    
		    String delFileText=anchor.getContext().getResources().getString(R.string.ToastDeletethisfile)+ " "+
		    		fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getTitle();
		    builder.setMessage(delFileText)
		           .setCancelable(false)
		           .setPositiveButton(android.R.string.ok, new DeleteSongListener(this))
		           .setNegativeButton(android.R.string.cancel, new CancelSongListener(this));
		    AlertDialog alert1 = builder.create();
		    alert1.show();
            break;

        case R.id.PlayAllTV: 
        	
           Bundle bundle = new Bundle();
           Uri uri = Uri.fromFile(new File(fragment_all_songs.getAdapter().getAlbums().get(fragment_all_songs.getSelectedPosition()).getData()));	
           bundle.putString("Uri",uri.toString());
           Intent intent1= new Intent(anchor.getContext(),  AudioOptions.class).putExtras(bundle);
         	anchor.getContext().startActivity(intent1);
         	break;
        }
        
        // Reached by every break, including the mismatch exits, but not by the returns above.
        dismiss ();
    }
}
