package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.io.File;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioOptions;

public final class OpenFileClickListener implements View.OnClickListener {
    final AudioOptions options;
	private final Bundle bundle;
    
    public OpenFileClickListener(AudioOptions audioOptions,Bundle bundle) {
        options = audioOptions;
		this.bundle = bundle;
    }
    
    public final void onClick(View v) {
    	 Intent intent = new Intent();
         intent.setAction(Intent.ACTION_VIEW);
         File file = new File(bundle.getString("Uri"));
         intent.setDataAndType(Uri.parse(bundle.getString("Uri")), "audio/*");
         Log.e("geturi.getString(Uri)", bundle.getString("Uri"));
         // startActivity throws ActivityNotFoundException when no installed app handles this
         // intent.
         options.startActivity(intent);
    }
    
}
