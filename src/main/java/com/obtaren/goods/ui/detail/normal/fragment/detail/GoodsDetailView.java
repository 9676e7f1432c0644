/*
 * View contract for the goods detail screen. Callers push data into it: quantity, addresses,
 * vouchers, freight for an address, browse history and confirm-order data. Callers also use it to
 * dismiss dialogs, hide loading, show messages, warnings, tips or an empty state, and set button
 * states.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail;

import com.obtaren.common.bean.Address;
import com.obtaren.common.bean.VoucherBean;
import com.obtaren.goods.api.bean.ApiFreightBean;
import com.obtaren.order.api.bean.ApiConfirmOrderBean;
import com.obtaren.user.api.bean.ApiGoodsBrowseListBean;

import java.util.List;

public interface GoodsDetailView {

    void showQuantity(int quantity);

    void dismissDialog();

    void showMessage(String msg);

    void showWarning(String msg);

    /**
     * The first flag enables the confirm button and the second the add-to-cart button; each is set
     * independently.
     */
    void setButtonsEnabled(boolean isConfirmBtnEnabled, boolean add2CartBtnEnabled);

    void showTip(String tip);

    void hideLoading();

    void showAddresses(List<Address> addresses);

    void showBrowseList(ApiGoodsBrowseListBean apiGoodsBrowseListBean);

    void showEmpty();

    void showConfirmOrder(ApiConfirmOrderBean data);

    void showVouchers(List<VoucherBean> vouchers);

    void showFreight(Address address, ApiFreightBean data);

}
