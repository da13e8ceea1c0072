package music.search.player.mp3musicplayer.cut.music;

interface mdservice {
    void openFile(String path);
    void open(in long[] list, int position);
    int getQueuePosition();
    void setQueuePosition(int index);
    boolean isPlaying();
    void stop();
    void pause();
    void play();
    void prev();
    void next();
    String getTrackName();
    String getAlbumName();
    long getAlbumId();
    String getArtistName();
    long getArtistId();
    void enqueue(in long[] list, int action);
    long[] getQueue();
    void moveQueueItem(int from, int to);
    String getPath();
    long getAudioId();
    long position();
    long duration();
    long seek(long position);
    void setShuffleMode(int shufflemode);
    int getShuffleMode();
    int removeTracks(int first, int last);
    int removeTrack(long id);
    void setRepeatMode(int repeatmode);
    int getRepeatMode();
    int getMediaMountedCount();
    int getAudioSessionId();
}
