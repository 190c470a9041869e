/*
 * Shows the home screen's category grid, each cell holding a label and an icon from a LabelIcon.
 * Tapping a cell hands the adapter and the row position to CategoryClickListener. That listener
 * writes the chosen fragment into currentFragment and shows it.
 */
package app.doctors.adapters;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.doctors.model.LabelIcon;

import com.zenreria.codecompiler.doctors.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.home_catagory_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
        // The "Login" preferences are read in private mode (0) on every bind and kept in the
        // preferences field.
        this.preferences = this.activity.getSharedPreferences("Login", 0);
        this.preferences.edit();
        categoryViewHolder.nameText.setText(this.categories.get(i).label);
        categoryViewHolder.iconView.setImageDrawable(this.categories.get(i).icon);
        categoryViewHolder.container.setOnClickListener(new CategoryClickListener(this, i));
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position makes every row its own view type. As a result, RecyclerView
        // never reuses a holder from one position for another.
        return i;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public CategoryAdapter(Activity activity, List<LabelIcon> list) {
        this.activity = activity;
        this.categories = list;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public LinearLayout container;
        public TextView nameText;

        public CategoryViewHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(R.id.parent_home_item);
            this.nameText = (TextView) view.findViewById(R.id.tv_home_item);
            this.iconView = (ImageView) view.findViewById(R.id.iv_home_item);
        }
    }

    /**
     * Written by CategoryClickListener just before the fragment transaction; this adapter itself
     * never reads it.
     */
    public Fragment currentFragment;
    public Activity activity;
    public List<LabelIcon> categories;
    public SharedPreferences preferences;
}
