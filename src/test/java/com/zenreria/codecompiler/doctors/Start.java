/*
 * Builds the chosen activity through its Robolectric lifecycle and drains the main looper, so that
 * work posted to the main thread during startup has run. It then walks the view trees of the
 * activity and of each showing dialog depth-first, printing every visible, non-empty text in
 * layout order.
 */
package com.zenreria.codecompiler.doctors;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, not a test: Robolectric plays the Android host. It starts Home, or the activity
 * named by -Dactivity (LogIn, DoctorEntry), lets the main looper run and prints what a person
 * would see: the title, the visible texts, any dialog and any toast.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "Home");
        Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + "."
                + (name.equals("Home") ? "Home.Home" : name)).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist before printing.
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Runs everything queued on the main looper, including callbacks posted during setup;
        // without it their results would not yet appear in the views.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        // The shown-dialog list also keeps dialogs that were later dismissed, which is why each
        // one is checked with isShowing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
        // Only the most recent toast is printed; the value is null when no toast was shown.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // Returning here skips the whole subtree, so the children of a GONE or INVISIBLE parent
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and typed text print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
