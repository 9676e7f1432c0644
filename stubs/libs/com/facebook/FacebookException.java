/*
 * Stand-in for the Facebook share SDK (not served here): the members the app calls. There is no
 * Facebook app on this host, so the dialogs keep what they would have shown for a run to read.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
