/*
 * Dialog button handler that dismisses the dialog and hands a plain-text send intent, addressed to
 * the stored email with a fixed subject and body, to a system chooser.
 */
package app.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public final class EmailFeedbackListener implements DialogInterface.OnClickListener {

    public final String email;
    public final Activity activity;

    public EmailFeedbackListener(String email, Activity activity) {
        this.email = email;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // EXTRA_EMAIL expects a String array of recipients, so the single address is wrapped in a
        // one-element array.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "\u0986\u09ae\u09be\u09b0 \u09a1\u09be\u0995\u09cd\u09a4\u09be\u09b0 \u098f\u09aa \u09b8\u0982\u0995\u09cd\u09b0\u09be\u09a8\u09cd\u09a4");
        intent.putExtra(Intent.EXTRA_TEXT, "\u098f\u09aa\u099f\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u0997\u09bf\u09df\u09c7 \u0986\u09ae\u09bf \u09a8\u09bf\u09ae\u09cd\u09a8\u09cb\u0995\u09cd\u09a4 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u09b0 \u09b8\u09ae\u09cd\u09ae\u09c1\u0996\u09c0\u09a8 \u09b9\u09df\u09c7\u099b\u09bf\n\n");

        // Wrapping in createChooser lets the user pick among the apps that handle text/plain sends
        // instead of one default handler.
        activity.startActivity(
                Intent.createChooser(intent, "\u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8..."));

    }
}
