/*
 * Expands or collapses one AmbulanceAdapter card on tap by rewriting the adapter's
 * expandedPosition and rebinding all rows.
 */
package app.doctors.adapters;

import android.view.View;

public class ExpandToggleListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

        // For example, with row 3 expanded, tapping row 3 sets -1. Tapping row 5 instead sets 5,
        // which also collapses row 3.
        owner.expandedPosition = expanded ? -1 : position;
        owner.notifyDataSetChanged();

    }

    public ExpandToggleListener(AmbulanceAdapter owner, boolean expanded, int position) {
        this.owner = owner;
        this.expanded = expanded;
        this.position = position;
    }

    public final AmbulanceAdapter owner;
    public final boolean expanded;
    public final int position;
}
