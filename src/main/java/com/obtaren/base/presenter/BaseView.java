/*
 * Marker interface bounding the view type that BasePresenter holds weakly.
 */
package com.obtaren.base.presenter;

public interface BaseView {
}
