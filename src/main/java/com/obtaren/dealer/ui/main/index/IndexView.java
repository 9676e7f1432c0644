/*
 * Callbacks an index screen implements to retry loading, show message counts and show the list of
 * top specials.
 */
package com.obtaren.dealer.ui.main.index;

import com.obtaren.topic.bean.TopSpecialValueJson;
import com.obtaren.user.bean.MessageCountJson;

import java.util.List;

public interface IndexView {
    void onRetry();

    void showMessageCount(MessageCountJson json);

    void showTopSpecials(List<TopSpecialValueJson> topSpecialValueJsons);
}
