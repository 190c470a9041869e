/*
 * Lists doctors who can be reached now. The list starts with three built-in entries and is then
 * extended by a single Firebase read of the "USER" node. The time is captured once as an "HH:mm"
 * string in a field, and the listener callback reads that field to filter remote entries by
 * availability window and by status. A progress dialog is shown before the query and dismissed in
 * both the success and failure callbacks. The adapter holds the same list instance, so each
 * callback ends with notifyDataSetChanged to show what was added.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.doctors.adapters.DoctorAdapter;
import app.doctors.model.Doctor;
import app.update.ProgressDialogHelper;

import app.base.common.util.AvailabilityChecker;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zenreria.codecompiler.doctors.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DoctorFragment extends Fragment {
    /**
     * 24-hour, zero-padded pattern, so 9:05 pm formats as "21:05".
     */
    public SimpleDateFormat timeFormat;
    /**
     * Set once per onViewCreated; every child in the later callback is compared with this value,
     * not with the time the data arrived.
     */
    public String currentTime;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        timeFormat = new SimpleDateFormat("HH:mm");
        Date date = Calendar.getInstance().getTime();
        currentTime = timeFormat.format(date);
        ArrayList<Doctor> mListDoctor = new ArrayList<Doctor>();
        RecyclerView rvView = view.findViewById(R.id.rv_doctor);
        rvView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final DoctorAdapter adapter = new DoctorAdapter(getActivity(),mListDoctor);
        rvView.setAdapter(adapter);
        final ProgressDialogHelper progressDialog =new ProgressDialogHelper(getActivity());
        // The dialog is shown before the query starts and is dismissed in either callback.
        progressDialog.dialog.show();
        mListDoctor.clear();
        // These built-in entries skip the availability and status checks applied to remote data,
        // so they are listed at any time of day.
        mListDoctor.add(new Doctor("ডঃ নমুনা চিকিৎসক ১","MBBS,BCS","ঢাকা মেডিকেল কলেজ হাসপাতাল","সার্জারি","+8801700000011","00:01","24:00","",1));
        mListDoctor.add(new Doctor("ডাঃ নমুনা চিকিৎসক ২","BDS,PGT,OPD","ডেন্টাল প্যালেস এন্ড ইমপ্ল্যান্ট সেন্টার","মুখ ও দন্ত রোগ","+8801700000012","12:00","21:00","",1));
        mListDoctor.add(new Doctor("ডাঃ নমুনা চিকিৎসক ৩","BDS,PGT,","লিবার্টি হাসপাতাল, ময়মনসিংহ। ","মুখ ও দন্ত রোগ","+8801700000012","13:00","20:00","",1));
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();// get reference of database
        // Single-value listener: it fires once with the current contents of "USER" and then
        // detaches, so later database changes do not update this list.
        mDatabase.child("USER").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // When the node is absent, no remote doctors are added and the list holds only the
                // three built-in entries.
                if(snapshot.exists()){
                    for (DataSnapshot child : snapshot.getChildren()) {
                        // Maps the child's fields onto a Doctor by name; a child whose data cannot
                        // be mapped can throw here, before the try block.
                        Doctor mDoctor =   child.getValue(Doctor.class);
                        // An exception from one child, such as a null result or times
                        // AvailabilityChecker cannot handle, skips only that child and the loop
                        // continues.
                        try{
                            if(AvailabilityChecker.isAvailable(currentTime,mDoctor.startTime ,mDoctor.endTime )){
                                // Only an exact status of 1 is accepted; any other value keeps an
                                // otherwise available doctor out of the list.
                                if(mDoctor.status ==1) {
                                    mListDoctor.add(mDoctor);

                                }
                            }
                        }
                        catch (Exception ex){

                        }
                    }
                }
                // Dismissed before the refresh, so the dialog closes whether or not any child was
                // added.
                progressDialog.dialog.dismiss();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The error is turned into its string form by concatenation and shown as a long
                // toast.
                Toast.makeText(getActivity(), error + "", Toast.LENGTH_LONG).show();
                progressDialog.dialog.dismiss();
                // Refreshing here still shows the three built-in entries even when the read fails.
                adapter.notifyDataSetChanged();
            }
        });
    }
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public DoctorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

}
