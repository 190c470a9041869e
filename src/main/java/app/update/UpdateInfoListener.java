/*
 * Reads a status number from a Firebase snapshot and stores it in UpdatePrompt.updateStatus, which
 * later decides what the shared dialog's positive button does. A zero status starts a Play Core
 * update check whose success goes to UpdateResultListener and whose failure goes to
 * UpdateCallback, both on the main thread. Any other status dismisses the progress dialog and
 * shows a dialog whose positive button finishes the activity. A cancelled read shows the error in
 * a toast and dismisses the progress dialog.
 */
package app.update;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class UpdateInfoListener implements ValueEventListener {

    public final Activity activity;
    public final ProgressDialogHelper dialogHelper;

    public UpdateInfoListener(Activity activity, ProgressDialogHelper helper) {
        this.activity = activity;
        this.dialogHelper = helper;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        // The node must hold a whole number, which Firebase delivers as a Long; the value is kept
        // in a static field so showDialog can read it when a button is pressed.
        UpdatePrompt.updateStatus = ((Long) snapshot.getValue()).longValue();

        // A non-zero status means the service is under maintenance
        if (UpdatePrompt.updateStatus == 0l) {

            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);

            Task<AppUpdateInfo> pendingResult = appUpdateManager.getAppUpdateInfo();

            UpdateResultListener resultListener = new UpdateResultListener(dialogHelper, activity);
            // Both listeners run on the main thread because they dismiss and show dialogs.
            pendingResult.addOnSuccessListener(TaskExecutors.MAIN_THREAD, resultListener);

            UpdateCallback updateCallback = new UpdateCallback(activity, dialogHelper);
            pendingResult.addOnFailureListener(TaskExecutors.MAIN_THREAD, updateCallback);
        } else {
            dialogHelper.progressDialog.dismiss();
            UpdatePrompt.showDialog(activity, dialogHelper,
                    "\u09ae\u09be\u09a8\u09cb\u09a8\u09cd\u09a8\u09df\u09a8\u09c7\u09b0 \u0995\u09be\u099c \u099a\u09b2\u099b\u09c7",
                    "\u098f\u09aa \u098f\u09b0 \u09b8\u09be\u09ae\u09df\u09bf\u0995 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0986\u09ae\u09b0\u09be \u0986\u09a8\u09cd\u09a4\u09b0\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u09a6\u09c1\u0983\u0996\u09bf\u09a4\u0964 \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u098f\u0995\u099f\u09c1 \u09aa\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964 \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6\u0964",
                    "\u09ab\u09bf\u09b0\u09c7 \u099a\u09b2\u09c1\u09a8", "");

        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Toast.makeText(activity, error + "", Toast.LENGTH_LONG).show();
        // Dismissed here too, since the progress dialog is non-cancelable and would otherwise stay
        // on screen after a failed read.
        dialogHelper.progressDialog.dismiss();
    }
}
