package unnamed;

import android.media.AudioManager;

import music.search.player.mp3musicplayer.cut.music.Service_Playbck;

/**
 *  AudioFocusListener
 *  Forwards audio focus changes to the service's media player handler.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	
	final Service_Playbck service;
	
	public AudioFocusListener(Service_Playbck _service){
		service = _service;
	}

	public final void onAudioFocusChange(int focusChange) {
		// Posts code 4 with the change in arg1, so focus changes run on the handler thread in
		// order with fades.
		Service_Playbck.getMediaplayerHandler(service).obtainMessage(4, focusChange, 0).sendToTarget();
	}
}
