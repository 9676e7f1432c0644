/*
 * Gives each chat-row and emoji layout a constant holding the R.layout id of the same name, so
 * code elsewhere can point at these layouts through this one class without naming R.
 */
package com.obtaren.im;

/**
 * The layouts of the chat rows and the emoji picker.
 */
public final class Layouts {
    public static final int template_im_receiver_item = R.layout.template_im_receiver_item;
    public static final int template_im_sender_item = R.layout.template_im_sender_item;
    public static final int template_im_system_msg_item = R.layout.template_im_system_msg_item;
    public static final int template_im_time_tip_item = R.layout.template_im_time_tip_item;
    public static final int template_im_faq_request_item = R.layout.template_im_faq_request_item;
    public static final int widget_emoji_layout = R.layout.widget_emoji_layout;
    public static final int template_emoji_page = R.layout.template_emoji_page;
    public static final int template_emoji_item = R.layout.template_emoji_item;
}
