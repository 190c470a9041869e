/*
 * Static helpers that each take the current Activity and use its system services or context: one
 * hides the keyboard, one checks connectivity and one shows a short toast.
 */
package com.zenreria.codecompiler.doctors;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * The app's small helpers: keyboard and network state.
 */
public class ActivityHelper {

    /**
     * Hides the soft keyboard from the focused view, if any.
     */
    public static void hideKeyboard(Activity activity) {
        // Returns null when no view has focus, and the window token comes from the focused view,
        // hence the check.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and LogInTest forces
        // that to reach the offline path.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Tells the user that there is no internet connection.
     */
    public static void showNoInternet(Activity activity) {
        Toast.makeText(activity, "ইন্টারনেট সংযোগ নেই", Toast.LENGTH_SHORT).show();
    }
}
