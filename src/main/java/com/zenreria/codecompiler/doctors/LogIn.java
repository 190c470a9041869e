/*
 * Runs phone-number login and doctor sign-up in one activity that switches between three panels:
 * number entry, code entry and registration. getOTP builds a "+88" number and requestOtp starts
 * Firebase phone verification, reporting to verificationCallbacks. Those callbacks either sign in
 * at once when Firebase verifies on its own, or store verificationId and switch to the code panel.
 * Typing six digits into pinView turns verificationId and the code into a credential for
 * signInWithCredential, which stores the uid and hands the USER/<uid> read to LogInCallback.
 * register validates the form and writes a Doctor under USER/<userId>, relying on phoneNumber and
 * userId from the earlier steps.
 */
package com.zenreria.codecompiler.doctors;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.doctors.LogInCallback;
import app.doctors.model.Doctor;
import app.update.ProgressDialogHelper;

import com.chaos.view.PinView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.FirebaseDatabase;

import java.util.concurrent.TimeUnit;

public class LogIn extends AppCompatActivity {

    /**
     * phoneNumber is set in getOTP and reused by otpBack and register. verificationId is set in
     * onCodeSent and read by the pin watcher. userId is set after a successful sign-in and becomes
     * the database key in register.
     */
    public String phoneNumber, verificationId, otpCode, userId;

    /**
     * One dialog shared by every step: each step shows it, and its failure branches or its end
     * dismiss it.
     */
    public ProgressDialogHelper progressDialog;
    public EditText userIdInput, nameInput, addressInput, degreeInput, categoryInput, startInput, finishInput;
    /**
     * Filled by register from the inputs above just before validation, so they hold the last
     * submitted text.
     */
    public String userName, userAddress, userDegree, userCategory, startDate, finishDate;
    /**
     * Stays false until 60000 ms after a code-sent callback. Each code sent sets it back to false,
     * so every code starts a new minute.
     */
    public boolean canResend = false;
    public PinView pinView;

    public TextView userNumberText;

    /**
     * onBackPressed checks whether layMobile is visible to decide whether to ask before leaving.
     */
    public LinearLayout layMobile, layOtp, layRegistration;


    /**
     * Passed to every verifyPhoneNumber call, so a resend reports through the same handlers.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                @Override
                public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                    // Firebase can finish verification without the user typing the code. The
                    // credential then goes straight to sign-in, and the dialog shown by getOTP
                    // stays up.
                    signInWithCredential(phoneAuthCredential);
                }

                @Override
                public void onVerificationFailed(FirebaseException e) {
                    // Only these two failure types get a message. Any other failure just closes
                    // the dialog below.
                    if (e instanceof FirebaseAuthInvalidCredentialsException) {
                        Toast.makeText(LogIn.this, "\u09b8\u09be\u09ae\u09df\u09bf\u0995 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u09a6\u09c1\u0983\u0996\u09bf\u09a4, \u098f\u0995\u099f\u09c1 \u09aa\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8|", Toast.LENGTH_SHORT).show();
                    } else if (e instanceof FirebaseTooManyRequestsException) {
                        Toast.makeText(LogIn.this, "\u0985\u09a8\u09c7\u0995\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7, \u098f\u0995\u099f\u09c1 \u09aa\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8|", Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dialog.dismiss();
                }


                @Override
                public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                    // The qualified name is needed because the parameter hides the field of the
                    // same name.
                    LogIn.this.verificationId = verificationId;

                    layMobile.setVisibility(View.GONE);
                    layOtp.setVisibility(View.VISIBLE);
                    progressDialog.dialog.dismiss();
                    // The number shown includes the "+88" prefix added in getOTP.
                    userNumberText.setText("\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09a6\u09a4\u09cd\u09a4 " + phoneNumber +
                            " \u09a8\u09ae\u09cd\u09ac\u09b0\u09c7 \u098f\u0995\u099f\u09bf \u0995\u09cb\u09a1 \u09aa\u09be\u09a0\u09be\u09a8\u09cb \u09b9\u09df\u09c7\u099b\u09c7, \u09b8\u09c7\u099f\u09bf \u09a8\u09bf\u09ae\u09cd\u09a8\u09cb\u0995\u09cd\u09a4 \u0998\u09b0\u09c7 \u09aa\u09cd\u09b0\u09ac\u09c7\u09b6 \u0995\u09b0\u09c1\u09a8|");
                    layRegistration.setVisibility(View.GONE);

                    // Allows resending the code after one minute
                    canResend = false;
                    // The handler posts to the looper of the thread running this callback. If a
                    // second code arrives within the minute, the first runnable can still set
                    // canResend to true before the new minute is up.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canResend = true;
                        }
                    }, 60000);

                }
            };

    /**
     * Accepts only a number whose full string is 14 characters. "+88" is 3, so the typed part must
     * be 11: "01712345678" gives "+8801712345678" and passes, while 10 digits give 13 and fail.
     */
    public void getOTP(View view) {
        progressDialog.dialog.show();
        ActivityHelper.hideKeyboard(this);
        // Clears any earlier error so only the current attempt's result shows.
        userIdInput.setError(null);
        phoneNumber = "+88" + userIdInput.getText().toString();

        if (phoneNumber.length() == 14) {
            if (ActivityHelper.isOnline(this)) {
                requestOtp(phoneNumber);
                // Returning here skips the dismiss below and keeps the dialog up until a
                // verification callback closes it.
                return;
            } else {
                ActivityHelper.showNoInternet(this);
            }

        } else {
            userIdInput.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09b8\u09a0\u09bf\u0995 \u09a8\u09ae\u09cd\u09ac\u09b0 \u09a6\u09bf\u09a8");
        }
        // Reached on a wrong length or when offline, the two cases where no request was sent.
        progressDialog.dialog.dismiss();
    }


    /**
     * Resends to the stored phoneNumber without re-reading the input. It does not show the dialog,
     * though onCodeSent and onVerificationFailed dismiss it anyway.
     */
    public void otpBack(View view) {
        if (canResend) {
            requestOtp(phoneNumber);
        } else {
            Toast.makeText(this, "\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0995\u09bf\u099b\u09c1\u0995\u09cd\u09b7\u09a3 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
        }
    }

    // Starts phone number verification with a 60 second auto-retrieval timeout
    public final void requestOtp(String mobile) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = verificationCallbacks;
        // checkNotEmpty throws IllegalArgumentException for an empty number. The two null checks
        // pass here, since `this` is never null and the field starts non-null.
        Preconditions.checkNotEmpty(mobile);
        Preconditions.checkNotNull(this);
        Preconditions.checkNotNull(callbacks);
        // Converting 60 seconds to seconds gives 60, inside 0-120, so the check below can throw
        // only if the 60L or the unit changes.
        long timeout = TimeUnit.SECONDS.convert(60L, timeUnit);
        if (timeout < 0L || timeout > 120L) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        // Passing the activity ties the callbacks to it, so they arrive on the main thread and can
        // touch the views directly.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(mobile, timeout, timeUnit, this, callbacks);
    }


    /**
     * On success, reads USER/<uid> through LogInCallback. On failure, shows a message only for an
     * invalid code and closes the dialog. The success path does not close it here.
     */
    public final void signInWithCredential(PhoneAuthCredential credential) {

        Task<AuthResult> signInTask = FirebaseAuth.getInstance().signInWithCredential(credential);
        OnCompleteListener<AuthResult> completeListener = new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {

                if (task.isSuccessful()) {
                    FirebaseUser user = task.getResult().getUser();
                    userId = user.getUid();
                    // A single-value listener fires once with the current contents of USER/<uid>,
                    // then detaches. LogInCallback gets the activity so it can act on its panels
                    // and dialog.
                    FirebaseDatabase.getInstance().getReference().child("USER").child(userId).addListenerForSingleValueEvent(new LogInCallback(LogIn.this));

                } else {
                    // Only a wrong code gets a message. Other sign-in failures just close the
                    // dialog.
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException)
                        Toast.makeText(LogIn.this, "\u0995\u09cb\u09a1\u099f\u09bf \u09b8\u09a0\u09bf\u0995 \u09a8\u09df", Toast.LENGTH_SHORT).show();
                    progressDialog.dialog.dismiss();
                }
            }
        };

        // Registers the completion listener and removes it when this activity stops
        signInTask.addOnCompleteListener(this, completeListener);

    }


    /**
     * Checks the fields in a fixed order and stops at the first failure. Every failure branch
     * dismisses the dialog and hides the keyboard, so the user can correct that one field and tap
     * again.
     */
    public void register(View view) {
        progressDialog.dialog.show();
        nameInput.setError(null);
        addressInput.setError(null);
        degreeInput.setError(null);
        categoryInput.setError(null);
        startInput.setError(null);
        finishInput.setError(null);

        userName = nameInput.getText().toString();
        userAddress = addressInput.getText().toString();
        userDegree = degreeInput.getText().toString();
        userCategory = categoryInput.getText().toString();
        startDate = startInput.getText().toString();
        finishDate = finishInput.getText().toString();
        if (userName.isEmpty()) {
            nameInput.setError("\u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09be\u09ae \u09b2\u09bf\u0996\u09c1\u09a8");
            progressDialog.dialog.dismiss();
            ActivityHelper.hideKeyboard(this);
        } else if (userAddress.isEmpty()) {
            addressInput.setError("\u0986\u09aa\u09a8\u09be\u09b0 \u09a0\u09bf\u0995\u09be\u09a8\u09be \u09b2\u09bf\u0996\u09c1\u09a8");
            progressDialog.dialog.dismiss();
            ActivityHelper.hideKeyboard(this);
        } else if (userDegree.isEmpty()) {
            degreeInput.setError("\u0986\u09aa\u09a8\u09be\u09b0 \u09a1\u09bf\u0997\u09cd\u09b0\u09bf \u09b2\u09bf\u0996\u09c1\u09a8");
            progressDialog.dialog.dismiss();
            ActivityHelper.hideKeyboard(this);
        } else if (userCategory.isEmpty()) {
            categoryInput.setError("\u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf \u09b2\u09bf\u0996\u09c1\u09a8");
            progressDialog.dialog.dismiss();
            ActivityHelper.hideKeyboard(this);
        } else if (startDate.isEmpty()) {
            startInput.setError("\u0995\u0996\u09a8 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8?");
            progressDialog.dialog.dismiss();
            ActivityHelper.hideKeyboard(this);
        } else if (finishDate.isEmpty()) {
            finishInput.setError("\u0995\u0996\u09a8 \u09b6\u09c7\u09b7 \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8?");
            progressDialog.dialog.dismiss();
            ActivityHelper.hideKeyboard(this);
        } else {
            // Times are checked for '.' before length, so "9.30" gets the dot error even though it
            // is also too short.
            if (startDate.contains(".")) {
                startInput.setError("\u09a1\u099f (.) \u098f\u09b0 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09c7 \u0995\u09cb\u09b2\u09a8 (:) \u09a6\u09bf\u09a8");
                progressDialog.dialog.dismiss();
                ActivityHelper.hideKeyboard(this);
            } else if (finishDate.contains(".")) {
                finishInput.setError("\u09a1\u099f (.) \u098f\u09b0 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09c7 \u0995\u09cb\u09b2\u09a8 (:) \u09a6\u09bf\u09a8");
                progressDialog.dialog.dismiss();
                ActivityHelper.hideKeyboard(this);
            } else {
                // Needs at least five characters: "09:30" passes and "9:30" (four) fails. Longer
                // text such as "09:30pm" is not rejected.
                if (startDate.length() < 5) {
                    startInput.setError("\u09e8\u09ea \u0998\u09a3\u09cd\u099f\u09be \u09e6\u09e6:\u09e6\u09e6 \u09ab\u09b0\u09ae\u09c7\u099f\u09c7 \u09b2\u09bf\u0996\u09c1\u09a8");
                    progressDialog.dialog.dismiss();
                    ActivityHelper.hideKeyboard(this);
                } else if (finishDate.length() < 5) {
                    finishInput.setError("\u09e8\u09ea \u0998\u09a3\u09cd\u099f\u09be \u09e6\u09e6:\u09e6\u09e6 \u09ab\u09b0\u09ae\u09c7\u099f\u09c7 \u09b2\u09bf\u0996\u09c1\u09a8");
                    progressDialog.dialog.dismiss();
                    ActivityHelper.hideKeyboard(this);
                } else {
                    if (ActivityHelper.isOnline(this)) {
                        // Passes 0 as the last argument where the CSV import in DoctorEntry passes
                        // 1. userId, the uid from sign-in, is both the node key and the id field.
                        Doctor doctor = new Doctor(userName, userDegree, userAddress, userCategory, phoneNumber, startDate, finishDate, userId, 0);
                        // setValue replaces everything stored at USER/<userId>. The write is not
                        // awaited, so the success dialog appears whether or not the server accepts
                        // it.
                        FirebaseDatabase.getInstance().getReference().child("USER").child(userId).setValue(doctor);
                        layRegistration.setVisibility(View.GONE);
                        showRegistrationDialog();
                        ActivityHelper.hideKeyboard(this);
                    } else {
                        ActivityHelper.showNoInternet(this);
                        progressDialog.dialog.dismiss();
                        ActivityHelper.hideKeyboard(this);
                    }
                }
            }
        }

    }


    /**
     * The progress dialog is closed before the new dialog opens. Because this dialog cannot be
     * cancelled, its one button is the only way out, and it finishes the activity.
     */
    public final void showRegistrationDialog() {
        progressDialog.dialog.dismiss();
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.setTitle("\u09b0\u09c7\u099c\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09c7\u09b6\u09a8 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7");
        dialog.setMessage("\u09a4\u09a5\u09cd\u09af \u09af\u09be\u099a\u09be\u0987 \u098f\u09b0 \u099c\u09a8\u09cd\u09af \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0995\u09bf\u099b\u09c1\u0995\u09cd\u09b7\u09a3 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8\u0964 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u098f\u0995\u099c\u09a8 \u09aa\u09cd\u09b0\u09a4\u09bf\u09a8\u09bf\u09a7\u09bf \u0996\u09c1\u09ac \u09b6\u09c0\u0998\u09cd\u09b0\u0987 \u0986\u09aa\u09a8\u09be\u09b0 \u09b8\u09be\u09a5\u09c7 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09b0\u09ac\u09c7\u0964");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u09ab\u09bf\u09b0\u09c7 \u099a\u09b2\u09c1\u09a8", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LogIn.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // A hidden number panel means the user is past the number step, so leaving asks first. On
        // the number step, back acts normally.
        if (layMobile.getVisibility() == View.GONE) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setCancelable(false);
            dialog.setTitle("\u0986\u09aa\u09a8\u09bf \u0995\u09bf \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4?");
            dialog.setMessage("\u098f\u0996\u09a8 \u09ab\u09bf\u09b0\u09c7 \u0997\u09c7\u09b2\u09c7 \u09b0\u09c7\u099c\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09c7\u09b6\u09a8 \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u09aa\u09cd\u09b0\u09a5\u09ae \u09a5\u09c7\u0995\u09c7 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7|");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u09b0\u09c7\u099c\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09c7\u09b6\u09a8 \u09b6\u09c7\u09b7 \u0995\u09b0\u09c1\u09a8", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This button only closes the prompt and keeps the user on the current panel.
                    dialog.dismiss();
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "\u09ab\u09bf\u09b0\u09c7 \u099a\u09b2\u09c1\u09a8", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // LogIn.super is needed because inside the anonymous listener a bare super
                    // would not refer to the activity.
                    LogIn.super.onBackPressed();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds every view and creates progressDialog before any button handler or callback can use
     * them. Which panel shows first comes from the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        layMobile = findViewById(R.id.layMobile_logIn);
        layOtp = findViewById(R.id.layOTP_logIn);
        layRegistration = findViewById(R.id.layRegistration_logIn);

        pinView = findViewById(R.id.pinview);
        userIdInput = findViewById(R.id.et_logIn_userId);
        nameInput = findViewById(R.id.et_logIn_name);
        addressInput = findViewById(R.id.et_logIn_address);
        userNumberText = findViewById(R.id.tvUserNumber);
        degreeInput = findViewById(R.id.et_logIn_degree);
        categoryInput = findViewById(R.id.et_logIn_catagory);
        startInput = findViewById(R.id.et_logIn_start);
        finishInput = findViewById(R.id.et_logIn_finish);

        progressDialog = new ProgressDialogHelper(this);

        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text reaches exactly six characters, so deleting a digit and
                // retyping it starts another sign-in.
                int optLength = s.length();
                if (optLength == 6) {

                    otpCode = s.toString();
                    ActivityHelper.hideKeyboard(LogIn.this);
                    // Needs verificationId from onCodeSent. Sign-in completes asynchronously, so
                    // showing the dialog after this call still happens before its listener runs.
                    signInWithCredential(PhoneAuthProvider.getCredential(verificationId, otpCode));
                    progressDialog.dialog.show();
                }
            }
        });

    }

}
