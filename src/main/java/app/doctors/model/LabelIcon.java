/*
 * Pairs a text label with an Android Drawable icon, both held in public fields.
 */
package app.doctors.model;

import android.graphics.drawable.Drawable;

public class LabelIcon {

    public String label;
    public Drawable icon;

    public LabelIcon() {
    }

    public LabelIcon(String label, Drawable icon) {
        this.label = label;
        this.icon = icon;
    }
}
