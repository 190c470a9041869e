package app.update;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Holds the activity and dialog helper; a failed update check goes on to the launch-count prompt.
 */
public final class UpdateCallback implements OnFailureListener {

    public final Activity activity;
    public final ProgressDialogHelper dialogHelper;

    public UpdateCallback(
            Activity activity,
            ProgressDialogHelper helper) {
        this.activity = activity;
        this.dialogHelper = helper;
    }

    @Override
    public void onFailure(Exception e) {
        UpdatePrompt.promptIfNeeded(activity, dialogHelper);
    }
}
