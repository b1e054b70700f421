package com.google.firebase.database;

/** Part of the Firebase Realtime Database replacement: the listener of a read. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError error);
}
