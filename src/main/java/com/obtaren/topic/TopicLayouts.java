/*
 * Re-exports layout ids from the dealer module's R class as constants of this package: a fragment
 * container screen, a footer for more flash-sale goods, and templates for a banner, flash goods,
 * numbered home blocks and marquee text. Each constant equals its R.layout entry, so inflating
 * either gives the same layout.
 */
package com.obtaren.topic;

import com.obtaren.dealer.R;

/**
 * The layouts of the topic pages.
 */
public final class TopicLayouts {
    public static final int activity_fragment_container = R.layout.activity_fragment_container;
    public static final int footer_flash_sales_goods_more = R.layout.footer_flash_sales_goods_more;
    public static final int template_index_flash_sales_goods_item = R.layout.template_index_flash_sales_goods_item;
    public static final int template_topic_banner = R.layout.template_topic_banner;
    public static final int template_topic_flash_goods = R.layout.template_topic_flash_goods;
    public static final int template_topic_home2 = R.layout.template_topic_home2;
    public static final int template_topic_home6 = R.layout.template_topic_home6;
    public static final int template_topic_home7 = R.layout.template_topic_home7;
    public static final int template_topic_home8 = R.layout.template_topic_home8;
    public static final int template_topic_marquee_text = R.layout.template_topic_marquee_text;
}
