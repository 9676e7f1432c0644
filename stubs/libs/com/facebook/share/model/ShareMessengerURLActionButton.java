/*
 * Stand-in for the Facebook share SDK (not served here): the members the app calls. There is no
 * Facebook app on this host, so the dialogs keep what they would have shown for a run to read.
 */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareMessengerURLActionButton {
    public final String title;
    public final Uri url;

    private ShareMessengerURLActionButton(Builder builder) {
        title = builder.title;
        url = builder.url;
    }

    public static final class Builder {
        private String title;
        private Uri url;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public ShareMessengerURLActionButton build() {
            return new ShareMessengerURLActionButton(this);
        }
    }
}
