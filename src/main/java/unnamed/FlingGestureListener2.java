/*
 * Passes fling gestures on the graph to its waveform listener with only the horizontal velocity.
 * Returning true marks the fling as consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.EditorGraph;

public final class FlingGestureListener2 extends GestureDetector.SimpleOnGestureListener {
final EditorGraph graph;

public FlingGestureListener2(EditorGraph editorGraph) {
graph = editorGraph;
}

public final boolean onFling(MotionEvent moveEvent1, MotionEvent moveEvent2, float vx, float vy) {
EditorGraph.getWaveformListener(graph).waveformFling(vx);
return true;
}
}
