/*
 * Pops up a four-button menu next to a tapped row of the cut-songs list and applies the chosen
 * action to the file at fragment_cut_songs' selected position. The list items are plain path
 * strings, so the path is used directly, and getSongName turns it into the name shown in
 * fusionmaker and in the delete prompt. The buttons open the editor, fill a fusionmaker slot,
 * confirm deletion through DeleteCutSongListener, or open AudioOptions; onClick then dismisses the
 * popup. The selected position has to be set before the menu opens.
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
import music.search.player.mp3musicplayer.cut.music.fusion.fragment_cut_songs;
import music.search.player.mp3musicplayer.cut.music.fusion.fusionmaker;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioOptions;
import music.search.player.mp3musicplayer.cut.music.R;

public final class CutSongsPopupMenu extends PopupWindow_alternate implements View.OnClickListener
{
    public CutSongsPopupMenu(View view)
    {
        super(view);
    }

	protected final void onCreate()
    {
        // Same layout and button ids as the all-songs popup; only the data source differs.
        ViewGroup viewgroup = (ViewGroup) ((LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_mergemode, null);
        int buttonIds[] = new int[4];
        buttonIds[0] = R.id.PopularityTV;
        buttonIds[1] = R.id.RecentlyAddedTV;
        buttonIds[2] = R.id.FavouritesTV;
        buttonIds[3] = R.id.PlayAllTV;
        // All four buttons share this listener and are told apart by id in onClick.
        for(int i = 0; i < buttonIds.length; i++)
        {
            ((Button)viewgroup.findViewById(buttonIds[i])).setOnClickListener(this);
        }

        setContentView(viewgroup);
    }

	public final void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.PopularityTV:
        	// Non-MP3 paths get a mismatch toast and break out, so the popup is still dismissed.
        	if(!common_class.isMp3(fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition()))){
        		Toast.makeText(anchor.getContext(),anchor.getContext().getResources().getString(R.string.ToastFilemismatch),Toast.LENGTH_LONG).show();
        		break;
        	}
        	File fis = new File(fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition()));
         	// A path whose file no longer exists gets a toast and returns before dismiss, leaving
         	// the popup open.
         	if(!fis.exists()){
         		Toast.makeText(anchor.getContext(), anchor.getContext().getResources().getString(R.string.ToastMusicFileNotExist), Toast.LENGTH_LONG).show();	
         		return;
         	}
         	
         	Bundle bundle1 = new Bundle();
         	String strname= fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition());
         	// The editor reads the file path from the "url" extra.
         	bundle1.putString("url", strname);
         	Intent intent= new Intent(anchor.getContext(), AudioEditor.class).putExtras(bundle1);
         	anchor.getContext().startActivity(intent);
            break;

        case R.id.RecentlyAddedTV:
        	// Adding to fusionmaker needs the same MP3 and existence checks as editing.
        	if(!common_class.isMp3(fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition()))){
        		Toast.makeText(anchor.getContext(),anchor.getContext().getResources().getString(R.string.ToastFilemismatch),Toast.LENGTH_LONG).show();
        		break;
        	}
         	File fi = new File(fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition()));
         	if(!fi.exists()){
         		Toast.makeText(anchor.getContext(), anchor.getContext().getResources().getString(R.string.ToastMusicFileNotExist), Toast.LENGTH_LONG).show();	
         		return;
         	}
         	
            // Fill the first empty song slot of the fusion maker
            if(fusionmaker.txt_song1.getText().length()<=0){
            	fusionmaker.songpath1="";
            	// The slot shows the name derived from the path, while songpath1 keeps the
            	// absolute file path.
            	fusionmaker.txt_song1.setText(fragment_cut_songs.getSongName(fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition())));
            	fusionmaker.songpath1 = new File(fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition())).getAbsolutePath();
            	
            }else{
            	fusionmaker.songpath2="";
            	fusionmaker.txt_song2.setText(fragment_cut_songs.getSongName(fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition())));
            	fusionmaker.songpath2 = new File(fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition())).getAbsolutePath();
            	
            }
           
            break;

        case R.id.FavouritesTV:

		    // The confirmation can only be closed with OK, which deletes through
		    // DeleteCutSongListener, or with Cancel.
		    AlertDialog.Builder builder1 = new AlertDialog.Builder(anchor.getContext());
		    builder1.setTitle(anchor.getContext().getResources().getString(R.string.ToastAreYouSure));
		    
		    String delFileText1=anchor.getContext().getResources().getString(R.string.ToastDeletethisfile)+
		    		" "+fragment_cut_songs.getSongName(fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition()));
		    builder1.setMessage(delFileText1)
		           .setCancelable(false)
		           .setPositiveButton(android.R.string.ok, new DeleteCutSongListener(this))
		           .setNegativeButton(android.R.string.cancel, new CancelCutSongListener(this));
		    AlertDialog alert1 = builder1.create();
		    alert1.show();

            break;

        case R.id.PlayAllTV: 
        	 
           Bundle bundle = new Bundle();
           Uri uri = Uri.fromFile(new File(fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition())));    
           bundle.putString("Uri",uri.toString());
           Intent i= new Intent(anchor.getContext(),  AudioOptions.class).putExtras(bundle);
           anchor.getContext().startActivity(i);	
            break;
        }
        
        // Runs after every break, but not after the two returns above.
        dismiss();
    }
}
