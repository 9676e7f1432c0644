/*
 * Stand-in for the Facebook share SDK (not served here): the members the app calls. There is no
 * Facebook app on this host, so the dialogs keep what they would have shown for a run to read.
 */
package com.facebook;

public interface CallbackManager {
    /** Hands a result to the login or share waiting for it; none waits here (no Facebook app). */
    default boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() { };
        }
    }
}
