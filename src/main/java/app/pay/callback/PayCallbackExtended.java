/*
 * Extends PayCallback with hooks reporting that a PayInfo became ready or failed.
 */
package app.pay.callback;

import com.obtaren.pay.bean.PayInfo;

public interface PayCallbackExtended extends PayCallback {

    void onPayInfoReady(PayInfo payInfo);

    void onPayInfoFailed(PayInfo payInfo);

}
