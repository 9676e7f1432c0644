/*
 * Listener contract with start, finish and success hooks; success receives a PayInfo.
 */
package app.pay.callback;

import com.obtaren.pay.bean.PayInfo;

public interface PayCallback {

    void onStart();

    void onFinish();

    void onSuccess(PayInfo payInfo);

}
