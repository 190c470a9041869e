package app.update;

import android.app.Activity;

public final class UpdateResultListener implements c.c.a.c.a.d.b_2<c.c.a.c.a.a.a_2> {

    public final ProgressDialogHelper dialogHelper;

    public final Activity activity;

    public UpdateResultListener(
            ProgressDialogHelper helper,
            Activity activity) {

        this.dialogHelper = helper;

        this.activity = activity;
    }

    @Override
    public void a(c.c.a.c.a.a.a_2 result) {

        // Only a == 2 together with a non-null b shows the update dialog. Every other result falls
        // through to the launch-count prompt.
        if (result.a != 2 || result.b == null) {
            UpdatePrompt.promptIfNeeded(activity, dialogHelper);
        } else {

            // Closed first so the progress dialog does not stay behind the update alert.
            dialogHelper.progressDialog.dismiss();
            UpdatePrompt.showDialog(activity, dialogHelper, "\u09a8\u09a4\u09c1\u09a8 \u0986\u09aa\u09a1\u09c7\u099f \u0989\u09aa\u09b8\u09cd\u09a5\u09bf\u09a4",
                    "\u0986\u09aa\u09a1\u09c7\u099f \u09a8\u09be \u0995\u09b0\u09b2\u09c7 \u09a8\u09a4\u09c1\u09a8 \u09a8\u09a4\u09c1\u09a8 \u09ab\u09bf\u099a\u09be\u09b0 \u098f\u09ac\u0982 \u09a8\u09a4\u09c1\u09a8 \u09a4\u09be\u09b2\u09bf\u0995\u09be \u09a5\u09c7\u0995\u09c7 \u0986\u09aa\u09a8\u09bf \u09ac\u099e\u09cd\u099a\u09bf\u09a4 \u09b9\u09ac\u09c7\u09a8\u0964", "\u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c1\u09a8", "\u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0\u09a4\u09c7");
        }
    }
}
