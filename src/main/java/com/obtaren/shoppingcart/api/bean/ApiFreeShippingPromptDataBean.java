/*
 * Response payload for the cart's free-shipping prompt, carrying one nested ShippingReminderVo
 * with a show flag, goods total, name, shipping price and surplus. Amounts are plain long values
 * with no conversion or checks between them. Only the name is transformed, passing through
 * AppUtils.sanitize on the way in.
 */
package com.obtaren.shoppingcart.api.bean;

import app.util.AppUtils;

import com.obtaren.api.bean.BaseApiDataBean;

public class ApiFreeShippingPromptDataBean extends BaseApiDataBean {
    /**
     * Null until set, so callers must check it before reading reminder fields.
     */
    private ShippingReminderVo shippingReminderVo;

    public ShippingReminderVo getShippingReminderVo() {
        return shippingReminderVo;
    }

    public void setShippingReminderVo(ShippingReminderVo shippingReminderVo) {
        this.shippingReminderVo = shippingReminderVo;
    }

    public static class ShippingReminderVo {
        private boolean appearFreeShippingPrompt;
        private long goodPriceTotal;
        /**
         * Starts as the empty string, so getName does not return null before setName is first
         * called.
         */
        private String name = "";
        private long shippingPrice;
        private long surplus;

        public long getGoodPriceTotal() {
            return this.goodPriceTotal;
        }

        public String getName() {
            return this.name;
        }

        public long getShippingPrice() {
            return this.shippingPrice;
        }

        public long getSurplus() {
            return this.surplus;
        }

        public boolean isAppearFreeShippingPrompt() {
            return this.appearFreeShippingPrompt;
        }

        public void setAppearFreeShippingPrompt(boolean appearFreeShippingPrompt) {
            this.appearFreeShippingPrompt = appearFreeShippingPrompt;
        }

        public void setGoodPriceTotal(long goodPriceTotal) {
            this.goodPriceTotal = goodPriceTotal;
        }

        /**
         * The name is stored after passing through AppUtils.sanitize, not as the raw value.
         * CartItemVo.setRestrictionText treats its text the same way.
         */
        public void setName(String str) {
            this.name = AppUtils.sanitize(str);
        }

        public void setShippingPrice(long shippingPrice) {
            this.shippingPrice = shippingPrice;
        }

        public void setSurplus(long surplus) {
            this.surplus = surplus;
        }
    }
}
