// Stand-in for Firebase: the error for a caller that made too many requests. The stand-in
// services never report it; it exists for callers' instanceof checks.
package com.google.firebase;

/**
 * Reported when a caller has made too many requests in a short time.
 */
public class FirebaseTooManyRequestsException extends FirebaseException {

    /** Makes an exception with the given message. */
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
