/*
 * Dialog button handler that only dismisses the dialog it is attached to.
 */
package app.update;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
