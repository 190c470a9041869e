/*
 * Shows a fixed directory of ambulance contacts, grouped by region, in a vertical list.
 * onCreateView only inflates the layout, and onViewCreated does the rest. It hands the adapter an
 * empty list, fills that same list instance with two groups, then tells the adapter the data
 * changed. Nothing is loaded from outside the code, so the content is the same on every view
 * creation.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.doctors.adapters.AmbulanceAdapter;
import app.doctors.model.ItemGroup;
import app.doctors.model.KeyValue;

import com.zenreria.codecompiler.doctors.R;

import java.util.ArrayList;

public class AmbulanceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ambulence, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Starts empty when passed to the adapter; entries added below reach the screen only
        // through the notify call at the end.
        ArrayList<ItemGroup> mItemGroupsList = new ArrayList<ItemGroup>();
        RecyclerView rvView = view.findViewById(R.id.rv_ambulence);
        rvView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AmbulanceAdapter adapter = new AmbulanceAdapter(getActivity(),mItemGroupsList);
        rvView.setAdapter(adapter);
        // Each KeyValue pairs a display name with a phone number string in full international
        // form; these eight form the first group.
        ArrayList<KeyValue> temp1 =new ArrayList<KeyValue>();
        temp1.add(new KeyValue("ময়মনসিংহ মেডিকেল কলেজ হাসপাতাল ১","+8801715304201"));
        temp1.add(new KeyValue("ময়মনসিংহ মেডিকেল কলেজ হাসপাতাল ২","+8801728092199"));
        temp1.add(new KeyValue("ময়মনসিংহ মেডিকেল কলেজ হাসপাতাল ৩","+8801711642778"));
        temp1.add(new KeyValue("প্রাইভেট ১","+8801700000001"));
        temp1.add(new KeyValue("প্রাইভেট ২","+8801700000002"));
        temp1.add(new KeyValue("প্রাইভেট ৩","+8801700000003"));
        temp1.add(new KeyValue("প্রাইভেট ৪","+8801700000004"));
        temp1.add(new KeyValue("প্রাইভেট ৫","+8801700000005"));
        // Second group, also eight entries, built the same way as the first.
        ArrayList<KeyValue> temp2 =new ArrayList<KeyValue>();
        temp2.add(new KeyValue("ঢাকা মেডিকেল কলেজ হাসপাতাল ১","+88028626812"));
        temp2.add(new KeyValue("ঢাকা মেডিকেল কলেজ হাসপাতাল ২","+88028626818"));
        temp2.add(new KeyValue("বঙ্গবন্ধু শেখ মুজিব মেডিকেল বিশ্ববিদ্যালয় হাসপাতাল ১","+88029661051"));
        temp2.add(new KeyValue("বঙ্গবন্ধু শেখ মুজিব মেডিকেল বিশ্ববিদ্যালয় হাসপাতাল ২","+88029661052"));
        temp2.add(new KeyValue("বঙ্গবন্ধু শেখ মুজিব মেডিকেল বিশ্ববিদ্যালয় হাসপাতাল ৩","+88029661053"));
        temp2.add(new KeyValue("ন্যাশনাল হার্ট ইন্সটিটিউট","+8801916187971"));
        temp2.add(new KeyValue("এপোলো হাসপাতাল","+8801714090000"));
        temp2.add(new KeyValue("কার্ডিয়াক এ্যাম্বুলেন্স সার্ভিস","+8801713003004"));
        // Groups are appended in this order, which is the order the adapter receives them in its
        // list.
        mItemGroupsList.add(new ItemGroup("ময়মনসিংহ",temp1));
        mItemGroupsList.add(new ItemGroup("ঢাকা",temp2));
        // Required because all sixteen entries were added after setAdapter; without it the
        // RecyclerView keeps the empty state it saw at attach time.
        adapter.notifyDataSetChanged();
    }

    /**
     * Bundle keys used only by onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public AmbulanceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was created without a Bundle, so the keys
        // are read only when one was supplied.
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }


}
