/*
 * Opens the detail screen for a tapped home category. The row's label is compared against six
 * fixed Bengali labels. A match picks the fragment class and sets the same label as the activity
 * title. The fragment then gets the label as its "name" argument and replaces the home container
 * in an animated back-stack transaction.
 */
package app.doctors.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.fragment.AmbulanceFragment;
import app.ui.fragment.DoctorFragment;
import app.ui.fragment.HospitalFragment;
import app.ui.fragment.HotlineFragment;
import app.ui.fragment.MedicalAssistantFragment;
import app.ui.fragment.PathologyFragment;

import com.zenreria.codecompiler.doctors.Home.Home;
import com.zenreria.codecompiler.doctors.R;

public class CategoryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The match is exact string equality, so a label that differs in any character falls
        // through every branch and leaves currentFragment unchanged.
        if (adapter.categories.get(position).label.equals("হট লাইন")) {
            adapter.currentFragment = new HotlineFragment();
            adapter.activity.setTitle("হট লাইন");
        } else if (adapter.categories.get(position).label.equals("টেলিমেডিসিন")) {
            adapter.currentFragment = new DoctorFragment();
            adapter.activity.setTitle("টেলিমেডিসিন");
        } else if (adapter.categories.get(position).label.equals("বিশেষায়িত হাসপাতাল")) {
            adapter.currentFragment = new HospitalFragment();
            adapter.activity.setTitle("বিশেষায়িত হাসপাতাল");
        } else if (adapter.categories.get(position).label.equals("এম্বুলেন্স সার্ভিস")) {
            adapter.currentFragment = new AmbulanceFragment();
            adapter.activity.setTitle("এম্বুলেন্স সার্ভিস");
        } else if (adapter.categories.get(position).label.equals("মেডিকেল এসিস্টেন্ট")) {
            adapter.currentFragment = new MedicalAssistantFragment();
            adapter.activity.setTitle("মেডিকেল এসিস্টেন্ট");
        } else if (adapter.categories.get(position).label.equals("প্যাথলজি টেস্ট")) {
            adapter.currentFragment = new PathologyFragment();
            adapter.activity.setTitle("প্যাথলজি টেস্ট");
        }


        Bundle bundle = new Bundle();
        // The fragment receives the label under the key "name", so it can read back which category
        // opened it.
        bundle.putString("name", adapter.categories.get(position).label);
        adapter.currentFragment.setArguments(bundle);
        // The cast requires the adapter's activity to be a Home. Any other Activity throws
        // ClassCastException here.
        FragmentManager manager = ((Home) adapter.activity).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // There are four animations: enter and exit for this transaction, then enter and exit
        // again for when the back stack pops it.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        // The fragment replaces the current contents of home_container and is tagged "detail".
        // Because of addToBackStack, Back restores the category list.
        transaction.replace(R.id.home_container, adapter.currentFragment, "detail");
        transaction.addToBackStack("detail");
        transaction.commit();
    }

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final CategoryAdapter adapter;
    public final int position;
}
