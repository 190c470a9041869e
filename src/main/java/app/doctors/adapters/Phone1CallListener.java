/*
 * Opens the phone dialer with a hospital's first number. The listener keeps its adapter and row
 * position, and reads the adapter's hospitals list only when the button is tapped.
 */
package app.doctors.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dials phone1 of the hospital at the bound position. HospitalAdapter attaches this listener to
 * contact1Button.
 */
public class Phone1CallListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer and places no call.
        adapter.activity.startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + adapter.hospitals.get(position).phone1)));
    }

    public Phone1CallListener(HospitalAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final HospitalAdapter adapter;
    public final int position;
}
