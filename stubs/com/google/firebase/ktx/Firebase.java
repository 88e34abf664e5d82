// Stand-in for Firebase's Kotlin extensions: the Firebase object that `Firebase.analytics` reads from.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
