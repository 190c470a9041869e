/*
 * Imports doctor records from a bundled CSV resource into the Firebase Realtime Database as soon
 * as the activity is created. onCreate shows a progress dialog and reads the resource line by line
 * on the calling thread. For each line it builds a Doctor and writes it under a fresh push key in
 * USER, counting the lines it has written. It then dismisses the dialog and reports the count in a
 * toast, and closes the reader in finally whether the loop finishes or fails.
 */
package com.zenreria.codecompiler.doctors;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.update.ProgressDialogHelper;
import app.doctors.model.Doctor;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class DoctorEntry extends AppCompatActivity {

    public InputStream rawStream;
    public BufferedReader csvReader;
    public String currentLine;
    public String[] csvFields;
    public ProgressDialogHelper progressDialog;
    /**
     * Counts lines handed to setValue, which does not wait for the server, so the total counts
     * queued writes, not confirmed ones.
     */
    public long totalItem;



    {
        totalItem = 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_entry);
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.dialog.show();
        rawStream = getResources().openRawResource(R.raw.sample);
        csvReader = new BufferedReader(new InputStreamReader(rawStream, Charset.forName("UTF-8")));
        try {
            // Each line needs at least seven comma-separated fields. The -1 limit keeps trailing
            // empty fields, so "a,b,,,,," yields seven.
            while ((currentLine = csvReader.readLine()) != null) {
                DatabaseReference userRef = FirebaseDatabase.getInstance().getReference().child("USER");
                // Generates a new push key as a child of the USER node
                String p_id = userRef.push().getKey();
                csvFields = currentLine.split(",", -1);
                // Adds the same "+88" prefix that LogIn.getOTP puts before a typed number.
                String phone = "+88" + csvFields[4];
                // Uses the same constructor as LogIn.register: fields 0-3 take the slots where
                // register passes name, degree, address and category, fields 5-6 the start and
                // finish times, and p_id the id slot. The last argument is 1 where register passes
                // 0.
                Doctor d = new Doctor(csvFields[0], csvFields[1], csvFields[2], csvFields[3], phone, csvFields[5], csvFields[6], p_id, 1);
                FirebaseDatabase.getInstance().getReference().child("USER").child(p_id).setValue(d);
                ++totalItem;
            }
            // Reached only after every line is read, so a failure skips this and the count toast.
            progressDialog.dialog.dismiss();
            Toast.makeText(this, "Total " + totalItem + " data was processed", Toast.LENGTH_SHORT).show();
        } catch (IOException | ArrayIndexOutOfBoundsException e) {
            // A line with fewer than seven fields ends the import here, as a read error does.
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
            progressDialog.dialog.dismiss();
            e.printStackTrace();

        } finally {
            try {
                csvReader.close();
            } catch (IOException ignored) {
            }
        }

    }
}
