/*
 * Checks DoctorEntry's CSV import into the USER node. The first test compares each line of the
 * bundled sample with the stored record at the same push-key position. The second swaps in a short
 * CSV through WithCsv to show that a trailing empty field still imports and that a too-short line
 * ends the run with a toast.
 */
package com.zenreria.codecompiler.doctors;

import static org.junit.Assert.*;

import android.content.res.Resources;
import app.doctors.model.Doctor;
import com.google.firebase.database.DataSnapshot;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoctorEntryTest {

    @Test public void everyCsvLineBecomesAUserRecordAndToastCountsThem() throws IOException {
        LogInTest.users().setValue(null);
        DoctorEntry act = Robolectric.buildActivity(DoctorEntry.class).setup().get();
        List<String> lines = new ArrayList<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(act.getResources().openRawResource(R.raw.sample), "UTF-8"));
        for (String l; (l = in.readLine()) != null; ) lines.add(l);
        assertTrue(lines.size() > 1);

        Iterator<String> line = lines.iterator();
        for (DataSnapshot rec : LogInTest.readUsers().getChildren()) { // push keys sort in push order
            // split without a limit drops trailing empty strings, so this reading needs seven
            // non-empty fields on every sample line.
            String[] f = line.next().split(",");
            Doctor d = rec.getValue(Doctor.class);
            // Columns map in order to name, degree, location, category, phone, start and end; the
            // phone gains "+88", id is the push key and imported records get status 1.
            assertArrayEquals(new Object[] {f[0], f[1], f[2], f[3], "+88" + f[4], f[5], f[6], rec.getKey(), 1},
                    new Object[] {d.name, d.degree, d.location, d.category, d.phone, d.startTime, d.endTime, d.id, d.status});
        }
        assertFalse(line.hasNext());
        assertEquals("Total " + lines.size() + " data was processed", ShadowToast.getTextOfLatestToast());
    }

    @Test public void trailingEmptyFieldsImportAndAShortLineEndsWithAToast() {
        LogInTest.users().setValue(null);
        WithCsv.csv = "Dr. A,MBBS,Road 1,Skin,01700000001,09:00,\nDr. B,MBBS\n";
        DoctorEntry act = Robolectric.buildActivity(WithCsv.class).setup().get();
        DataSnapshot users = LogInTest.readUsers();
        // Only Dr. A was stored: the two-field line added no record and raised the exception named
        // in the toast.
        assertEquals(1, ((Map<?, ?>) users.getValue()).size());
        Doctor d = users.getChildren().iterator().next().getValue(Doctor.class);
        // substring(3) drops the "+88" prefix, and the empty end time leaves the trailing space.
        assertEquals("Dr. A 01700000001 09:00 ", d.name + " " + d.phone.substring(3) + " " + d.startTime + " " + d.endTime);
        assertFalse(act.progressDialog.dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ArrayIndexOutOfBoundsException"));
    }

    /** DoctorEntry reading the given CSV in place of its raw resource. */
    public static class WithCsv extends DoctorEntry {
        static String csv;
        private Resources resources;

        @Override public Resources getResources() {
            if (resources == null) {
                // Every raw resource id now yields the csv bytes, while setImpl reuses the real
                // implementation so layouts and strings still load.
                resources = new Resources(super.getResources().getClassLoader()) {
                    @Override public InputStream openRawResource(int id) { return new ByteArrayInputStream(csv.getBytes()); }
                };
                resources.setImpl(super.getResources().getImpl());
            }
            return resources;
        }
    }
}
