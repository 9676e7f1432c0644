/*
 * Stand-in for the Facebook share SDK (not served here): the members the app calls. There is no
 * Facebook app on this host, so the dialogs keep what they would have shown for a run to read.
 */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareMessengerGenericTemplateElement {
    public final String title;
    public final String subtitle;
    public final Uri imageUrl;
    public final ShareMessengerURLActionButton button;

    private ShareMessengerGenericTemplateElement(Builder builder) {
        title = builder.title;
        subtitle = builder.subtitle;
        imageUrl = builder.imageUrl;
        button = builder.button;
    }

    public static final class Builder {
        private String title;
        private String subtitle;
        private Uri imageUrl;
        private ShareMessengerURLActionButton button;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setButton(ShareMessengerURLActionButton button) {
            this.button = button;
            return this;
        }

        public ShareMessengerGenericTemplateElement build() {
            return new ShareMessengerGenericTemplateElement(this);
        }
    }
}
