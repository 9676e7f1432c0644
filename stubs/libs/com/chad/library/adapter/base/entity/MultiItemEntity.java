/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served by the registry), written from the
 * app's callers: a list item that names its own view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
