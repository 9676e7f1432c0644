/*
 * Checks SearchCondition on its own, without any screen. The first test fills keyword, sort,
 * category, an extra-condition string of pairs, a half-open price and one chosen brand value. It
 * then reads the request parameters from getSearchConditionMap and compares them with a clone's.
 * The second test sets a default category, a price, a key put straight into the map and a chosen
 * attribute, then calls resetCondition and checks what is dropped and what stays.
 */
package com.obtaren.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.obtaren.search.bean.Attribute;
import com.obtaren.search.bean.AttributeValue;
import com.obtaren.search.bean.SearchCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** How a search condition becomes the request's parameters, and what the filter's reset keeps. */
@RunWith(RobolectricTestRunner.class)
public class SearchConditionTest {

    /**
     * Every value starts unselected, in the order given; tests select values afterward.
     */
    private static Attribute brand(String... values) {
        Attribute attribute = new Attribute();
        attribute.setAttributeName("Brand");
        for (String v : values) {
            AttributeValue value = new AttributeValue();
            value.setAttributeValueName(v);
            attribute.getAttributeValueList().add(value);
        }
        return attribute;
    }

    @Test
    public void theMapHoldsKeywordSortCategoryCallerPairsPriceAndChosenAttributes() {
        SearchCondition condition = new SearchCondition();
        condition.setKeyword("juice");
        condition.setSort("price_asc");
        condition.setCatId("11");
        // The string is split into pairs on '&' and '=', and spaces around the parts are dropped:
        // "storeId = 31" gives storeId "31".
        condition.setExtSearchCondition("storeId = 31&searchUserAction=2");
        // An empty upper bound becomes 2147483647 (Integer.MAX_VALUE), so the parameter is
        // "1000-2147483647", and the display pair holds both ends.
        condition.setPrice("1000", "");
        Attribute brand = brand("Sunny", "Fresh");
        brand.getAttributeValueList().get(0).setSelected(true);
        // Of Sunny and Fresh, only the selected Sunny ends up in the attr parameter, written as
        // "Brand:Sunny".
        condition.setAttr(List.of(brand));

        assertEquals("juice", condition.getSearchConditionMap().get("keyword"));
        assertEquals("price_asc", condition.getSearchConditionMap().get("sort"));
        assertEquals("11", condition.getSearchConditionMap().get("catId"));
        assertEquals("31", condition.getSearchConditionMap().get("storeId"));
        assertEquals("2", condition.getSearchConditionMap().get("searchUserAction"));
        assertEquals("1000-2147483647", condition.getSearchConditionMap().get("price"));
        assertArrayEquals(new String[]{"1000", "2147483647"}, condition.getPriceForDisplay());
        assertEquals("Brand:Sunny", condition.getSearchConditionMap().get("attr"));
        // The copy the filter screen edits carries the same parameters.
        assertEquals(condition.getSearchConditionMap(), condition.clone().getSearchConditionMap());
    }

    @Test
    public void resetDropsPriceTagsAndAttributesButKeepsTheCallersCategory() {
        SearchCondition condition = new SearchCondition();
        // The default category is what reset restores: catId 11 goes back to 12.
        condition.setDefaultCateId("12");
        condition.setCatId("11");
        // With both bounds empty, no price key is put in the map.
        condition.setPrice("", "");
        assertNull(condition.getSearchConditionMap().get("price"));
        condition.setPrice("5", "9");
        // A key written straight into the map is also removed by reset.
        condition.getSearchConditionMap().put("gift", "1");
        Attribute brand = brand("Leaf");
        condition.getDefaultAttributeList().add(brand);
        condition.setAttributeList(List.of(brand));
        // Parses "Name:values" back into selection: Leaf is marked selected in the attribute list.
        condition.setAttributeListSelectState("Brand:Leaf");
        assertEquals("Leaf", brand.getSelectedAttrNames());

        condition.resetCondition();
        assertEquals("12", condition.getCatId());
        assertFalse(condition.getSearchConditionMap().containsKey("price"));
        assertFalse(condition.getSearchConditionMap().containsKey("gift"));
        assertFalse(condition.getSearchConditionMap().containsKey("attr"));
        // Reset also clears the selection held by the attribute object itself.
        assertFalse(brand.getAttributeValueList().get(0).isSelected());
    }
}
