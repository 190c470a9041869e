/*
 * Button handler whose sole action is dismissing the dialog that was clicked.
 */
package app.update;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
