/*
 * Holds the state and dialog logic that follow the update check: the status read from the
 * database, a launch counter kept in preferences, and the shared alert dialog. promptIfNeeded
 * advances a per-install count in the Login preferences and shows a dialog on particular counts,
 * while showDialog builds the alert whose positive button acts on updateStatus and launchCount.
 * Both rely on static fields set earlier by UpdateInfoListener and promptIfNeeded, so what
 * showDialog's button does depends on those calls having run.
 */
package app.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenreria.codecompiler.doctors.R;

public class UpdatePrompt {

    /**
     * Set by UpdateInfoListener; zero leads to the link-opening path, any other value makes the
     * positive button finish the activity.
     */
    public static long updateStatus;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Counter read in promptIfNeeded; showDialog checks it for 5 to choose the page link over the
     * store listing.
     */
    public static int launchCount;

    /**
     * Counts launches and prompts on some of them. Example: with no key it stores 1 and shows
     * nothing; a stored 2 shows the first dialog and writes 3; a stored 5 shows the second dialog
     * and writes 6; other values just write value plus one, so from 6 on no dialog appears again.
     */
    public static void promptIfNeeded(final Activity activity, final ProgressDialogHelper dialogHelper) {

        prefs = activity.getSharedPreferences("Login", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        if (!prefs.contains("count")) {
            dialogHelper.progressDialog.dismiss();
            prefsEditor.putInt("count", 1);
            // commit writes synchronously, so the new count is stored before this method returns.
            prefsEditor.commit();
        } else {
            launchCount = prefs.getInt("count", 0);
            if (launchCount == 5) {
                dialogHelper.progressDialog.dismiss();
                showDialog(activity, dialogHelper, "\u09aa\u09cd\u09b0\u099a\u09be\u09b0 \u0995\u09b0\u09c1\u09a8", "\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8 \u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09be\u099b\u09c7 \u09ad\u09be\u09b2\u09cb \u09b2\u09c7\u0997\u09c7 \u09a5\u09be\u0995\u09b2\u09c7 \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09b0\u09bf\u0995\u09ae\u09c7\u09a8\u09cd\u09a1 \u0995\u09b0\u09c1\u09a8\u0964 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8 \u098f\u09b0 \u09ae\u09be\u09a8\u09cb\u09a8\u09cd\u09a8\u09df\u09a8\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09af\u09c7 \u0995\u09cb\u09a8 \u09aa\u09b0\u09be\u09ae\u09b0\u09cd\u09b6 \u09b8\u09be\u09a6\u09b0\u09c7 \u0997\u09cd\u09b0\u09b9\u09a3\u09c0\u09df\u0964 \u09aa\u09c7\u0987\u099c\u09c7 \u09b2\u09be\u0987\u0995 \u09a6\u09bf\u09df\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7\u0987 \u09a5\u09be\u0995\u09c1\u09a8\u0964 \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6\u0964"
                        , "\u09b0\u09bf\u09ad\u09bf\u0989 \u09a6\u09bf\u09a8", "\u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0\u09a4\u09c7");
            } else if (launchCount == 2) {
                dialogHelper.progressDialog.dismiss();
                showDialog(activity, dialogHelper, "\u09b0\u09c7\u099f\u09bf\u0982 \u09aa\u09cd\u09b0\u09a6\u09be\u09a8 \u0995\u09b0\u09c1\u09a8", "\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8 \u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09be\u099b\u09c7 \u09ad\u09be\u09b2\u09cb \u09b2\u09c7\u0997\u09c7 \u09a5\u09be\u0995\u09b2\u09c7 \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09ae\u09a4\u09be\u09ae\u09a4 \u09a6\u09bf\u09a8\u0964 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8 \u098f\u09b0 \u09ae\u09be\u09a8\u09cb\u09a8\u09cd\u09a8\u09df\u09a8\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09af\u09c7 \u0995\u09cb\u09a8 \u09aa\u09b0\u09be\u09ae\u09b0\u09cd\u09b6 \u09b8\u09be\u09a6\u09b0\u09c7 \u0997\u09cd\u09b0\u09b9\u09a3\u09c0\u09df\u0964 \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6\u0964"
                        , "\u09b0\u09c7\u099f\u09bf\u0982 \u09a6\u09bf\u09a8", "\u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0\u09a4\u09c7");
            }
            prefsEditor.putInt("count", launchCount + 1);
            prefsEditor.commit();
            // Reached on every counted launch, so the progress dialog goes away even when no
            // prompt was shown.
            dialogHelper.progressDialog.dismiss();

        }
    }

    /**
     * Builds and shows a non-cancelable alert with a positive and a neutral button; the neutral
     * one only dismisses. The positive action is chosen when pressed, not when built, from the
     * current values of updateStatus and launchCount.
     */
    public static void showDialog(final Activity activity, final ProgressDialogHelper dialogHelper, String title, String msg,
                                  String yesBtnTxt, String noBtnTxt) {
        final AlertDialog alert = new AlertDialog.Builder(activity, R.style.Alert).create();
        alert.setCancelable(false);
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.setButton(DialogInterface.BUTTON_POSITIVE, yesBtnTxt, (dialog, which) -> {

            dialog.dismiss();

            // A non-zero status comes from the maintenance dialog, so there the positive button
            // closes the activity instead of opening a link.
            if (updateStatus == 0l) {
                // The fifth launch asks for a page like, everything else opens the store listing
                if (launchCount == 5) {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                    final String FACEBOOK_URL = "https://www.facebook.com/examplepage";
                    final String FACEBOOK_PAGE_ID = "fb://page/000000000000000";

                    try {
                        // Throws when the Facebook app is not installed
                        int versionCode = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
                        // An app that is installed but disabled cannot open the page scheme, so
                        // the web address is used instead.
                        if (activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                            facebookIntent.setData(Uri.parse(FACEBOOK_PAGE_ID));
                        } else {
                            facebookIntent.setData(Uri.parse(FACEBOOK_URL));
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        facebookIntent.setData(Uri.parse(FACEBOOK_URL));
                    }
                    activity.startActivity(facebookIntent);
                } else {
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // These flags open the store in its own document task and keep it out of this
                    // app's back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Without an app to handle the market scheme, the same listing opens as a
                        // web page.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + activity.getPackageName())));
                    }
                }
            } else {
                activity.finish();
            }

        });
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, noBtnTxt, (dialog, which) -> dialog.dismiss());

        alert.show();
    }
}
