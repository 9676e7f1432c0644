/*
 * Stand-in for Firebase's FirebaseApp (served only by Google's Maven, not here): the member the app
 * calls. initializeApp keeps the application context and answers the default app.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) defaultApp = new FirebaseApp(context.getApplicationContext());
        return defaultApp;
    }

    public Context getApplicationContext() {
        return context;
    }
}
