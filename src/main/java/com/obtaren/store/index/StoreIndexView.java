/*
 * Callbacks through which a store index screen receives store info, vouchers, favorite state with
 * a count, errors and a retry signal.
 */
package com.obtaren.store.index;

import com.obtaren.store.api.bean.ApiStoreInfoBean;
import com.obtaren.user.bean.VoucherList;

public interface StoreIndexView {
    void setStoreInfo(ApiStoreInfoBean info);
    void showError(String msg);
    void onRetry();
    void updateFavorite(boolean isFavorite,int count);
    void setVouchers(VoucherList vouchers);
}
