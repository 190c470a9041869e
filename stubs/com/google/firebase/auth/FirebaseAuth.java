// Stand-in for Firebase Auth: signs in with a phone credential by checking its code against the
// one PhoneAuthProvider "sent", and gives each phone number a fixed uid.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs users in.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    /** Returns the single instance of this process. */
    public static synchronized FirebaseAuth getInstance() {
        // Unlike Firebase, whose getInstance throws IllegalStateException when the default
        // FirebaseApp has not been initialized, this stub makes the instance on its first call
        // without any setup.
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Signs in with a phone credential. The task completes on the main thread after this call
     * returns: successfully when the code is the one sent for the verification id, with a user
     * whose uid is the first 28 hex digits of the SHA-256 of the phone number (UTF-8); otherwise
     * failed with {@link FirebaseAuthInvalidCredentialsException}.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String phoneNumber = PhoneAuthProvider.getInstance().phoneNumberFor(credential);
        // Firebase assigns uids on its server. In this stub the uid comes from the number, so the
        // same number always gets the same user, and nothing is checked over a network.
        final FirebaseUser user = phoneNumber == null ? null : new FirebaseUser(uidFor(phoneNumber));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    source.setException(new FirebaseAuthInvalidCredentialsException(
                            "The verification code is not the one sent for this verification id"));
                } else {
                    source.setResult(new AuthResult() {
                        @Override
                        public FirebaseUser getUser() {
                            return user;
                        }
                    });
                }
            }
        });
        return source.getTask();
    }

    /** Returns the uid of a phone number: the first 28 hex digits of its SHA-256. */
    private static String uidFor(String phoneNumber) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(phoneNumber.getBytes(StandardCharsets.UTF_8));
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 14; i++) {
                uid.append(String.format("%02x", hash[i] & 0xff));
            }
            return uid.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
