// Stand-in for com.google.firebase.Firebase (the Firebase Kotlin entry point object), which no
// registry serves here. It only exists so CrashlyticsKt can take it as a parameter.
package com.google.firebase;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
