// Stand-in for Firebase Realtime Database: the error type of a refused read. The stand-in never
// refuses a read, so nothing makes one.
package com.google.firebase.database;

/**
 * An error reported to {@link ValueEventListener#onCancelled(DatabaseError)}.
 */
public class DatabaseError {

    /**
     * Firebase's DatabaseError carries a code and a message; this stub holds nothing.
     */
    DatabaseError() {
    }
}
