// Stand-in for Firebase Realtime Database: a path in the in-memory tree of FirebaseDatabase,
// to write a value there or read it once.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A reference to one node of the database.
 */
public class DatabaseReference {

    private static long lastPushTime;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    /**
     * Returns a reference to a node below this one. The path holds one or more keys separated
     * by '/'.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /**
     * Returns a reference to a child with a new unique key, which sorts after every key pushed
     * earlier in this process. Nothing is written until a value is set there.
     */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    /** Returns the last key of the path, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Stores a copy of the value here, replacing what was there: a String, Boolean, number or
     * Map as it is (whole numbers as Long), any other object as a map of its public non-static
     * fields. Null values are left out; null, or an empty map, removes the node.
     */
    public void setValue(Object value) {
        // Firebase's setValue returns a Task<Void> and writes asynchronously; here the write is
        // done before the call returns, and nothing is returned.
        database.write(path, FirebaseDatabase.toPlain(value));
    }

    /**
     * Reads the value here now and gives it to the listener later, on the main thread.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(getKey(), database.read(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /**
     * Makes a key from the time in milliseconds, one more than the last key when the clock has
     * not moved on, so keys always increase.
     */
    private static synchronized String nextPushKey() {
        lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        // Firebase push keys are 20 characters with a random part; these are a dash followed by 13
        // zero-padded digits of milliseconds.
        return String.format("-%013d", lastPushTime);
    }
}
