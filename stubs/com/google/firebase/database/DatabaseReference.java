package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

/** Part of the Firebase Realtime Database replacement: one path of the database. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Stores the object at this path; null removes what is stored there. */
    public void setValue(Object value) {
        // Applied at once and returns nothing, unlike the SDK's setValue, which writes
        // asynchronously and returns a Task.
        if (value == null) {
            database.values.remove(path);
        } else {
            database.values.put(path, database.gson.toJson(value));
        }
    }

    /** Delivers what is stored at this path once, on the main thread, after this call returns. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onDataChange(new DataSnapshot(database, database.values.get(path))));
    }
}
