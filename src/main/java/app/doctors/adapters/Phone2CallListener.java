/*
 * Same pattern for the second number: the stored adapter and position are resolved against the
 * hospitals list at tap time, so the number dialed is whatever sits at that index then.
 */
package app.doctors.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dials phone2 of the hospital at the bound position. HospitalAdapter attaches this listener to
 * contact2Button.
 */
public class Phone2CallListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The "tel:" scheme makes ACTION_DIAL show the number in the dialer without calling it.
        adapter.activity.startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + adapter.hospitals.get(position).phone2)));
    }

    public Phone2CallListener(HospitalAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final HospitalAdapter adapter;
    public final int position;
}
