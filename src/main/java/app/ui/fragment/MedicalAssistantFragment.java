/*
 * Reads the doctors stored under one database node once, keeps those that pass the time and status
 * filters, and shows them in a RecyclerView. onCreateView inflates the layout, then onViewCreated
 * captures the current time, attaches an adapter around an empty list and starts the read while a
 * progress dialog is shown. The asynchronous callback fills that same list, dismisses the dialog
 * and notifies the adapter, so rows appear only after the read completes. A failed read shows the
 * error text and leaves the list empty.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.doctors.adapters.DoctorAdapter;
import app.update.ProgressDialogHelper;
import app.doctors.model.Doctor;
import app.base.common.util.AvailabilityChecker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zenreria.codecompiler.doctors.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists doctors read under the "ASSIS" key who are marked available and pass the availability check with
 * the current time.
 */
public class MedicalAssistantFragment extends Fragment {

    public SimpleDateFormat simpleDateFormat;
    /**
     * Current time as "HH:mm", captured once per onViewCreated, so every doctor in one load is
     * checked against the same minute.
     */
    public String time;

    public MedicalAssistantFragment() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // HH is the 24-hour clock, so half past nine in the evening formats as 21:30, not 09:30.
        simpleDateFormat = new SimpleDateFormat("HH:mm");
        time = simpleDateFormat.format(Calendar.getInstance().getTime());

        List<Doctor> doctors = new ArrayList<>();
        RecyclerView recyclerView = view.findViewById(R.id.rv_assistent);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter keeps this same list object, which is how the callback's later additions
        // reach the screen.
        DoctorAdapter adapter = new DoctorAdapter(getActivity(),doctors);
        recyclerView.setAdapter(adapter);

        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(getActivity());
        // The dialog stays up until either callback dismisses it.
        progressDialogHelper.progressDialog.show();
        doctors.clear();

        // A single-value listener reads the node once, so later database changes do not refresh
        // this list until the view is created again.
        FirebaseDatabase.getInstance().getReference().child("ASSIS").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()){
                    for (DataSnapshot item : snapshot.getChildren()) {

                        // map the child's raw value onto a Doctor
                        Doctor doctor = item.getValue(Doctor.class);

                        // Both checks must hold. Any status other than exactly 1 drops the
                        // doctor.
                        if (AvailabilityChecker.isAvailable(time, doctor.startTime, doctor.endTime)) {
                            if (doctor.status == 1) {
                                doctors.add(doctor);
                            }
                        }
                    }
                }

                // This runs both when snapshot.exists() is false and when every child was filtered out.
                if (doctors.size() == 0){
                    // Shows a fixed short notice when no doctors are listed.
                    Toast.makeText(getActivity(),"\u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf",Toast.LENGTH_SHORT).show();
                }

                progressDialogHelper.progressDialog.dismiss();
                // Without this notify call the RecyclerView would keep showing the empty list it
                // was given before the read.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Concatenating with an empty string turns the error into its toString text, and
                // the adapter is not notified, so the list stays empty.
                Toast.makeText(getActivity(), error + "", Toast.LENGTH_LONG).show();
                progressDialogHelper.progressDialog.dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view; that view
        // is the one onViewCreated searches for the RecyclerView.
        return inflater.inflate(R.layout.fragment_medical_assistant, container, false);

    }
}
