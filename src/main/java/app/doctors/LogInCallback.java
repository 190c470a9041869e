/*
 * Handles the single result of a Firebase Realtime Database read made for the LogIn screen. If the
 * read fails, it shows the error in a toast and closes the progress dialog. If data exists at the
 * queried location, it hands control to the screen's registration dialog. Otherwise it switches
 * the screen to the registration layout.
 */
package app.doctors;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.zenreria.codecompiler.doctors.LogIn;

public class LogInCallback implements ValueEventListener {

    @Override
    public void onCancelled(DatabaseError error) {
        Toast.makeText(activity, error + "", Toast.LENGTH_LONG).show();
        activity.progressDialog.dialog.dismiss();
    }

    @Override
    public void onDataChange(DataSnapshot result) {
        // Only the branch where no data exists closes the progress dialog here. In that case the
        // registration layout becomes the only one of the three layouts left visible.
        if (result.exists())
            activity.showRegistrationDialog();
        else {
            activity.layRegistration.setVisibility(View.VISIBLE);
            activity.layOtp.setVisibility(View.GONE);
            activity.layMobile.setVisibility(View.GONE);
            activity.progressDialog.dialog.dismiss();
        }
    }

    public LogInCallback(LogIn activity) {
        this.activity = activity;
    }

    public final LogIn activity;
}
