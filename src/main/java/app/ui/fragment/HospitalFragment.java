/*
 * Shows a fixed, in-code list of hospital entries in a vertical RecyclerView. onCreateView
 * inflates the layout, then onViewCreated builds a list of Doctor2 records, hands it to a
 * HospitalAdapter attached to the list view, fills it and signals the change. The list is rebuilt
 * each time the view is created, so a recreated view starts from a fresh list; nothing is saved to
 * the Bundle or shared with other screens.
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

import app.doctors.adapters.HospitalAdapter;
import app.doctors.model.Doctor2;

import java.util.ArrayList;
import java.util.List;

public class HospitalFragment extends Fragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Passing the container gives the root view its layout parameters, while false leaves
		// attaching it to the fragment manager, which adds the returned view itself; attaching it
		// here as well would fail when the manager adds it.
		return inflater.inflate(R.layout.fragment_hospital, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// The adapter receives this reference, so rows added below reach the screen only if the
		// adapter keeps reading this same list instance.
		List<Doctor2> hospitals = new ArrayList<>();
		RecyclerView rv = view.findViewById(R.id.rv_hospital);
		// A RecyclerView lays out no rows without a layout manager; LinearLayoutManager stacks
		// them vertically by default.
		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		// getActivity() is available here because onViewCreated runs while the fragment is
		// attached to its host.
		RecyclerView.Adapter adapter = new HospitalAdapter(getActivity(), hospitals);
		rv.setAdapter(adapter);
		// Each entry passes a name, an address, two phone strings and an int that is either 1 or
		// 0; an empty string stands for a phone slot with no number, as in entries that list only
		// one number or none.
		hospitals.add(new Doctor2("বঙ্গবন্ধু শেখ মুজিব মেডিকেল বিশ্ববিদ্যালয় হাসপাতাল", "শাহবাগ, ঢাকা", "+88029661051", "+88029661052", 1));
		hospitals.add(new Doctor2("ঢাকা মেডিকেল কলেজ হাসপাতাল", "বকশীবাজার, ঢাকা-১০০০", "+88028626812", "+88028626816", 1));
		hospitals.add(new Doctor2("মুগদা জেনারেল হসপিটাল", "মুগদা", "+88027276032", "", 0));
		hospitals.add(new Doctor2("কুয়েত বাংলাদেশ মৈত্রী সরকারি হাসপাতাল", "৩১৯ ঈসা খাঁ রোড, সেক্টর-৬, উত্তরা, ধাকা-১২৩০", "+8801999956290", "", 0));
		hospitals.add(new Doctor2("মহানগর জেনারেল হাসপাতাল", "নয়া বাজার, ইংলিশ রোড, মতিঝিল,ঢাকা-১১০০", "+88027390860", "+88027390066", 0));
		hospitals.add(new Doctor2("সংক্রামক ব্যাধি হাসপাতাল", "মহাখালি", "", "", 0));
		hospitals.add(new Doctor2("কুর্মিটোলা জেনারেল হাসপাতাল", "কুর্মিটোলা", "+8801769010200", "", 0));
		hospitals.add(new Doctor2("চট্টগ্রাম মেডিকেল কলেজ হাসপাতাল", "চট্টগ্রাম", "", "", 0));
		hospitals.add(new Doctor2("চট্টগ্রাম জেনারেল হাসপাতাল", "চট্টগ্রাম", "", "", 0));
		hospitals.add(new Doctor2("বাংলাদেশ রেলওয়ে জেনারেল হাসপাতাল", "কমলাপুর, ঢাকা", "+880255007420", "", 0));
		hospitals.add(new Doctor2("মিরপুর মেটারনিটি হাসপাতাল", "মিরপুর রোড, বড়বাগ, রোড-২", "+88029002012", "", 0));
		hospitals.add(new Doctor2("কামরাঙ্গিচর ৩১ শয্যা বিশিষ্ট হাসপাতাল", "লালবাগ, ঢাকা", "+8801726321189", "", 0));
		hospitals.add(new Doctor2("আমিনবাজার ২০ শয্যা বিশিষ্ট হাসপাতাল", "আমিনবাজার, সাভার", "+880172290100", "", 0));
		hospitals.add(new Doctor2("জিঞ্জিরা ২০ শয্যা বিশিষ্ট হাসপাতাল", "কেরানিগঞ্জ, ঢাকা", "", "", 0));
		hospitals.add(new Doctor2("সাজিদ ফাউন্ডেসন হাসপাতাল", "১২৫,জুরাইন মেডিকেল রোড, ধাকা-১২০৪", "+8801777771625", "", 0));
		hospitals.add(new Doctor2("শহীদ সোহরাওরদি মেডিকেল কলেজ হাসপাতাল", "শেরে বাংলা নগর, ধাকা-১২০৭", "+88029130800", "+88029130801", 1));
		hospitals.add(new Doctor2("ঢাকা শিশু হাসপাতাল", "শেরে বাংলা নগর, শ্যামলী, ঢাকা", "+88028116061", "+88028114571", 1));
		hospitals.add(new Doctor2("বারডেম জেনারেল হাসপাতাল", "১২২ কাজী নজরুল ইসলাম এভিনিউ, শাহবাগ, ঢাকা", "+88028616641", "+88028616645", 1));
		hospitals.add(new Doctor2("স্কয়ার হাপাতাল লিমিটেড", "১৮/এফ ওয়েস্ট পান্থপথ, ঢাকা-১২০৫", "+88028129334", "+88028157853", 1));
		hospitals.add(new Doctor2("সিটি হসপিটাল লিমিটেড", "১/৮ ব্লক-ই, লালমাটিয়া, সাতমসজিদ রোড, ধাকা-১২০৭", "+88018155555569", "+8801815484600", 1));
		hospitals.add(new Doctor2("লুবানা জেনারেল হাসপাতাল (প্রা:) লিমিটেড", "০৯ গরিব-ই-নেওয়াজ এভিনিউ, উত্তরা, সেক্টর-১৩, ঢাকা-১২৩০", "+8801922000044", "+8801977776778", 1));
		hospitals.add(new Doctor2("এপোলো হসপিটাল লিমিটেড", "প্লট-৮১, ব্লক-ই, বসুন্ধরা আ/এ, ঢাকা-১২২৯", "+88028401661", "+88028401679", 1));
		hospitals.add(new Doctor2("হলি ফ্যামিলি রেড ক্রিসেন্ট হাসপাতাল", "মগবাজার, ঢাকা", "+88028311721", "+88028311725", 1));

		// Needed because the list was filled after setAdapter; without it the view may keep the
		// empty state it had when the adapter was attached.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// The arguments Bundle is read only when one was supplied, since getArguments() returns
		// null for a fragment created without arguments.
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			getArguments().getString("param1");
			getArguments().getString("param2");
		}
	}
}
