/*
 * Stand-in for the Facebook share SDK (not served here): the members the app calls. There is no
 * Facebook app on this host, so the dialogs keep what they would have shown for a run to read.
 */
package com.facebook.share.model;

public final class ShareMessengerGenericTemplateContent extends ShareContent {
    public final ShareMessengerGenericTemplateElement element;

    private ShareMessengerGenericTemplateContent(ShareMessengerGenericTemplateElement element) {
        super(element == null || element.button == null ? null : element.button.url);
        this.element = element;
    }

    public static final class Builder {
        private ShareMessengerGenericTemplateElement element;

        public Builder setGenericTemplateElement(ShareMessengerGenericTemplateElement element) {
            this.element = element;
            return this;
        }

        public ShareMessengerGenericTemplateContent build() {
            return new ShareMessengerGenericTemplateContent(element);
        }
    }
}
