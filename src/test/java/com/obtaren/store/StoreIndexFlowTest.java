package com.obtaren.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.store.index.StoreIndexActivity;
import com.obtaren.user.ui.address.Rows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** A store's page as a store link opens it (/store/index with the store id). */
@RunWith(RobolectricTestRunner.class)
public class StoreIndexFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void theStoreLoadsByItsIdAndTheFavouriteCountsTheMember() {
        Rows.logIn(shop.server);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/store/index").withString("storeId", "31").navigation(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        StoreIndexActivity store = Robolectric.buildActivity(StoreIndexActivity.class, intent).setup().get();
        TextView name = store.findViewById(R.id.tvStoreName);
        TextView fans = store.findViewById(R.id.tvFanCount);
        ShopServerRule.await(() -> "Green Market".equals(name.getText().toString()));
        assertEquals("12 fans", fans.getText().toString());

        store.findViewById(R.id.ivfav).performClick();
        ShopServerRule.await(() -> "13 fans".equals(fans.getText().toString()));
        assertEquals("31", shop.server.lastRequest("store/addStoreFav").param("storeId"));
    }
}
