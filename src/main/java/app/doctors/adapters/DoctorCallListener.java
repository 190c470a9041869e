/*
 * Acts on a tap on a doctor card. When the doctor is available at the moment of the tap, it opens
 * the phone dialer with their number. Otherwise it shows a short Bengali toast.
 */
package app.doctors.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.base.common.util.AvailabilityChecker;

import java.util.Calendar;

public class DoctorCallListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // currentTime is taken again at the click, so hours that end while the list is open
        // count.
        adapter.currentTime = adapter.timeFormat.format(Calendar.getInstance().getTime());
        if (AvailabilityChecker.isAvailable(adapter.currentTime, adapter.doctors.get(position).startTime, adapter.doctors.get(position).endTime))
            adapter.activity.startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + adapter.doctors.get(position).phone)));
        else
            Toast.makeText(adapter.activity, "সেবা প্রদান এর সময় শেষ হয়েছে।", Toast.LENGTH_SHORT).show();
    }

    public DoctorCallListener(DoctorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final DoctorAdapter adapter;
    public final int position;
}
