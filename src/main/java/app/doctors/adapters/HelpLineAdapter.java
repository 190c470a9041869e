/*
 * Feeds a RecyclerView with one row per KeyValue entry, showing each entry's key in a TextView
 * inflated from helpline_layout. Each row's label gets a ServiceCallListener built from this
 * adapter and the row position, so click handling is tied to the entry shown in that row.
 */
package app.doctors.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.doctors.model.KeyValue;

import com.zenreria.codecompiler.doctors.R;

import java.util.List;

public class HelpLineAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<KeyValue> helplines;

    public HelpLineAdapter(Activity activity, List<KeyValue> helplines) {
        this.activity = activity;
        this.helplines = helplines;
    }

    @Override
    public int getItemCount() {
        return helplines.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every holder reaching onBindViewHolder was made by
        // onCreateViewHolder and the cast to HelpLineHolder holds.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpLineHolder(LayoutInflater.from(activity).inflate(R.layout.helpline_layout, parent, false));
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpLineHolder tmpHolder = (HelpLineHolder) holder;
        tmpHolder.label.setText(helplines.get(position).key);
        // A fresh listener is set on every bind, because a recycled holder would otherwise keep
        // the position of the row it showed before.
        tmpHolder.label.setOnClickListener(new ServiceCallListener(this,position));
    }

    public class HelpLineHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public HelpLineHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_Call_helpLine);
        }
    }
}
