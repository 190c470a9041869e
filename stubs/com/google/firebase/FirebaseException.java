// Stand-in for Firebase: the base exception of the Firebase services, as used by the stub
// sign-in in com.google.firebase.auth.
package com.google.firebase;

/**
 * Base class of the errors reported by Firebase services.
 */
public class FirebaseException extends Exception {

    /** Makes an exception with the given message. */
    public FirebaseException(String message) {
        super(message);
    }
}
