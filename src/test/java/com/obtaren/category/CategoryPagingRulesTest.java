/*
 * Checks how CategoryCache pages one label's goods and which rows each added page hands back for
 * display. A key is built from three ids, and the pages are added under it in order. The first
 * page comes back with a divider ahead of its goods, and a page with no goods comes back as a
 * single empty row. The PageGroup found by the key then answers each stored page and its next-page
 * flag.
 */
package com.obtaren.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.category.common.bean.ApiLabelDataBean;
import com.obtaren.category.common.bean.LabelDivider;
import com.obtaren.category.common.bean.LabelEmpty;
import com.obtaren.category.common.bean.LabelGoods;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import category.cache.CategoryCache;
import category.cache.PageGroup;

/** The category goods' paging cache: a label's pages by key, its divider and empty rows. */
public class CategoryPagingRulesTest {

    /**
     * Gives n blank goods, enough to fill a page; their fields are left unset so that the cache
     * stamps the label id on them.
     */
    private static List<LabelGoods> goods(int n) {
        List<LabelGoods> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new LabelGoods());
        }
        return list;
    }

    @Test
    public void pagesOfALabelKeepTheirOrderWithTheDividerFirstAndAnEmptyRowForNoGoods() {
        ApiLabelDataBean.Child drinks = new ApiLabelDataBean.Child();
        drinks.setLabelId("7");
        // The three ids are joined with colons, in the order given.
        String key = CategoryCache.Companion.buildLabelId("1", "2", "7");
        assertEquals("1:2:7", key);
        CategoryCache cache = new CategoryCache();

        // With two goods, the first page gives three rows: the divider, then the goods, each now
        // carrying the label's id "7". The last argument is the flag that hasNextPage(1) reads
        // back below.
        List<MultiItemEntity> first = cache.addGoodsList(key, drinks, 1, goods(2), true);
        assertEquals(3, first.size());
        assertTrue(first.get(0) instanceof LabelDivider);
        assertEquals("7", ((LabelGoods) first.get(1)).getLabelId());

        // Page 2 has no goods, so it yields one LabelEmpty row with the label id and no divider.
        List<MultiItemEntity> second = cache.addGoodsList(key, drinks, 2, new ArrayList<>(), false);
        assertEquals(1, second.size());
        assertEquals("7", ((LabelEmpty) second.get(0)).getLabelId());

        PageGroup group = cache.findGroup(key);
        assertEquals(2, group.getPage(2).getPageNo());
        // Only pages 1 and 2 were added, so page 3 finds nothing.
        assertNull(group.getPage(3));
        assertTrue(group.hasNextPage(1));
        // Past the last page the last page's flag answers.
        assertFalse(group.hasNextPage(5));
        // A key whose group was never filled answers false.
        assertFalse(cache.hasGroup("1:2:8"));
    }
}
