// Stand-in for Firebase Auth: phone number verification without an SMS service. The code it
// "sends" is written to the Android log, and the codes sent are kept in memory for
// FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Starts phone number verification and makes credentials from the codes received.
 */
public class PhoneAuthProvider {

    private static final String TAG = "PhoneAuthProvider";
    private static PhoneAuthProvider instance;

    private final SecureRandom random = new SecureRandom();
    /** Verification id to {phone number, code}, for every code sent in this process. */
    private final Map<String, String[]> sent = new HashMap<>();

    private PhoneAuthProvider() {
    }

    /** Returns the single provider of this process. */
    public static synchronized PhoneAuthProvider getInstance() {
        if (instance == null) {
            instance = new PhoneAuthProvider();
        }
        return instance;
    }

    /**
     * Sends a six-digit code to the number, that is, writes it to the log with tag
     * "PhoneAuthProvider", then calls {@code callbacks.onCodeSent} on the main thread after this
     * call returns. A number that is not "+" followed by digits gets
     * {@code callbacks.onVerificationFailed} instead. The timeout and the activity are not used.
     */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit,
            Activity activity, final OnVerificationStateChangedCallbacks callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        // Only a plus sign followed by digits passes. Unlike Firebase, which may call
        // onVerificationCompleted for instant or auto-retrieved verification, this stub never
        // calls it.
        if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]+")) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "The phone number is not \"+\" followed by digits: " + phoneNumber));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (this) {
            // Entries are never removed, so a code can be used again for the life of the process,
            // unlike Firebase, where a verification session expires.
            sent.put(verificationId, new String[] {phoneNumber, code});
        }
        Log.i(TAG, "code for " + phoneNumber + ": " + code);
        main.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    /** Returns a credential holding the verification id and the code the user entered. */
    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** Returns the phone number the credential's code was sent to, or null if it does not match. */
    synchronized String phoneNumberFor(PhoneAuthCredential credential) {
        String[] entry = sent.get(credential.verificationId);
        if (entry == null || !entry[1].equals(credential.code)) {
            return null;
        }
        return entry[0];
    }

    /**
     * A token given with a sent code, which a real service takes to resend it.
     */
    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }

    /**
     * Receives the outcome of {@link #verifyPhoneNumber}, on the main thread.
     */
    public abstract static class OnVerificationStateChangedCallbacks {

        /** Called when the number was verified without the user typing the code. */
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        /** Called when verification cannot go on, for example for a malformed number. */
        public abstract void onVerificationFailed(FirebaseException e);

        /** Called when the code has been sent; does nothing unless overridden. */
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
