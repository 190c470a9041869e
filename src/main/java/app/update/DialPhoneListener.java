/*
 * Dialog button handler that dismisses the dialog and opens the dialer with the stored number,
 * prefixed, filled in; ACTION_DIAL only prefills the number and does not place the call.
 */
package app.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class DialPhoneListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final String phoneNumber;

    public DialPhoneListener(Activity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.startActivity(
                new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+88" + phoneNumber)));

    }
}
