/*
 * Launches Home with a chosen stored launch count and checks the dialog that follows: maintenance
 * when UPDATE is 1, count-based prompts at 2 and 5, or an update dialog when the store offers one.
 * It also covers category navigation, double back to exit and the menu intents. reset runs before
 * and after each test because the UPDATE node and UpdatePrompt's static fields outlive a single
 * test.
 */
package com.zenreria.codecompiler.doctors.Home;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.fragment.*;
import app.update.*;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.database.FirebaseDatabase;
import com.zenreria.codecompiler.doctors.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The store details query used by the market links and found at the end of the share text.
     */
    static final String ID = "details?id=com.zenreria.codecompiler.doctors";

    @Before
    @After
    public void reset() {
        FirebaseDatabase.getInstance().getReference().child("UPDATE").setValue(0L);
        UpdatePrompt.updateStatus = 0;
        UpdatePrompt.launchCount = 0;
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Writes the count only when it is positive; the launch itself adds one, so start(2) leaves 3
     * and start(0) leaves 1.
     */
    static Home start(int count) {
        if (count > 0) prefs().edit().putInt("count", count).commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        return home;
    }

    /**
     * Mode 0 is MODE_PRIVATE; the name must match the file Home keeps its count in.
     */
    static SharedPreferences prefs() { return RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0); }

    static int count() { return prefs().getInt("count", 0); }

    static CharSequence title() { return shadowOf(ShadowDialog.getLatestDialog()).getTitle(); }

    /**
     * Clicks a button of the latest AlertDialog, runs posted work, then returns the intent it
     * started, or null when none was started.
     */
    static Intent tap(Home home, int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Feeds a fake store result with version code 2 and one allowed update type straight to
     * UpdateResultListener, skipping the real store query.
     */
    static void storeOffersUpdate(Home home, int allowedType) {
        FakeAppUpdateManager store = new FakeAppUpdateManager(home);
        store.setUpdateAvailable(2, allowedType);
        new UpdateResultListener(new ProgressDialogHelper(home), home).onSuccess(store.getAppUpdateInfo().getResult());
    }

    @Test
    public void startShowsGridClosesProgressAndCountsLaunch() {
        Home home = start(0);
        // Six category tiles, and the progress dialog shown during start has been dismissed.
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.rv_home)).getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, count());
    }

    @Test
    public void maintenanceDialogButtonFinishesHome() {
        FirebaseDatabase.getInstance().getReference().child("UPDATE").setValue(1L);
        Home home = start(0);
        assertEquals("\u09ae\u09be\u09a8\u09cb\u09a8\u09cd\u09a8\u09df\u09a8\u09c7\u09b0 \u0995\u09be\u099c \u099a\u09b2\u099b\u09c7", title());
        tap(home, BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void launchCountTwoAndFivePromptForStoreAndPage() {
        Home home = start(2);
        assertEquals("\u09b0\u09c7\u099f\u09bf\u0982 \u09aa\u09cd\u09b0\u09a6\u09be\u09a8 \u0995\u09b0\u09c1\u09a8", title());
        // The count still rises on the launch that shows the prompt.
        assertEquals(3, count());
        assertEquals("market://" + ID, tap(home, BUTTON_POSITIVE).getDataString());
        home = start(5);
        assertEquals("\u09aa\u09cd\u09b0\u099a\u09be\u09b0 \u0995\u09b0\u09c1\u09a8", title());
        assertEquals(6, count());
        assertEquals("https://www.facebook.com/examplepage", tap(home, BUTTON_POSITIVE).getDataString());
    }

    @Test
    public void otherCountsOnlyCount() {
        start(6);
        // The last dialog shown is no AlertDialog, so no prompt appeared.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(7, count());
    }

    @Test
    public void availableUpdateShowsUpdateDialogInsteadOfPrompt() {
        Home home = start(0);
        storeOffersUpdate(home, AppUpdateType.IMMEDIATE);
        assertEquals("\u09a8\u09a4\u09c1\u09a8 \u0986\u09aa\u09a1\u09c7\u099f \u0989\u09aa\u09b8\u09cd\u09a5\u09bf\u09a4", title());
        // The update path leaves the count at 1, the value from the launch itself.
        assertEquals(1, count());
        assertEquals("market://" + ID, tap(home, BUTTON_POSITIVE).getDataString());
    }

    @Test
    public void updateNotAllowedImmediatelyFallsBackToPrompt() {
        Home home = start(0);
        storeOffersUpdate(home, AppUpdateType.FLEXIBLE);
        // With only FLEXIBLE allowed the listener takes the count path, which counts a second
        // launch.
        assertEquals(2, count());
    }

    @Test
    public void categoryOpensItsScreenBackReturnsAndDoubleBackExits() {
        Home home = start(0);
        Class<?>[] screens = {HotlineFragment.class, DoctorFragment.class, HospitalFragment.class,
                AmbulanceFragment.class, MedicalAssistantFragment.class, PathologyFragment.class};
        // For each tile, the tap sets the title to its label and puts the expected fragment under
        // tag "detail", and back returns to the grid.
        for (int i = 0; i < 6; i++) {
            View item = ((RecyclerView) home.findViewById(R.id.rv_home)).getChildAt(i);
            item.performClick();
            idle();
            assertEquals(((TextView) item.findViewById(R.id.tv_home_item)).getText(), home.getTitle());
            assertTrue(screens[i].isInstance(home.getSupportFragmentManager().findFragmentByTag("detail")));
            home.onBackPressed();
            idle();
            assertNotNull(home.findViewById(R.id.rv_home));
        }
        // On the grid the first back only shows a toast, and a second back right after it finishes
        // Home.
        home.onBackPressed();
        assertEquals("\u098f\u09aa \u09a5\u09c7\u0995\u09c7 \u09ac\u09c7\u09b0 \u09b9\u09a4\u09c7 \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u09ac\u09cd\u09af\u09be\u0995 \u09ac\u09be\u099f\u09a8 \u099a\u09be\u09aa\u09c1\u09a8", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsOnlyAsksAgain() {
        Home home = start(0);
        home.onBackPressed();
        // 2001 ms passes the two-second window, so the next back counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2001));
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }

    @Test
    public void menuItemsSendTheirIntents() {
        Home home = start(0);
        ShadowActivity sa = shadowOf(home);
        sa.clickMenuItem(R.id.menu_share);
        // Share goes through a chooser, so the real intent is the EXTRA_INTENT.
        Intent share = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(ID));
        sa.clickMenuItem(R.id.menu_developer);
        assertEquals("https://developer.example/our-services/mobile-application/", sa.getNextStartedActivity().getDataString());
        sa.clickMenuItem(R.id.menu_support);
        // The support dialog dials on positive, sends mail through a chooser on negative and
        // starts nothing on neutral.
        assertEquals("tel:+8801700000000", tap(home, BUTTON_POSITIVE).getDataString());
        sa.clickMenuItem(R.id.menu_support);
        Intent mail = tap(home, BUTTON_NEGATIVE).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"support@apps.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        sa.clickMenuItem(R.id.menu_support);
        assertNull(tap(home, BUTTON_NEUTRAL));
        sa.clickMenuItem(R.id.menu_more);
        assertEquals("market://search?q=pub:Sample Studio", sa.getNextStartedActivity().getDataString());
    }
}
