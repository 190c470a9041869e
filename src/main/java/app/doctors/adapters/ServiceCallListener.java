/*
 * Opens the phone dialer for a tapped help-line row, using the value of the entry at the stored
 * position in the HelpLineAdapter's list.
 */
package app.doctors.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ServiceCallListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The value is put after "tel:" as it stands, so any text it holds becomes part of the
        // dial URI.
        adapter.activity.startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + adapter.helplines.get(position).value)));
    }

    public ServiceCallListener(HelpLineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final HelpLineAdapter adapter;
    public final int position;
}
