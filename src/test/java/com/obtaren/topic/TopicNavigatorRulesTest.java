/*
 * Tests TopicNavigator.Companion.RouteTo with TopicItemData entries built by item(), reading the
 * type-specific route extras from each recorded intent. Entries that have no target, or whose type
 * is unknown, return false and start nothing. Before each test, four routes are mapped to
 * ScreenStandIn and an activity is set up.
 */
package com.obtaren.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obtaren.common.bean.TopicItemData;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.topic.route.TopicNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic entry's type picks the screen a tap opens, with its data. */
@RunWith(RobolectricTestRunner.class)
public class TopicNavigatorRulesTest {
    @Before
    public void routes() {
        for (String path : new String[]{"/goods/detail", "/search/result", "/app/index", "/store/index"}) {
            ScreenStandIn.route(path);
        }
        Robolectric.buildActivity(Activity.class).setup();
    }

    private static TopicItemData item(String type, String data) {
        TopicItemData item = new TopicItemData();
        item.setType(type);
        item.setData(data);
        return item;
    }

    /**
     * Takes the next recorded intent, or null if none was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachTypeOpensItsScreen() {
        // RouteTo returns true when it opens a screen.
        assertTrue(TopicNavigator.Companion.RouteTo(item("goods", "2001")));
        assertEquals("2001", next().getStringExtra("commonId"));

        TopicNavigator.Companion.RouteTo(item("special", "12"));
        Intent special = next();
        assertEquals(TopicActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("12", special.getStringExtra("topicId"));
        assertFalse(special.getBooleanExtra("IS_STORE", true));

        TopicNavigator.Companion.RouteTo(item("keyword", "rice"));
        assertEquals("rice", next().getBundleExtra("bundle").getString("keyword"));

        // A category entry ignores its data and opens index 1.
        TopicNavigator.Companion.RouteTo(item("category", ""));
        assertEquals(1, next().getIntExtra("index", -1));

        TopicNavigator.Companion.RouteTo(item("store", "7"));
        assertEquals("7", next().getStringExtra("storeId"));

        TopicNavigator.Companion.RouteTo(item("jumpURL", "http://page.example/a"));
        Intent web = next();
        assertEquals("http://page.example/a", web.getStringExtra("url"));
        // A jumpURL entry carries its address in url, with the boolean extra set true.
        assertTrue(web.getBooleanExtra("boolean", false));
    }

    @Test
    public void entriesWithoutATargetOrOfAnUnknownTypeOpenNothing() {
        // A null entry, an empty store id, a null special id and an unknown type each return
        // false.
        assertFalse(TopicNavigator.Companion.RouteTo(null));
        assertFalse(TopicNavigator.Companion.RouteTo(item("store", "")));
        assertFalse(TopicNavigator.Companion.RouteTo(item("special", null)));
        assertFalse(TopicNavigator.Companion.RouteTo(item("somethingNew", "1")));
        // No intent was recorded, so none of the four calls started a screen.
        assertNull(next());
    }
}
