package com.google.firebase.database;

/** Part of the Firebase Realtime Database replacement: the value read at one path. */
public class DataSnapshot {
    private final FirebaseDatabase database;
    private final String json;

    DataSnapshot(FirebaseDatabase database, String json) {
        this.database = database;
        this.json = json;
    }

    /** The stored value mapped to the class, or null when nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        // Gson maps fields here, not Firebase's own class mapper.
        return json == null ? null : database.gson.fromJson(json, valueType);
    }
}
