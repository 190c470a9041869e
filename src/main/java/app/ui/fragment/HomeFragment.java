/*
 * Builds the app's home screen. It sets the activity title, fills a two-column grid with six
 * labelled category tiles, and wires a button that opens the LogIn activity. The tile list is
 * attached to the adapter while empty, then filled and announced with notifyDataSetChanged.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.doctors.adapters.CategoryAdapter;
import app.doctors.model.LabelIcon;

import com.zenreria.codecompiler.doctors.LogIn;
import com.zenreria.codecompiler.doctors.R;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set from onCreateView, so the title is applied again each time the view is recreated,
        // for example on returning from the back stack.
        getActivity().setTitle("আমার ডাক্তার");
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ArrayList<LabelIcon> mLables = new ArrayList<LabelIcon>();
        RecyclerView rvView = view.findViewById(R.id.rv_home);
        // Span count 2 lays the six tiles out as three rows of two.
        rvView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        CategoryAdapter adapter = new CategoryAdapter(getActivity(),mLables);
        rvView.setAdapter(adapter);
        // Each LabelIcon pairs a Bengali label with a drawable loaded from the fragment's
        // resources; list order sets grid order, filling left to right.
        mLables.add(new LabelIcon("হট লাইন", this.getResources().getDrawable(R.drawable.ic_hand)));
        mLables.add(new LabelIcon("টেলিমেডিসিন", this.getResources().getDrawable(R.drawable.ic_doctor)));
        mLables.add(new LabelIcon("বিশেষায়িত হাসপাতাল", this.getResources().getDrawable(R.drawable.ic_patient)));
        mLables.add(new LabelIcon("এম্বুলেন্স সার্ভিস", this.getResources().getDrawable(R.drawable.ic_ambulance)));
        mLables.add(new LabelIcon("মেডিকেল এসিস্টেন্ট", this.getResources().getDrawable(R.drawable.ic_assistant)));
        mLables.add(new LabelIcon("প্যাথলজি টেস্ট", this.getResources().getDrawable(R.drawable.ic_chemistry)));
        // Needed because the six tiles were added after setAdapter.
        adapter.notifyDataSetChanged();
        Button btnAdd =view.findViewById(R.id.btn_Add_Doctor);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Explicit intent built from the host activity, so the login screen opens on top
                // of it as a new activity.
                Intent intent = new Intent(getActivity(), LogIn.class);
                startActivity(intent);
            }
        });
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only when a Bundle was supplied, since getArguments() is null
        // otherwise.
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

}
