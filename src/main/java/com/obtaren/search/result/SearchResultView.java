/*
 * Contract for a search results screen: accept the active SearchCondition, show a page of
 * mixed-type list items with its PageEntity and a load-more flag, and clear the shown results.
 */
package com.obtaren.search.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.bean.PageEntity;
import com.obtaren.search.bean.SearchCondition;

import java.util.List;

public interface SearchResultView {

    void setSearchCondition(SearchCondition searchCondition);

    void showResult(List<MultiItemEntity> data, boolean isLoadMore, PageEntity page);

    void clearResult();

}
