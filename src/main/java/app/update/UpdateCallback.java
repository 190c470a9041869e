package app.update;

import android.app.Activity;

/**
 * Holds the activity and dialog helper; it declares no methods of its own.
 */
public final class UpdateCallback implements c.c.a.c.a.d.a_2 {

    public final Activity activity;
    public final ProgressDialogHelper dialogHelper;

    public UpdateCallback(
            Activity activity,
            ProgressDialogHelper helper) {
        this.activity = activity;
        this.dialogHelper = helper;
    }
}
