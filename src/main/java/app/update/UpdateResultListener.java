/*
 * Handles a successful Play Core update query. When an update is available and the IMMEDIATE type
 * is allowed, it dismisses the progress dialog and shows the shared alert, whose positive button
 * then acts as showDialog decides from updateStatus and launchCount. Any other result hands on to
 * promptIfNeeded, which advances the launch counter and dismisses the progress dialog itself.
 */
package app.update;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class UpdateResultListener implements OnSuccessListener<AppUpdateInfo> {

    public final ProgressDialogHelper dialogHelper;

    public final Activity activity;

    public UpdateResultListener(
            ProgressDialogHelper helper,
            Activity activity) {

        this.dialogHelper = helper;

        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo result) {

        // Only an available update that may be installed at once shows the update dialog. Every
        // other result falls through to the launch-count prompt.
        if (result.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            UpdatePrompt.promptIfNeeded(activity, dialogHelper);
        } else {

            // showDialog never touches the progress dialog, so it is dismissed here before the
            // alert appears.
            dialogHelper.progressDialog.dismiss();
            UpdatePrompt.showDialog(activity, dialogHelper, "\u09a8\u09a4\u09c1\u09a8 \u0986\u09aa\u09a1\u09c7\u099f \u0989\u09aa\u09b8\u09cd\u09a5\u09bf\u09a4",
                    "\u0986\u09aa\u09a1\u09c7\u099f \u09a8\u09be \u0995\u09b0\u09b2\u09c7 \u09a8\u09a4\u09c1\u09a8 \u09a8\u09a4\u09c1\u09a8 \u09ab\u09bf\u099a\u09be\u09b0 \u098f\u09ac\u0982 \u09a8\u09a4\u09c1\u09a8 \u09a4\u09be\u09b2\u09bf\u0995\u09be \u09a5\u09c7\u0995\u09c7 \u0986\u09aa\u09a8\u09bf \u09ac\u099e\u09cd\u099a\u09bf\u09a4 \u09b9\u09ac\u09c7\u09a8\u0964", "\u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c1\u09a8", "\u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0\u09a4\u09c7");
        }
    }
}
