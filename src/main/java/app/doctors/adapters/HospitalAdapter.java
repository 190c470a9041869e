/*
 * Shows hospital cards with name, address, up to two call buttons and an ICU label. Per-position
 * booleans in expandedStates record whether the row's hospital has a non-zero icu value. Each call
 * button gets its own listener class holding this adapter and the row position. Buttons are hidden
 * when the matching phone string is empty.
 */
package app.doctors.adapters;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.doctors.model.Doctor2;

import com.zenreria.codecompiler.doctors.R;

import java.util.List;

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.HospitalViewHolder> {

    @Override
    public HospitalViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HospitalViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.hospital_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HospitalViewHolder hospitalViewHolder, int position) {
        hospitalViewHolder.nameText.setText(this.hospitals.get(position).name);
        hospitalViewHolder.addressText.setText(this.hospitals.get(position).address);
        // Both buttons show the same fixed Bengali caption; which number they dial depends only on
        // their listener.
        hospitalViewHolder.contact2Button.setText("ফোন করুন");
        hospitalViewHolder.contact1Button.setText("ফোন করুন");
        // SparseBooleanArray.get returns false for a key never stored, so a row's first bind
        // starts with the ICU label invisible. The state stored on an earlier bind sets it
        // otherwise.
        if (this.expandedStates.get(position)) {
            hospitalViewHolder.icuText.setVisibility(View.VISIBLE);
        } else {
            hospitalViewHolder.icuText.setVisibility(View.INVISIBLE);
        }
        hospitalViewHolder.contact2Button.setOnClickListener(new Phone2CallListener(this, position));
        hospitalViewHolder.contact1Button.setOnClickListener(new Phone1CallListener(this, position));

        // This check runs after the stored state and overrides it. For example, icu 0 hides the
        // label with GONE and stores false. Any non-zero icu shows the label, stores true and
        // shows the number layout.
        if (this.hospitals.get(position).icu == 0) {
            hospitalViewHolder.icuText.setVisibility(View.GONE);
            // The key is the holder's adapter position, not the bind argument, so the stored state
            // follows where the holder currently sits.
            this.expandedStates.put(hospitalViewHolder.getAdapterPosition(), false);
        } else {
            hospitalViewHolder.icuText.setVisibility(View.VISIBLE);
            this.expandedStates.put(hospitalViewHolder.getAdapterPosition(), true);
            hospitalViewHolder.numberLayout.setVisibility(View.VISIBLE);
        }
        // isEmpty needs phone1 to be non-null. An empty string hides the first button and leaves
        // no gap, because the view is GONE.
        if (this.hospitals.get(position).phone1.isEmpty()) {
            hospitalViewHolder.contact1Button.setVisibility(View.GONE);
        } else {
            hospitalViewHolder.contact1Button.setVisibility(View.VISIBLE);
        }
        // The second button follows the same rule using phone2.
        if (this.hospitals.get(position).phone2.isEmpty()) {
            hospitalViewHolder.contact2Button.setVisibility(View.GONE);
        } else {
            hospitalViewHolder.contact2Button.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return this.hospitals.size();
    }

    public HospitalAdapter(Activity activity, List<Doctor2> hospitalList) {
        this.activity = activity;
        this.hospitals = hospitalList;
    }

    public class HospitalViewHolder extends RecyclerView.ViewHolder {
        public TextView addressText;
        public Button contact1Button;
        public Button contact2Button;
        public TextView icuText;
        public LinearLayout numberLayout;
        public TextView nameText;

        public HospitalViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.tv_hospitalName);
            this.addressText = (TextView) view.findViewById(R.id.tv_hospitalAddress);
            this.contact1Button = (Button) view.findViewById(R.id.btn_hospitalContact1);
            this.contact2Button = (Button) view.findViewById(R.id.btn_hospitalContact2);
            this.icuText = (TextView) view.findViewById(R.id.tv_ICU);
            this.numberLayout = (LinearLayout) view.findViewById(R.id.layout_hospital_number);
        }
    }

    public Activity activity;
    /**
     * Final reference to a mutable map; entries change on every bind while the map object itself
     * stays the same.
     */
    public final SparseBooleanArray expandedStates = new SparseBooleanArray();
    public List<Doctor2> hospitals;
}
