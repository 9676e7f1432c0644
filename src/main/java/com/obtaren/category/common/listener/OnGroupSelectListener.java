/*
 * Callback that is handed the ApiLabelDataBean.Group that was selected.
 */
package com.obtaren.category.common.listener;

import com.obtaren.category.common.bean.ApiLabelDataBean;

public interface OnGroupSelectListener {
    void onGroupSelected(ApiLabelDataBean.Group group);
}
