// Stand-in for Firebase Auth: the result of a successful sign-in in the stand-in phone sign-in.
package com.google.firebase.auth;

/**
 * The result of a successful sign-in.
 */
public interface AuthResult {

    /** Returns the user who signed in. */
    FirebaseUser getUser();
}
