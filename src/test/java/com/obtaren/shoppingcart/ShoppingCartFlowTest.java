package com.obtaren.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.order.confirm.ConfirmOrderActivity;
import com.obtaren.shoppingcart.ui.index.ShoppingCartActivity;
import com.obtaren.user.ui.address.Rows;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The cart as the app opens it (/shoppingCart/activity/index), against the shop stand-in's cart. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    private ShoppingCartActivity cart;
    private RecyclerView rows;

    @Before
    public void openCart() {
        Rows.logIn(shop.server);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/shoppingCart/activity/index").navigation(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        cart = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        rows = cart.findViewById(R.id.shoppingCartRecyclerView);
        Rows.row(rows, "Orange juice 1 L");
    }

    private String total() {
        return ((TextView) cart.findViewById(R.id.tvSettlementTotal)).getText().toString();
    }

    private View row(String text) {
        return Rows.row(rows, text);
    }

    @Test
    public void aStoreIsDeselectedAndTheRestSettlesToConfirmOrder() {
        // Sold-out goods (Apple juice) stay unselected: 2 x 2,500 + 12,000.
        assertEquals("Ks17,000", total());
        row("Rice House").findViewById(R.id.ivCheck).performClick();
        assertEquals("Ks5,000", total());

        cart.findViewById(R.id.btnSettlement).performClick();
        // A dealer's goods under the store's free-shipping threshold (Ks 10,000) are prompted first.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Add Ks5,000 more for free shipping", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        ShopServerRule.await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        // Only the Green Market line in stock is settled, as a cart line.
        String sent = shop.server.lastRequest("member/buy/confirm").param("buyData");
        assertEquals(1, JSON.parseArray(sent).size());
        JSONObject line = JSON.parseArray(sent).getJSONObject(0);
        assertEquals(2, line.getIntValue("buyNum"));
        assertEquals("1", shop.server.lastRequest("member/buy/confirm").param("isCart"));
    }

    @Test
    public void editModeDeletesTheChosenLineFromTheMembersCart() {
        cart.findViewById(R.id.tvEdit).performClick();
        assertEquals("Done", ((TextView) cart.findViewById(R.id.tvEdit)).getText().toString());
        row("Jasmine rice 5 kg").findViewById(R.id.ivSkuSelect).performClick();
        cart.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        ShopServerRule.await(() -> shop.server.state.cartLines.size() == 2);
        assertFalse(shop.server.state.cartLines.stream().anyMatch(l -> l.getString("skuId").equals("5002")));
    }
}
