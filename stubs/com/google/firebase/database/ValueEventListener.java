// Stand-in for Firebase Realtime Database: the callback of a read of the in-memory tree.
package com.google.firebase.database;

/**
 * Receives the result of a read, on the main thread.
 */
public interface ValueEventListener {

    /** Called with the value that was read. */
    void onDataChange(DataSnapshot snapshot);

    /** Called when a read is refused; the stand-in never refuses one. */
    void onCancelled(DatabaseError error);
}
