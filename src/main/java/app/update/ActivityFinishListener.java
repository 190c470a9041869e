/*
 * Dialog button handler that dismisses the dialog first and then finishes the activity it was
 * built with, closing that screen.
 */
package app.update;

import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityFinishListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public ActivityFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
