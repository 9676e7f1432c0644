/*
 * Stand-in for the Facebook share SDK (not served here): the members the app calls. There is no
 * Facebook app on this host, so the dialogs keep what they would have shown for a run to read.
 */
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {
    private final Uri contentUrl;

    protected ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }
}
