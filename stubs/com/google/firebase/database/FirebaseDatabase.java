package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Small working replacement of the Firebase Realtime Database: one in-memory database per
 * process that keeps a value per path, stored as JSON by Gson.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Map<String, String> values = new HashMap<>();
    final Gson gson = new Gson();

    public static FirebaseDatabase getInstance() {
        // No initialised FirebaseApp is needed here, unlike the SDK, which throws without one.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
