/*
 * Chainable configuration contract: each setter returns a PayBuilder, so callback, key and extras
 * chain before show(Context).
 */
package app.pay.builder;

import android.content.Context;

import app.pay.callback.PayCallback;

public interface PayBuilder {

    PayBuilder setCallback(PayCallback callback);

    PayBuilder setKey(String key);

    PayBuilder putExtra(String key, Object value);

    void show(Context context);

}
