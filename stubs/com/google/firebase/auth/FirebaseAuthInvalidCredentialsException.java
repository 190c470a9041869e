// Stand-in for Firebase Auth: the error for a malformed phone number or a wrong code in the
// stand-in phone sign-in.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Reported when a phone number is malformed or a verification code is wrong.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    /** Makes an exception with the given message. */
    public FirebaseAuthInvalidCredentialsException(String message) {
        // Firebase's constructor also takes an error code; this stub keeps only the message.
        super(message);
    }
}
