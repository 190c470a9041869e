package app.update;

import android.app.Activity;
import android.content.IntentFilter;

import c.c.a.c.a.c.k;
import c.c.a.c.a.c.m;
import c.c.a.c.a.d.l;
import c.c.b.j.a_2;
import c.c.b.j.b_2;
import c.c.b.j.r;

import java.util.HashSet;
import java.util.concurrent.Executor;

/**
 * Reads the status from the snapshot. A zero status starts an asynchronous update-info request;
 * any other value closes the progress dialog and shows a fixed dialog instead.
 */
public final class UpdateInfoListener implements r {

    public final Activity activity;
    public final ProgressDialogHelper dialogHelper;

    public UpdateInfoListener(Activity activity, ProgressDialogHelper helper) {
        this.activity = activity;
        this.dialogHelper = helper;
    }

    @Override
    public void a(a_2 snapshot) {

        // The value is cast straight to Long, so a missing or non-Long value throws here. It is
        // stored statically because the prompt's button handler reads it later, at click time.
        UpdatePrompt.updateStatus = ((Long) snapshot.a.c_4.getValue()).longValue();

        // A non-zero status means the service is under maintenance
        if (UpdatePrompt.updateStatus == 0l) {

            Activity activity = this.activity;
            ProgressDialogHelper dialogHelper = this.dialogHelper;

            c.c.a.c.a.a.c_2 appUpdateManager = new c.c.a.c.a.a.c_2(activity);

            int myUid = android.os.Process.myUid();
            int myPid = android.os.Process.myPid();

            String uidPidLog = "UID: [" + myUid + "]  PID: [" + myPid + "] ";

            // The built tag is not used
            String tagLog = "AppUpdateListenerRegistry";
            String.valueOf((new StringBuilder(uidPidLog.length() + tagLog.length()).append(uidPidLog).append(tagLog)));

            new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
            new HashSet();

            String packageName = activity.getPackageName();
            c.c.a.c.a.a.c_2.d.a(4, "requestUpdateInfo(%s)", new Object[]{packageName});

            c.c.a.c.a.d.j taskSource = new c.c.a.c.a.d.j<>();
            k<c.c.a.c.a.c.f> connection = appUpdateManager.a;
            c.c.a.c.a.a.d requestTask = new c.c.a.c.a.a.d(appUpdateManager, taskSource, packageName, taskSource);
            // The request is posted, not run inline, so results only arrive through the listeners
            // added below.
            m bindTask = new m(connection, requestTask);
            connection.a().post(bindTask);

            l pendingResult = taskSource.a;

            // Both listeners share one pending result. UpdateResultListener decides between the
            // update dialog and the launch-count prompt.
            UpdateResultListener resultListener = new UpdateResultListener(dialogHelper, activity);
            Executor resultExecutor = c.c.a.c.a.d.d.a;
            pendingResult.b.a(new c.c.a.c.a.d.h(resultExecutor, resultListener));
            pendingResult.a();

            UpdateCallback updateCallback = new UpdateCallback(activity, dialogHelper);
            Executor callbackExecutor = c.c.a.c.a.d.d.a;
            pendingResult.b.a(new c.c.a.c.a.d.e(callbackExecutor, updateCallback));
            pendingResult.a();
        } else {
            dialogHelper.progressDialog.dismiss();
            UpdatePrompt.showDialog(activity, dialogHelper,
                    "\u09ae\u09be\u09a8\u09cb\u09a8\u09cd\u09a8\u09df\u09a8\u09c7\u09b0 \u0995\u09be\u099c \u099a\u09b2\u099b\u09c7",
                    "\u098f\u09aa \u098f\u09b0 \u09b8\u09be\u09ae\u09df\u09bf\u0995 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0986\u09ae\u09b0\u09be \u0986\u09a8\u09cd\u09a4\u09b0\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u09a6\u09c1\u0983\u0996\u09bf\u09a4\u0964 \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u098f\u0995\u099f\u09c1 \u09aa\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964 \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6\u0964",
                    "\u09ab\u09bf\u09b0\u09c7 \u099a\u09b2\u09c1\u09a8", "");

        }
    }

    @Override
    public void a(b_2 error) {

    }
}
