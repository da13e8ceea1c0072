/*
 * Turns save requests into editor calls. Each message carries the title in obj and the save kind
 * in arg1, and the kind is stored on the editor before saveAudio runs with that title.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;

public final class EditorHandler extends Handler{
    final AudioEditor editor;

    public EditorHandler(AudioEditor audioEditor) {
        this.editor = audioEditor;
    }

    public final void handleMessage(Message msg) {
        CharSequence title = (CharSequence) msg.obj;
        AudioEditor.setSaveKind(this.editor, msg.arg1);
        AudioEditor.saveAudio(this.editor, title);
    }
}
