/*
 * Saves and loads one Address through JsonPrefs under one key string; both methods spell it
 * identically, so changing it means changing both.
 */
package app.goods.address;

import androidx.annotation.Nullable;

import com.obtaren.common.bean.Address;

import app.common.countdown.JsonPrefs;

public class GoodsDetailAddressStore {

    @Nullable
    public static Address getGoodsDetailAddress() {
        return JsonPrefs.loadObject("KEY_GOODS_DETAIL_ADDRESS", Address.class);
    }

    public static void setGoodsDetailAddress(Address address) {
        JsonPrefs.saveObject("KEY_GOODS_DETAIL_ADDRESS", address);
    }
}
