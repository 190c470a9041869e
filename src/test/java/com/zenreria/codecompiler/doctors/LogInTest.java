/*
 * Drives LogIn's three panels in turn: mobile number, one-time code and registration form. The
 * code is read back from log lines tagged PhoneAuthProvider, and typing it into pinview signs in.
 * A uid without a record gets the form, whose Register tap writes a Doctor under USER/<uid>. Each
 * step ends in a panel change, an EditText error, a toast or a closing dialog; click taps a
 * panel's last child, and every action is followed by idling the main looper.
 */
package com.zenreria.codecompiler.doctors;

import static com.zenreria.codecompiler.doctors.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import app.doctors.model.Doctor;
import com.google.firebase.database.*;
import java.time.Duration;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LogInTest {
    /**
     * The number the app derives from the typed "01712345678" by prefixing "+88".
     */
    static final String NUM = "+8801712345678";
    /**
     * Ordered as the registration checks run: name, address, degree, category, start, finish.
     */
    static final int[] FORM = {et_logIn_name, et_logIn_address, et_logIn_degree,
            et_logIn_catagory, et_logIn_start, et_logIn_finish};
    LogIn act;

    @Before public void setUp() {
        users().setValue(null);
        act = Robolectric.buildActivity(LogIn.class).setup().get();
    }

    @Test public void wrongLengthNumberSetsError() {
        // Ten digits instead of eleven.
        type(et_logIn_userId, "0171234567");
        click(layMobile_logIn);
        assertEquals("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09b8\u09a0\u09bf\u0995 \u09a8\u09ae\u09cd\u09ac\u09b0 \u09a6\u09bf\u09a8",
                edit(et_logIn_userId).getError().toString());
        mobilePanelKept();
    }

    @Test public void noNetworkShowsToastAndKeepsMobilePanel() {
        // Null active network info is what isOnline reads as offline.
        shadowOf(act.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        sendCode(false);
        assertEquals("\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u09a8\u09c7\u0987", ShadowToast.getTextOfLatestToast());
        mobilePanelKept();
    }

    @Test public void goodNumberShowsCodePanelWithNumber() {
        sendCode(true);
        assertFalse(shown(layMobile_logIn));
        assertTrue(shown(layOTP_logIn));
        assertTrue(((TextView) act.findViewById(tvUserNumber)).getText().toString().contains(NUM));
    }

    @Test public void loggedCodeOpensForm() {
        type(pinview, sendCode(true));
        assertTrue(shown(layRegistration_logIn));
        assertFalse(shown(layOTP_logIn) || shown(layMobile_logIn));
    }

    @Test public void wrongCodeShowsToast() {
        String code = sendCode(true);
        // Any six digits other than the real code.
        type(pinview, code.equals("000000") ? "111111" : "000000");
        assertEquals("\u0995\u09cb\u09a1\u099f\u09bf \u09b8\u09a0\u09bf\u0995 \u09a8\u09df", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(layOTP_logIn));
        assertFalse(shown(layRegistration_logIn) || ShadowDialog.getLatestDialog().isShowing());
    }

    @Test public void completeFormStoresDoctorAndDialogFinishes() {
        type(pinview, sendCode(true));
        String[] v = {"Dr. A", "Road 1", "MBBS", "Skin", "09:00", "17:00"};
        for (int i = 0; i < 6; i++) type(FORM[i], v[i]);
        click(layRegistration_logIn);
        DataSnapshot user = readUsers();
        // Exactly one record, keyed by the signed-in uid.
        assertEquals("[" + act.userId + "]", ((java.util.Map<?, ?>) user.getValue()).keySet().toString());
        Doctor d = user.getChildren().iterator().next().getValue(Doctor.class);
        // Self-registered doctors get status 0, so they stay unlisted; CSV imports get 1.
        assertArrayEquals(new Object[] {"Dr. A", "Road 1", "MBBS", "Skin", NUM, "09:00", "17:00", act.userId, 0},
                new Object[] {d.name, d.location, d.degree, d.category, d.phone, d.startTime, d.endTime, d.id, d.status});
        closingDialogFinishes();
    }

    @Test public void registeredUidGoesStraightToDialog() {
        type(pinview, sendCode(true)); // the same number signs in with the same uid every time
        // An existing record under the uid is enough to skip the form, even an empty Doctor.
        users().child(act.userId).setValue(new Doctor());
        act = Robolectric.buildActivity(LogIn.class).setup().get();
        type(pinview, sendCode(true));
        assertFalse(shown(layRegistration_logIn));
        closingDialogFinishes();
    }

    @Test public void resendRefusedWithinFirstMinute() {
        sendCode(true);
        // At 59 seconds the resend is still inside the one-minute wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        click(layOTP_logIn);
        assertEquals("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0995\u09bf\u099b\u09c1\u0995\u09cd\u09b7\u09a3 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8", ShadowToast.getTextOfLatestToast());
        assertEquals(1, codes().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(layOTP_logIn);
        // The tap at 61 seconds adds no toast; the refusal's toast is the only one ever shown.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(2, codes().size());
        lastCode(); // resent to the same number
    }

    /** Fills the form one field at a time: each tap must flag only the expected field. */
    @Test public void registrationChecksRunInOrderAndStoreNothing() {
        type(pinview, sendCode(true));
        // "9.0" fills the start with a value that fails a later format check, and finish stays
        // empty.
        String[] fill = {"Dr. A", "Road 1", "MBBS", "Skin", "9.0", null};
        for (int i = 0; i < 6; i++) {
            // Before field i is filled it is the only field flagged, so empty-field checks run in
            // form order. At i = 5 the empty finish is flagged ahead of the dotted start, so
            // emptiness checks come before format checks.
            flags(i, null);
            if (fill[i] != null) type(FORM[i], fill[i]);
        }
        String dot = "\u09a1\u099f (.) \u098f\u09b0 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09c7 \u0995\u09cb\u09b2\u09a8 (:) \u09a6\u09bf\u09a8";
        String len = "\u09e8\u09ea \u0998\u09a3\u09cd\u099f\u09be \u09e6\u09e6:\u09e6\u09e6 \u09ab\u09b0\u09ae\u09c7\u099f\u09c7 \u09b2\u09bf\u0996\u09c1\u09a8";
        type(FORM[5], "17.00");
        flags(4, dot); // start first
        type(FORM[4], "9:00");
        flags(5, dot); // dots before lengths
        type(FORM[5], "5:00");
        // Both times now use colons, so the length check reports the four-character start "9:00".
        flags(4, len);
        type(FORM[4], "09:00");
        // "09:00" passes, leaving the four-character finish "5:00" as the one flagged.
        flags(5, len);
    }

    /** Taps Register; only field f has an error (msg, if given) and nothing is stored. */
    private void flags(int f, String msg) {
        click(layRegistration_logIn);
        for (int i = 0; i < 6; i++) {
            CharSequence e = edit(FORM[i]).getError();
            assertEquals("field " + i, i == f, e != null);
            if (i == f && msg != null) assertEquals(msg, e.toString());
        }
        // Nothing exists under USER and no dialog shows, so no failed check let registration
        // through.
        assertFalse(readUsers().exists() || ShadowDialog.getLatestDialog().isShowing());
    }

    private void closingDialogFinishes() {
        // The last dialog must be the one shown after sign-in or registration, and its positive
        // button finishes LogIn.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && !act.isFinishing());
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("\u09ab\u09bf\u09b0\u09c7 \u099a\u09b2\u09c1\u09a8", ok.getText().toString());
        ok.performClick();
        idle();
        assertTrue(act.isFinishing());
    }

    private void mobilePanelKept() {
        assertTrue(shown(layMobile_logIn));
        assertFalse(shown(layOTP_logIn) || ShadowDialog.getLatestDialog().isShowing());
        assertTrue(codes().isEmpty());
    }

    /**
     * Returns the logged code only when a send is expected, since lastCode asserts that a log line
     * exists.
     */
    private String sendCode(boolean sent) {
        type(et_logIn_userId, "01712345678");
        click(layMobile_logIn);
        return sent ? lastCode() : null;
    }

    /**
     * Each code send adds one log line under this tag, so the list size counts sends.
     */
    private static List<ShadowLog.LogItem> codes() { return ShadowLog.getLogsForTag("PhoneAuthProvider"); }

    private static String lastCode() {
        String msg = codes().get(codes().size() - 1).msg;
        // Matches lines such as "code for +8801712345678: 123456"; the backslash escapes the "+"
        // in the pattern.
        assertTrue(msg, msg.matches("code for \\" + NUM + ": \\d{6}"));
        return msg.substring(msg.length() - 6);
    }

    static DatabaseReference users() { return FirebaseDatabase.getInstance().getReference().child("USER"); }

    /**
     * The listener fills out[0] only when the main looper is idled, and null is returned if no
     * event arrived.
     */
    static DataSnapshot readUsers() {
        DataSnapshot[] out = new DataSnapshot[1];
        users().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { out[0] = s; }
            public void onCancelled(DatabaseError e) { }
        });
        idle();
        return out[0];
    }

    private EditText edit(int id) { return act.findViewById(id); }

    private void type(int id, String text) {
        edit(id).setText(text);
        idle();
    }

    private void click(int panel) {
        ViewGroup g = act.findViewById(panel);
        // A panel's action control is its last child, so tapping it submits that panel.
        g.getChildAt(g.getChildCount() - 1).performClick();
        idle();
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Panels count as shown only when VISIBLE; GONE and INVISIBLE both read false.
     */
    private boolean shown(int id) { return act.findViewById(id).getVisibility() == View.VISIBLE; }
}
