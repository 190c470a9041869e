/*
 * Shows a list of district cards, each holding a nested list of help-line entries. At most one
 * card is expanded at a time. The expanded row is held in expandedPosition, and each card's
 * ExpandToggleListener changes it on tap. The adapter then rebinds every row, so the old expanded
 * card collapses and the new one opens with its colours and arrow icon.
 */
package app.doctors.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.doctors.model.ItemGroup;

import com.zenreria.codecompiler.doctors.R;

import java.util.List;

public class AmbulanceAdapter extends RecyclerView.Adapter<AmbulanceAdapter.AmbulanceViewHolder> {

    @Override
    public AmbulanceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself.
        return new AmbulanceViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.ambulence_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AmbulanceViewHolder ambulanceViewHolder, int position) {
        ambulanceViewHolder.districtName.setText(this.districts.get(position).label);
        // A new layout manager and a new HelpLineAdapter are created on every bind. A recycled
        // holder therefore never shows the previous district's items.
        ambulanceViewHolder.servicesList.setLayoutManager(new LinearLayoutManager(this.activity));
        HelpLineAdapter serviceAdapter = new HelpLineAdapter(this.activity, this.districts.get(position).items);
        ambulanceViewHolder.servicesList.setAdapter(serviceAdapter);
        serviceAdapter.notifyDataSetChanged();
        // For example, with expandedPosition 2, only row 2 binds as expanded. With -1, no row
        // matches, so every card is collapsed.
        boolean isExpanded = position == expandedPosition;
        ambulanceViewHolder.servicesList.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        ambulanceViewHolder.card.setActivated(isExpanded);
        // The listener records whether this row was expanded at bind time, which decides whether a
        // tap collapses it or expands it.
        ambulanceViewHolder.card.setOnClickListener(new ExpandToggleListener(this, isExpanded, position));
        // The colours and icon follow the visibility that was just set. An expanded card gets the
        // dark background, accent text and the "less" arrow. A collapsed card gets the accent
        // background, primary text and the "more" arrow.
        if (ambulanceViewHolder.servicesList.getVisibility() == View.VISIBLE) {
            ambulanceViewHolder.card.setCardBackgroundColor(this.activity.getResources().getColor(R.color.colorPrimaryDark));
            ambulanceViewHolder.districtName.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
            ambulanceViewHolder.districtName.setCompoundDrawablesWithIntrinsicBounds( null, null, this.activity.getResources().getDrawable(R.drawable.ic_expand_less_black_24dp), null);
        } else {
            ambulanceViewHolder.districtName.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.ic_expand_more_black_24dp), null);
            ambulanceViewHolder.card.setCardBackgroundColor(this.activity.getResources().getColor(R.color.colorAccent));
            ambulanceViewHolder.districtName.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));

        }
    }

    @Override
    public int getItemViewType(int i) {
        // Every row uses the same layout, so there is one view type.
        return 0;
    }

    @Override
    public int getItemCount() {
        return districts.size();
    }

    public AmbulanceAdapter(Activity activity, List<ItemGroup> districtList) {
        this.activity = activity;
        this.districts = districtList;
    }

    public class AmbulanceViewHolder extends RecyclerView.ViewHolder {
        public TextView districtName;
        public CardView card;
        public RecyclerView servicesList;

        public AmbulanceViewHolder(View view) {
            super(view);
            this.districtName = (TextView) view.findViewById(R.id.tv_district);
            this.card = (CardView) view.findViewById(R.id.cv_ambulence);
            this.servicesList = (RecyclerView) view.findViewById(R.id.rv_ambulence_service);
        }
    }

    public Activity activity;
    /**
     * -1 means no card is expanded; otherwise it holds the adapter position of the one open card.
     */
    public int expandedPosition = -1;
    public List<ItemGroup> districts;

}
