/*
 * Hosts a single fragment container and drives navigation, the back button, a startup update check
 * and an options menu of share, support and store links. Fragments always enter through
 * replaceFragment, tagged so onBackPressed can later look them up by tag and decide whether to
 * return to the "home_main" fragment, arm a two-press exit, or delegate. On creation a progress
 * dialog is shown and handed to the one-shot database listener when online, and dismissed at once
 * when offline. Menu choices each build an Intent or dialog and start it from this activity.
 */
package com.zenreria.codecompiler.doctors.Home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.FirebaseDatabase;
import app.update.UpdateInfoListener;
import app.update.DialPhoneListener;
import app.update.EmailFeedbackListener;
import app.update.CancelDialogListener;
import app.update.ProgressDialogHelper;
import app.ui.fragment.HomeFragment;

import com.zenreria.codecompiler.doctors.ActivityHelper;
import com.zenreria.codecompiler.doctors.R;

public class Home extends AppCompatActivity {

    /**
     * Set by the first back press on the main fragment and cleared by a posted runnable 2000 ms
     * later; a second press while it is true finishes the activity.
     */
    public boolean exitPending = false;

    /**
     * Every swap is pushed onto the back stack with a null name, so the system back stack grows
     * with each call even though onBackPressed handles the back key itself.
     */
    public final void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.addToBackStack(null);
        ft.replace(R.id.home_container, fragment, tag);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // All three lookups depend on the tags passed to replaceFragment; a fragment added under
        // any other tag matches none of them and falls to the final branch.
        Fragment home_main = getSupportFragmentManager().findFragmentByTag("home_main");
        Fragment home_base = getSupportFragmentManager().findFragmentByTag("home");
        Fragment detail_base = getSupportFragmentManager().findFragmentByTag("detail");
        // The && groups bind tighter than ||, so this reads as (home visible) or (detail visible),
        // each guarded against a missing fragment.
        if(home_base != null && home_base.isVisible() || detail_base != null && detail_base.isVisible()){
            // back pressed while the independent or detail fragment is visible:
            // replace with main home fragment
            replaceFragment(new HomeFragment(),"home_main");
        }
        else if( home_main != null && home_main.isVisible()){

            // a second press within two seconds closes the app
            if (exitPending) {
                // Reached only when a second press lands within the two-second window armed below.
                super.finish();
            } else {
                this.exitPending = true;
                Toast.makeText(this, "\u098f\u09aa \u09a5\u09c7\u0995\u09c7 \u09ac\u09c7\u09b0 \u09b9\u09a4\u09c7 \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u09ac\u09cd\u09af\u09be\u0995 \u09ac\u09be\u099f\u09a8 \u099a\u09be\u09aa\u09c1\u09a8", Toast.LENGTH_SHORT).show();
                // The Handler is built on the main thread here, so the reset runs on the UI
                // thread; for example, a press at 0 ms and another at 1500 ms exits, while one at
                // 2500 ms only shows the toast again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        } else {
            // Any other state, such as no tagged fragment being visible, is handed off without
            // touching exitPending.
            ExitHelper.handleBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        // Shown before the network check so both branches below can end it.
        progress.dialog.show();

        if (ActivityHelper.isOnline(this)) {
            // The progress dialog is passed along so the listener can close it once the single
            // read of the "UPDATE" child returns.
            FirebaseDatabase.getInstance().getReference().child("UPDATE").addListenerForSingleValueEvent(new UpdateInfoListener(this, progress));
        }
        else{
            // Offline there is no callback to close the dialog, so it is dismissed here.
            progress.dialog.dismiss();
        }

        // After a configuration change the fragment manager restores the existing fragment, so
        // adding one again would stack a duplicate.
        if (savedInstanceState == null) {
            // first initialize
            replaceFragment(new HomeFragment(), "home_main");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.support_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_share:
                // The store link is built from the runtime package name, so it follows whatever
                // application ID the build uses.
                String shareBody = "\u098f\u0987 \u098f\u09aa \u098f\u09b0 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8 \u0986\u09ae\u09be\u09b0 \u0985\u09a8\u09c7\u0995 \u09ad\u09be\u09b2\u09cb \u09b2\u09c7\u0997\u09c7\u099b\u09c7\u0964 \u0998\u09b0\u09c7 \u09ac\u09b8\u09c7 \u09ac\u09bf\u09a8\u09be\u09ae\u09c2\u09b2\u09cd\u09af\u09c7 \u09ac\u09bf\u09b6\u09c7\u09b7\u099c\u09cd\u099e \u09a1\u09be\u0995\u09cd\u09a4\u09be\u09b0 \u098f\u09b0 \u09b8\u09c7\u09ac\u09be \u09aa\u09c7\u09a4\u09c7 \u098f\u0987 \u098f\u09aa\u099f\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8\u0964\n\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                shareApp(shareBody);
                break;


            case R.id.menu_developer:
                openDeveloperPage();
                break;

            case R.id.menu_support:
                showSupportDialog();
                break;

            case R.id.menu_more:
                openMoreApps();
                break;


            default:
                // Unhandled ids go to the superclass so its default handling still applies;
                // handled cases break out and return true below.
                return super.onOptionsItemSelected(item);
        }


        return true;
    }



    private void shareApp(String shareBody) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Wrapping in a chooser shows the app picker each time instead of letting a default share
        // target take over.
        startActivity(Intent.createChooser(shareIntent, "\u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8"));
    }

    private void openDeveloperPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/our-services/mobile-application/"));
        startActivity(intent);
    }

    private void showSupportDialog() {
        //create the dialog and connect it with the 'Alert' style
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.Alert).create();


        // With cancelling turned off, back presses and outside touches do not close the dialog, so
        // one of the three buttons below must be chosen.
        alertDialog.setCancelable(false);
        alertDialog.setTitle("\u09b8\u09be\u09b9\u09be\u09af\u09cd\u09af \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8?");

        alertDialog.setMessage("\u098f\u09aa \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u09b8\u0982\u0995\u09cd\u09b0\u09be\u09a8\u09cd\u09a4 \u09af\u09c7 \u0995\u09cb\u09a8 \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b8\u09ae\u09be\u09a7\u09be\u09a8\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09be\u09b9\u09be\u09af\u09cd\u09af \u09a8\u09bf\u09a8");

        //positive button: phone call
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "\u09ab\u09cb\u09a8 \u0995\u09b0\u09c1\u09a8", new DialPhoneListener(this, "01700000000"));

        //negative button: e-mail
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "\u0987\u09ae\u09c7\u0987\u09b2 \u0995\u09b0\u09c1\u09a8", new EmailFeedbackListener("support@apps.example", this));

        //neutral button: later
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "\u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0\u09a4\u09c7", new CancelDialogListener());

        alertDialog.show();

    }

    private void openMoreApps(){

            Uri uri = Uri.parse("market://search?q=pub:Sample Studio");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            // NO_HISTORY keeps the store screen off the history stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as its own new task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // When no app handles the market: scheme, the same search opens as a web page
                // instead; this second startActivity is not guarded.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
            }
        }


}
