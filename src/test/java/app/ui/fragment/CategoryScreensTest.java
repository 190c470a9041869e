/*
 * Opens each of the six home-grid categories in a freshly launched Home and checks the list shown,
 * its dial intents and its toasts. setUp shifts the default time zone so the local clock reads
 * about 06:30 and empties the USER, ASSIS and PATHO nodes, so only records seeded by a test
 * appear. open launches Home and taps a tile, row forces a full layout before each lookup, and
 * assertDialed consumes the next started intent.
 */
package app.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.doctors.adapters.DoctorAdapter;
import app.doctors.adapters.HelpLineAdapter;
import app.doctors.model.Doctor;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zenreria.codecompiler.doctors.Home.Home;
import com.zenreria.codecompiler.doctors.R;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each category opened from the home grid, with the local clock set near 06:30. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    /**
     * Toast text expected when the pathology list ends up empty.
     */
    private static final String NO_INFO = "\u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
    private final TimeZone zone = TimeZone.getDefault();
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();
    private Home home;

    @Before
    public void setUp() {
        // The fragments read Calendar's HH:mm; a zone offset puts local time at about 06:30
        // (fixed doctors 12:00-21:00 and 13:00-20:00 are then out of hours).
        long hour = 3600_000L, now = System.currentTimeMillis();
        // Picks the offset in [-12h, 12h) that moves now to 06:30. If now falls at 20:00 UTC, 6.5
        // - 20 + 12 = -1.5h, floorMod gives 22.5h, minus 12 gives +10.5h, and 20:00 + 10.5h is
        // 06:30.
        long offset = Math.floorMod(6 * hour + hour / 2 - now + 12 * hour, 24 * hour) - 12 * hour;
        // The offset is at most 43,200,000 ms in size, which fits the int the zone takes; a
        // fixed-offset zone has no daylight shift to move the clock.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
        for (String node : new String[] {"USER", "ASSIS", "PATHO"}) db.child(node).setValue(null);
        // A value of 1 puts the maintenance dialog over Home (see HomeTest), so 0 keeps the grid
        // tappable.
        db.child("UPDATE").setValue(0L);
    }

    @After
    public void tearDown() {
        // Other tests in the same JVM would otherwise see the shifted clock.
        TimeZone.setDefault(zone);
    }

    @Test
    public void hotlineRowsDialTheirOwnNumbers() {
        RecyclerView rv = open(0, R.id.rv_hotline);
        HelpLineAdapter adapter = (HelpLineAdapter) rv.getAdapter();
        assertEquals(26, adapter.getItemCount());
        for (int i = 0; i < 26; i++) {
            TextView row = (TextView) row(rv, i);
            assertEquals(adapter.helplines.get(i).key, row.getText().toString());
            row.performClick();
            // Each click's intent is consumed here, so a row that dials another row's number fails
            // at its own index.
            assertDialed("tel:" + adapter.helplines.get(i).value);
        }
        assertEquals("999", adapter.helplines.get(9).value);
    }

    @Test
    public void telemedicineListsFixedAndAvailableActiveDoctors() {
        seed("USER/u1", "Dr In", "00:00", "24:00", 1, "+8801711111111");
        seed("USER/u2", "Dr Off", "00:00", "24:00", 0, "+8801722222222");
        // At about 06:30 this doctor is outside 12:00 to 23:59, and u2 has status 0, so neither
        // should be listed.
        seed("USER/u3", "Dr Later", "12:00", "23:59", 1, "+8801733333333");
        RecyclerView rv = open(1, R.id.rv_doctor);
        // Four rows: the fixed entries plus Dr In at position 3.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("Dr In", text(row(rv, 3), R.id.tv_doctorName));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_doctorTime).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tv_doctorTime).getVisibility());
        // Rows 0 and 3 hide their time line, while row 1, out of hours at 06:30, shows it.
        assertEquals(View.GONE, row(rv, 3).findViewById(R.id.tv_doctorTime).getVisibility());
        row(rv, 3).performClick();
        assertDialed("tel:+8801711111111");
        row(rv, 1).performClick();
        // An out-of-hours tap starts no activity and only shows the toast checked next.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("সেবা প্রদান এর সময় শেষ হয়েছে।", ShadowToast.getTextOfLatestToast());
        DoctorAdapter adapter = (DoctorAdapter) rv.getAdapter();
        // A spare holder bound first to row 1 and then to row 0 shows whether binding resets a
        // time line left VISIBLE by the previous doctor.
        DoctorAdapter.DoctorViewHolder recycled = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(recycled, 1);
        adapter.bindViewHolder(recycled, 0); // an out-of-hours row rebound to an available doctor
        assertEquals(View.GONE, recycled.timeText.getVisibility());
    }

    @Test
    public void hospitalIcuNoteAndCallButtonsFollowTheirData() {
        RecyclerView rv = open(2, R.id.rv_hospital);
        // Row 0 has both numbers and an ICU note, row 2 has one number and no note, and row 5 has
        // no numbers.
        View both = row(rv, 0), one = row(rv, 2), none = row(rv, 5);
        assertEquals(View.VISIBLE, both.findViewById(R.id.tv_ICU).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.tv_ICU).getVisibility());
        both.findViewById(R.id.btn_hospitalContact1).performClick();
        assertDialed("tel:+88029661051");
        both.findViewById(R.id.btn_hospitalContact2).performClick();
        assertDialed("tel:+88029661052");
        one.findViewById(R.id.btn_hospitalContact1).performClick();
        assertDialed("tel:+88027276032");
        assertEquals(View.GONE, one.findViewById(R.id.btn_hospitalContact2).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.btn_hospitalContact1).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.btn_hospitalContact2).getVisibility());
    }

    @Test
    public void ambulanceTapTogglesOneDistrictAtATimeAndServicesDial() {
        RecyclerView rv = open(3, R.id.rv_ambulence);
        row(rv, 0).performClick();
        assertEquals(View.VISIBLE, services(rv, 0).getVisibility());
        row(rv, 1).performClick();
        // Opening row 1 collapsed row 0, so at most one district is expanded.
        assertEquals(View.GONE, services(rv, 0).getVisibility());
        RecyclerView dhaka = services(rv, 1);
        assertEquals(View.VISIBLE, dhaka.getVisibility());
        row(dhaka, 0).performClick();
        assertDialed("tel:+88028626812");
        // A second tap on the open district collapses it.
        row(rv, 1).performClick();
        assertEquals(View.GONE, services(rv, 1).getVisibility());
    }

    @Test
    public void medicalAssistantListsOnlyActiveDoctorsInHours() {
        seed("ASSIS/a", "Asha", "00:00", "24:00", 1, "+8801744444444");
        seed("ASSIS/b", "Off", "00:00", "24:00", 0, "+8801755555555");
        seed("ASSIS/c", "Later", "12:00", "23:59", 1, "+8801766666666");
        RecyclerView rv = open(4, R.id.rv_assistent);
        // Unlike the doctor screen there are no fixed entries: only Asha is both active and in
        // hours.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Asha", text(row(rv, 0), R.id.tv_doctorName));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pathologyWithNothingToListShowsNoInformationToast() {
        seed("PATHO/p", "Off", "00:00", "24:00", 0, "+8801777777777");
        RecyclerView rv = open(5, R.id.rv_path);
        // Only an inactive record exists, so the list is empty and the toast appears.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(NO_INFO, ShadowToast.getTextOfLatestToast());
    }

    private void seed(String path, String name, String start, String end, int status, String phone) {
        // Only name, phone, hours and status vary; id is empty because these tests never read it.
        db.child(path).setValue(new Doctor(name, "MBBS", "Dhaka", "General", phone, start, end, "", status));
    }

    /** Starts Home, taps its category in the home grid and returns the screen's list. */
    private RecyclerView open(int category, int listId) {
        // Each call launches a new Home and replaces the field, so assertDialed reads intents from
        // the screen just opened.
        home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        row(home.findViewById(R.id.rv_home), category).performClick();
        idle();
        return home.findViewById(listId);
    }

    /** Runs posted work, lays the list out tall enough for all rows and returns one row. */
    private static View row(RecyclerView rv, int position) {
        idle();
        // findViewHolderForAdapterPosition returns null for rows that were never laid out, which
        // is why the fixed tall size is applied before each lookup.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView services(RecyclerView rv, int position) {
        return row(rv, position).findViewById(R.id.rv_ambulence_service);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void assertDialed(String tel) {
        // Pops the oldest unread started intent; with nothing started it is null and the next line
        // fails with a NullPointerException.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(tel, intent.getDataString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
