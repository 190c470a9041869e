// Stand-in for Firebase Auth: a signed-in user of the stand-in phone sign-in, known by its uid.
package com.google.firebase.auth;

/**
 * A signed-in user.
 */
public class FirebaseUser {

    private final String uid;

    /**
     * Firebase's FirebaseUser is abstract; this stub is a concrete class holding only the uid.
     */
    FirebaseUser(String uid) {
        this.uid = uid;
    }

    /** Returns the user's id, the same for the same phone number every time. */
    public String getUid() {
        return uid;
    }
}
