/*
 * Quick-action popup for a tapped song in the merge list. Every action works on the path at
 * fragment_merge_songs' selected position in the shared songs adapter. The PopularityTV button
 * opens the song in AudioEditor, RecentlyAddedTV puts it into a merge slot, FavouritesTV asks
 * before deleting it, and PlayAllTV opens AudioOptions on it. Cases that break dismiss the popup;
 * the missing-file cases return first and leave it open.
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
import music.search.player.mp3musicplayer.cut.music.fusion.fragment_merge_songs;
import music.search.player.mp3musicplayer.cut.music.fusion.fusionmaker;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioOptions;
import music.search.player.mp3musicplayer.cut.music.R;

public final class SongActionPopup extends PopupWindow_alternate implements View.OnClickListener {
    public SongActionPopup(View view) {
        super(view);
    }

    @Override
    protected final void onCreate() {
        // The layout is inflated with the anchor view's context and no parent, then set as the
        // popup's content.
        ViewGroup layout = (ViewGroup) ((LayoutInflater) this.anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_mergemode, null);
        // All four buttons share this one listener; onClick tells them apart by view id.
        int[] buttonIds = new int[4];
        buttonIds[0] = R.id.PopularityTV;
        buttonIds[1] = R.id.RecentlyAddedTV;
        buttonIds[2] = R.id.FavouritesTV;
        buttonIds[3] = R.id.PlayAllTV;
        for (int j = 0; j < buttonIds.length; j++)
            ((Button) layout.findViewById(buttonIds[j])).setOnClickListener(this);
        setContentView(layout);
    }

    @Override
    public final void onClick(View view) {
        // Each case looks the path up again, so it reflects the adapter's state at click time.
        switch (view.getId()) {
            case R.id.PopularityTV: {
                // A non-MP3 path shows a toast and breaks, which still reaches dismiss().
                if (!common_class.isMp3(fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition()))) {
                    Toast.makeText(this.anchor.getContext(), this.anchor.getContext().getResources().getString(R.string.ToastFilemismatch), Toast.LENGTH_LONG).show();
                    break;
                }
                if (!new File(fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition())).exists()) {
                    Toast.makeText(this.anchor.getContext(), this.anchor.getContext().getResources().getString(R.string.ToastMusicFileNotExist), Toast.LENGTH_LONG).show();
                    // the popup stays open when the file is missing
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition()));
                // The editor receives the plain path under "url", not a URI.
                this.anchor.getContext().startActivity(new Intent(this.anchor.getContext(), AudioEditor.class).putExtras(bundle));
                break;
            }
            case R.id.RecentlyAddedTV:
                if (!common_class.isMp3(fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition()))) {
                    Toast.makeText(this.anchor.getContext(), this.anchor.getContext().getResources().getString(R.string.ToastFilemismatch), Toast.LENGTH_LONG).show();
                    break;
                }
                if (!new File(fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition())).exists()) {
                    Toast.makeText(this.anchor.getContext(), this.anchor.getContext().getResources().getString(R.string.ToastMusicFileNotExist), Toast.LENGTH_LONG).show();
                    // As in the editor case, a missing file returns before dismiss(), so the popup
                    // stays open.
                    return;
                }
                // fill the first free slot of the merger
                if (fusionmaker.txt_song1.getText().length() <= 0) {
                    // Slot 1 counts as free when its shown title is empty; its stored path is not
                    // checked. The absolute path stored here is the one the merge task opens.
                    fusionmaker.songpath1 = "";
                    fusionmaker.txt_song1.setText(fragment_merge_songs.getSongName(fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition())));
                    fusionmaker.songpath1 = new File(fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition())).getAbsolutePath();
                    break;
                }
                // Reached when slot 1 already has a title. Slot 2 is overwritten even if it is
                // filled, so with both slots set, a third pick replaces song 2.
                fusionmaker.songpath2 = "";
                fusionmaker.txt_song2.setText(fragment_merge_songs.getSongName(fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition())));
                fusionmaker.songpath2 = new File(fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition())).getAbsolutePath();
                break;
            case R.id.FavouritesTV: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.anchor.getContext());
                builder.setTitle(this.anchor.getContext().getResources().getString(R.string.ToastAreYouSure));
                // The message names the song. OK goes to DeleteConfirmListener, which deletes the
                // file at the same selected position.
                builder.setMessage(anchor.getContext().getString(R.string.ToastDeletethisfile) + " " + fragment_merge_songs.getSongName(fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition()))).setCancelable(false).setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this)).setNegativeButton(android.R.string.cancel, new DeleteCancelListener(this));
                builder.create().show();
                break;
            }
            case R.id.PlayAllTV: {
                Bundle bundle = new Bundle();
                // Unlike the editor case, AudioOptions gets a file URI string under "Uri", and
                // neither the MP3 check nor the exists check runs here.
                bundle.putString("Uri", Uri.fromFile(new File(fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition()))).toString());
                this.anchor.getContext().startActivity(new Intent(this.anchor.getContext(), AudioOptions.class).putExtras(bundle));
                break;
            }
            default:
                break;
        }
        // Reached by every case that breaks, including the non-MP3 toasts and unknown ids.
        dismiss();
    }
}
