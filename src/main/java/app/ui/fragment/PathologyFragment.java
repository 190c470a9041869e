/*
 * Loads the doctors kept under one database node a single time, filters them by the current time
 * and a status value, and lists them in a RecyclerView. The layout is inflated in onCreateView;
 * onViewCreated then records the time, binds an adapter to an empty list and begins the read
 * behind a progress dialog. When the read finishes, the callback adds matching doctors to that
 * shared list, closes the dialog and notifies the adapter. If the read is cancelled, the error
 * text is shown and no rows are added.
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
 * Lists doctors read under the "PATHO" key who are marked available and pass the availability check with
 * the current time.
 */
public class PathologyFragment extends Fragment {

    public SimpleDateFormat simpleDateFormat;
    /**
     * Time of day as "HH:mm", taken once when the view is created and reused for every doctor in
     * the result.
     */
    public String currentTime;

    public PathologyFragment() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The 24-hour pattern gives values such as 08:05 or 20:05, so morning and evening stay
        // distinct.
        simpleDateFormat = new SimpleDateFormat("HH:mm");
        currentTime = simpleDateFormat.format(Calendar.getInstance().getTime());

        List<Doctor> doctors = new ArrayList<>();
        RecyclerView recyclerView = view.findViewById(R.id.rv_path);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter wraps the same list the callback fills, so no new list is handed over when
        // data arrives.
        DoctorAdapter adapter = new DoctorAdapter(getActivity(), doctors);
        recyclerView.setAdapter(adapter);

        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(getActivity());
        // Either callback dismisses the dialog.
        progressDialogHelper.progressDialog.show();
        doctors.clear();

        // The listener fires once and is then removed, so the list reflects the node only as it
        // was at this read.
        FirebaseDatabase.getInstance().getReference().child("PATHO").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                if (snapshot.exists()){
                    for (DataSnapshot item : snapshot.getChildren()) {

                        // map the child's raw value onto a Doctor
                        Doctor doctor = item.getValue(Doctor.class);

                        // A doctor is added only if isAvailable accepts the times and status equals
                        // exactly 1.
                        if (AvailabilityChecker.isAvailable(currentTime, doctor.startTime, doctor.endTime)) {
                            if (doctor.status == 1) {
                                doctors.add(doctor);
                            }
                        }
                    }
                }

                // The message appears both when snapshot.exists() is false and when no child passed the
                // filter.
                if (doctors.size() == 0){
                    // Shows a fixed short notice when the filtered list is empty.
                    Toast.makeText(getActivity(),"\u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf",Toast.LENGTH_SHORT).show();
                }

                progressDialogHelper.progressDialog.dismiss();

                // Notifying after the list is filled makes the RecyclerView redraw with the added
                // doctors.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // The error is shown through its toString text, and the list is left empty with no
                // adapter notification.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is returned unattached, since the fragment manager adds it, and onViewCreated
        // then finds the RecyclerView in it.
        return inflater.inflate(R.layout.fragment_pathology, container, false);

    }
}
