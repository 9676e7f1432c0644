/*
 * Stand-in for the Facebook share SDK (not served here): the members the app calls. There is no
 * Facebook app on this host, so the dialogs keep what they would have shown for a run to read.
 */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareMessengerMediaTemplateContent extends ShareContent {
    public enum MediaType { IMAGE }

    public final MediaType mediaType;
    public final ShareMessengerURLActionButton button;

    private ShareMessengerMediaTemplateContent(Builder builder) {
        super(builder.mediaUrl);
        mediaType = builder.mediaType;
        button = builder.button;
    }

    public static final class Builder {
        private MediaType mediaType;
        private Uri mediaUrl;
        private ShareMessengerURLActionButton button;

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setMediaUrl(Uri mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public Builder setButton(ShareMessengerURLActionButton button) {
            this.button = button;
            return this;
        }

        public ShareMessengerMediaTemplateContent build() {
            return new ShareMessengerMediaTemplateContent(this);
        }
    }
}
