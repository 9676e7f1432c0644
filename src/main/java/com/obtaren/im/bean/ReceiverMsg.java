package com.obtaren.im.bean;

/**
 * A row from the agent or the bot: text, image, a goods card (loading until its goods are known)
 * or FAQ answers.
 */
public class ReceiverMsg extends Msg {
    private IMFaq faq;
    private boolean loading = true;
    private String goodsImageUrl;
    private String goodsName;
    private Long price;

    @Override
    public int getItemType() {
        return ITEM_TYPE_RECEIVER;
    }

    public IMFaq getFaq() {
        return faq;
    }

    public void setFaq(IMFaq faq) {
        this.faq = faq;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }
}
