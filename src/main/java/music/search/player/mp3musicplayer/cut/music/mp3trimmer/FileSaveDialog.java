/*
 * Dialog with a name field filled with the suggested name, plus confirm and cancel buttons whose
 * listener classes receive the dialog and reach the private Message and EditText through the
 * static getters. The Message's target decides who gets the answer; AudioEditor passes one bound
 * to its EditorHandler.
 */
package music.search.player.mp3musicplayer.cut.music.mp3trimmer;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.widget.EditText;

import music.search.player.mp3musicplayer.cut.music.R;
import unnamed.CancelClickListener2;
import unnamed.SaveConfirmClickListener;

/** Asks for the cut's name; the save button sends it in the response message. */
public class FileSaveDialog extends Dialog {
    private final Message response;
    private final EditText nameEdit;

    public FileSaveDialog(Context context, CharSequence name, Message response) {
        super(context);
        this.response = response;
        setContentView(R.layout.file_save_dialog);
        setTitle("Save as");
        nameEdit = findViewById(R.id.saveName);
        nameEdit.setText(name);
        findViewById(R.id.saveConfirm).setOnClickListener(new SaveConfirmClickListener(this));
        findViewById(R.id.saveCancel).setOnClickListener(new CancelClickListener2(this));
    }

    public static Message getResponseMessage(FileSaveDialog d) {
        return d.response;
    }

    public static EditText getNameEdit(FileSaveDialog d) {
        return d.nameEdit;
    }
}
