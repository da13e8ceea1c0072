/*
 * Exposes the playback service through the mdservice binder interface. Each method fetches the
 * service from a weak reference and passes the call straight through, returning its result
 * unchanged. Only next differs, always passing true to the service's next.
 */
package unnamed;

import java.lang.ref.WeakReference;

import music.search.player.mp3musicplayer.cut.music.Service_Playbck;
import music.search.player.mp3musicplayer.cut.music.mdservice.Stub;

/**
 * ServiceBinder
 * mdservice.Stub implementation forwarding calls to Service_Playbck.
 */
public final class ServiceBinder extends Stub {

	/**
	 * Weak, so the binder alone does not keep the service reachable; get() returns null once the
	 * service is collected, and every method here would then throw a NullPointerException.
	 */
	WeakReference<Service_Playbck> serviceRef;

	public ServiceBinder(Service_Playbck _service) {
		serviceRef = new WeakReference<Service_Playbck>(_service);
	}

	public final void openFile(String path) {
		// A single path goes to open(String); a list with a start position goes to the overload
		// below.
		serviceRef.get().open(path);
	}

	public final void open(long[] list, int position) {
		serviceRef.get().open(list, position);
	}

	public final int getQueuePosition() {
		return serviceRef.get().getQueuePosition();
	}

	public final void setQueuePosition(int index) {
		serviceRef.get().setQueuePosition(index);
	}

	public final boolean isPlaying() {
		return serviceRef.get().isPlaying();
	}

	public final void stop() {
		serviceRef.get().stop();
	}

	public final void pause() {
		serviceRef.get().pause();
	}

	public final void play() {
		serviceRef.get().play();
	}

	public final void prev() {
		serviceRef.get().prev();
	}

	public final void next() {
		// Binder callers cannot choose the flag; true is always passed, as CommandReceiver does
		// for its next command.
		serviceRef.get().next(true);
	}

	public final String getTrackName() {
		return serviceRef.get().getTrackName();
	}

	public final String getAlbumName() {
		return serviceRef.get().getAlbumName();
	}

	public final long getAlbumId() {
		return serviceRef.get().getAlbumId();
	}

	public final String getArtistName() {
		return serviceRef.get().getArtistName();
	}

	public final long getArtistId() {
		return serviceRef.get().getArtistId();
	}

	public final void enqueue(long[] list, int action) {
		serviceRef.get().enqueue(list, action);
	}

	public final long[] getQueue() {
		return serviceRef.get().getQueue();
	}

	public final void moveQueueItem(int from, int to) {
		// No range check on from or to happens in this method.
		serviceRef.get().moveQueueItem(from, to);
	}

	public final String getPath() {
		return serviceRef.get().getPath();
	}

	public final long getAudioId() {
		return serviceRef.get().getAudioId();
	}

	public final long position() {
		return serviceRef.get().position();
	}

	public final long duration() {
		return serviceRef.get().duration();
	}

	public final long seek(long position) {
		// Returns whatever position the service reports after seeking.
		return serviceRef.get().seek(position);
	}

	public final void setShuffleMode(int shufflemode) {
		serviceRef.get().setShuffleMode(shufflemode);
	}

	public final int getShuffleMode() {
		return serviceRef.get().getShuffleMode();
	}

	public final int removeTracks(int first, int last) {
		return serviceRef.get().removeTracks(first, last);
	}

	public final int removeTrack(long id) {
		return serviceRef.get().removeTrack(id);
	}

	public final void setRepeatMode(int repeatmode) {
		serviceRef.get().setRepeatMode(repeatmode);
	}

	public final int getRepeatMode() {
		return serviceRef.get().getRepeatMode();
	}

	public final int getMediaMountedCount() {
		return serviceRef.get().getMediaMountedCount();
	}

	public final int getAudioSessionId() {
		// The audio session id lets clients attach audio effects to this playback.
		return serviceRef.get().getAudioSessionId();
	}

}
