/*
 * Shows a fixed list of hotline labels and dial strings in a vertical RecyclerView through a
 * HelpLineAdapter. It follows a set order: inflate the layout, attach an adapter over an empty
 * list, fill the list, then notify the adapter. Each label and number pair is a KeyValue, and the
 * list is rebuilt whenever the view is created.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreria.codecompiler.doctors.R;

import app.doctors.adapters.HelpLineAdapter;
import app.doctors.model.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class HotlineFragment extends Fragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The container supplies layout parameters only; false leaves attaching the view to the
		// fragment manager.
		return inflater.inflate(R.layout.fragment_hotline, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// The adapter is built around this list before it is filled, so the later adds appear only
		// through the notify call at the end.
		List<KeyValue> items = new ArrayList<>();
		RecyclerView rv = view.findViewById(R.id.rv_hotline);
		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		RecyclerView.Adapter adapter = new HelpLineAdapter(getActivity(), items);
		rv.setAdapter(adapter);
		// The key is the label shown to the user and the value the number to dial; some values are
		// short codes and others carry a leading plus sign, so they are kept as strings rather
		// than numbers.
		items.add(new KeyValue("IEDCR হট লাইন (১০৬৫৫)", "10655"));
		items.add(new KeyValue("IEDCR হট লাইন ১", "+8801944333222"));
		items.add(new KeyValue("IEDCR হট লাইন ২", "+8801937000011"));
		items.add(new KeyValue("IEDCR হট লাইন ৩", "+8801937110011"));
		items.add(new KeyValue("IEDCR হট লাইন ৪", "+8801927711784"));
		items.add(new KeyValue("IEDCR হট লাইন ৫", "+8801927711785"));
		items.add(new KeyValue("স্বাস্থ্য বাতায়ন (১৬২৬৩)", "16263"));
		items.add(new KeyValue("সরকারি কল সেন্টার (৩৩৩)", "333"));
		items.add(new KeyValue("বিশেষজ্ঞ হেলথ লাইন", "09611677777"));
		items.add(new KeyValue("জরুরি সেবা (৯৯৯)", "999"));
		items.add(new KeyValue("ময়মনসিংহ মেডিকেল কলেজ ১", "+8801306497095"));
		items.add(new KeyValue("ময়মনসিংহ মেডিকেল কলেজ ২", "+8801306497096"));
		items.add(new KeyValue("রাজশাহী মেডিকেল কলেজ ১", "+8801744595842"));
		items.add(new KeyValue("রাজশাহী মেডিকেল কলেজ ২", "+8801712559673"));
		items.add(new KeyValue("রংপুর মেডিকেল কলেজ", "+8801712177244"));
		items.add(new KeyValue("কক্সবাজার মেডিকেল কলেজ", "+8801713205877"));
		items.add(new KeyValue("ICDDRB 1", "+8801401184551"));
		items.add(new KeyValue("ICDDRB 2", "+8801401184554"));
		items.add(new KeyValue("ICDDRB 3", "+8801401184555"));
		items.add(new KeyValue("ICDDRB 4", "+8801401184556"));
		items.add(new KeyValue("ICDDRB 5", "+8801401184559"));
		items.add(new KeyValue("ICDDRB 6", "+8801401184560"));
		items.add(new KeyValue("ICDDRB 7", "+8801401184563"));
		items.add(new KeyValue("ICDDRB 5", "+8801401184559"));
		items.add(new KeyValue("বঙ্গবন্ধু শেখ মুজিব মেডিকেল বিশ্ববিদ্যালয়", "09611677777"));
		items.add(new KeyValue("মহিলা ও শিশু বিষয়ক মন্ত্রণালয় (১০৯)", "109"));
		// Tells the adapter that the list went from empty to its full size after it was attached,
		// so the RecyclerView rebinds every row.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Arguments are read only when a Bundle was supplied, because getArguments() returns null
		// for a fragment created without one.
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			getArguments().getString("param1");
			getArguments().getString("param2");
		}
	}
}
