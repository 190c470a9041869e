/*
 * Shows doctor cards with name, optional degree, location and category. A time notice appears when
 * the doctor's hours do not cover the current time. Availability is checked with
 * AvailabilityChecker on an "HH:mm" clock string. The adapter stores that string and the formatter
 * in public fields, which DoctorCallListener reuses to check again when a card is tapped.
 */
package app.doctors.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.doctors.model.Doctor;

import app.base.common.util.AvailabilityChecker;

import com.zenreria.codecompiler.doctors.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.DoctorViewHolder> {

    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DoctorViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.doctor_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DoctorViewHolder doctorViewHolder, int position) {
        // "HH:mm" is the 24-hour clock with leading zeros, so 2:05 pm becomes "14:05". The
        // formatter and time are rebuilt on every bind, so each row is judged against the time it
        // was bound.
        this.timeFormat = new SimpleDateFormat("HH:mm");
        this.currentTime = this.timeFormat.format(Calendar.getInstance().getTime());
        doctorViewHolder.nameText.setText(this.doctors.get(position).name);
        // An empty degree hides the degree line. Any other value, even a blank space, is shown.
        if (this.doctors.get(position).degree.equals(""))
            doctorViewHolder.degreeText.setVisibility(View.GONE);
        else {
            doctorViewHolder.degreeText.setVisibility(View.VISIBLE);
            doctorViewHolder.degreeText.setText(this.doctors.get(position).degree);
        }

        doctorViewHolder.locationText.setText(this.doctors.get(position).location);
        doctorViewHolder.categoryText.setText(this.doctors.get(position).category);
        // The time notice shows only when the doctor is not available now. Rows bound inside the
        // doctor's hours hide it.
        if (!AvailabilityChecker.isAvailable(this.currentTime, this.doctors.get(position).startTime, this.doctors.get(position).endTime)) {
            doctorViewHolder.timeText.setVisibility(View.VISIBLE);
        } else {
            doctorViewHolder.timeText.setVisibility(View.GONE);
        }
        // Each bind attaches a new listener holding this adapter and the row position.
        doctorViewHolder.card.setOnClickListener(new DoctorCallListener(this, position));
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return this.doctors.size();
    }

    public DoctorAdapter(Activity activity, List<Doctor> doctorList) {
        this.activity = activity;
        this.doctors = doctorList;
    }

    public class DoctorViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView categoryText;
        public TextView degreeText;
        public TextView locationText;
        public TextView nameText;
        public TextView timeText;

        public DoctorViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.tv_doctorName);
            this.degreeText = (TextView) view.findViewById(R.id.tv_doctorDegree);
            this.locationText = (TextView) view.findViewById(R.id.tv_doctorLocation);
            this.card = (CardView) view.findViewById(R.id.card_doctor);
            this.categoryText = (TextView) view.findViewById(R.id.tv_doctorCatagory);
            this.timeText = (TextView) view.findViewById(R.id.tv_doctorTime);
        }
    }

    public Activity activity;
    /**
     * Overwritten on every bind and by DoctorCallListener on every tap, so it holds the latest of
     * those moments.
     */
    public String currentTime;
    public List<Doctor> doctors;
    public SimpleDateFormat timeFormat;

}
