/*
 * Callback asked to switch to the page given by its number.
 */
package com.obtaren.goods.ui.detail.normal;

public interface NormalCallback {

    void selectPage(int page);

}
