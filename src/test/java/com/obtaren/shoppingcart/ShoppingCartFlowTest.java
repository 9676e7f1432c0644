package com.obtaren.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.common.bean.GuessGoodsGridItem;
import com.obtaren.order.confirm.ConfirmOrderActivity;
import com.obtaren.pay.ui.PayDialogActivity;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.shoppingcart.ui.index.ShoppingCartActivity;
import com.obtaren.user.ui.address.Rows;

import app.common.event.EventMessage;
import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The cart as the app opens it (/shoppingCart/activity/index), against the shop stand-in's cart. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFlowTest {
    /**
     * The rule exposes the server whose recorded requests and state (cartLines, data) the
     * assertions below read.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    private ShoppingCartActivity cart;
    private RecyclerView rows;

    @Before
    public void openCart() {
        // Logging in comes first because open() loads the member's cart from the server.
        ShopServerRule.logIn(shop.server);
        // Maps the path to the activity so the router navigation in open() resolves to it.
        ScreenStandIn.route("/shoppingCart/activity/index", ShoppingCartActivity.class);
        open();
    }

    private void open() {
        // A plain host activity is the caller, so its shadow captures the started intent instead
        // of launching the cart.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/shoppingCart/activity/index").navigation(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Building from the captured intent keeps whatever extras the router put on it.
        cart = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        rows = cart.findViewById(R.id.shoppingCartRecyclerView);
        // Finding the rice row serves as the check that the cart list has loaded before a test
        // goes on.
        Rows.row(rows, "Jasmine rice 5 kg");
    }

    /** The count of the SKU's line in the member's cart (0: none). */
    private int count(String skuId) {
        // Sums the counts of every line of the SKU, so duplicate lines add up; no matching line
        // gives a sum of 0.
        return shop.server.state.cartLines.stream().filter(l -> l.getString("skuId").equals(skuId))
                .mapToInt(l -> l.getIntValue("count")).sum();
    }

    /**
     * The total is compared as displayed text, for example "Ks17,000".
     */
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
        // Clearing the Rice House store check drops its 12,000 line: 17,000 - 12,000 leaves
        // Ks5,000.
        row("Rice House").findViewById(R.id.ivCheck).performClick();
        assertEquals("Ks5,000", total());

        // Green Market's Ks5,000 is Ks5,000 short of the Ks10,000 threshold, which is why the
        // prompt asks for Ks5,000 more.
        cart.findViewById(R.id.btnSettlement).performClick();
        // A dealer's goods under the store's free-shipping threshold (Ks 10,000) are prompted first.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Add Ks5,000 more for free shipping", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage)).getText().toString());
        // Cancelling the prompt goes on to settle rather than staying on the cart, as the wait for
        // a started activity shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        ShopServerRule.await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // Only the Green Market line in stock is settled, as a cart line.
        String sent = shop.server.lastRequest("member/buy/confirm").param("buyData");
        assertEquals(1, JSON.parseArray(sent).size());
        JSONObject line = JSON.parseArray(sent).getJSONObject(0);
        assertEquals(2, line.getIntValue("buyNum"));
        // isCart "1" tells the server the purchase comes from the cart.
        assertEquals("1", shop.server.lastRequest("member/buy/confirm").param("isCart"));

        // The order made from it takes the settled line out of the cart that opens next.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        // Waits for the pay price so the confirm data has loaded before an order is created from
        // it.
        ShopServerRule.await(() -> ((TextView) confirm.findViewById(R.id.tvOrderPayPrice)).length() > 0);
        confirm.findViewById(R.id.btnCreateOrder).performClick();
        // The payment-method dialog: choose the llZegoPay option, then confirm.
        Dialog methods = ShadowDialog.getLatestDialog();
        methods.findViewById(R.id.llZegoPay).performClick();
        methods.findViewById(R.id.btnConfirmOrder).performClick();
        ShopServerRule.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(PayDialogActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // Creating the order removed the Orange juice line (SKU 5001) from the server's cart.
        assertEquals(0, count("5001"));
        // Reopening rebuilds the cart from the server, so only Rice House's 12,000 remains
        // selectable.
        open();
        assertEquals(null, Rows.find(rows, "Orange juice 1 L"));
        assertEquals("Ks12,000", total());
    }

    @Test
    public void oneLineAllLinesAndCountsWithinTheServersStockAndLimitChangeTheTotal() {
        // Unchecking Orange juice removes 2 x 2,500, leaving 12,000; select-all restores 17,000,
        // still without the sold-out line.
        row("Orange juice 1 L").findViewById(R.id.ivSkuSelect).performClick();
        assertEquals("Ks12,000", total());
        cart.findViewById(R.id.llSelectAll).performClick();
        assertEquals("Ks17,000", total());

        // The count dialog holds the rice to its stock (8) and limit (5) from the list.
        row("Jasmine rice 5 kg").findViewById(R.id.editNumClickView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The stock label is the kuCun string followed by 8, in parentheses.
        assertEquals("(" + cart.getString(R.string.kuCun) + "8)", ((TextView) dialog.findViewById(R.id.tvKuCun)).getText().toString());
        ((EditText) dialog.findViewById(R.id.etCount)).setText("5");
        dialog.findViewById(R.id.btnSure).performClick();
        ShopServerRule.await(() -> count("5002") == 5);
        // After the change: 5 x 12,000 + 5,000 = Ks65,000.
        ShopServerRule.await(() -> total().equals("Ks65,000"));

        // One more is refused by the server (code 201), which answers the limit the line keeps.
        row("Jasmine rice 5 kg").findViewById(R.id.ivPlus).performClick();
        ShopServerRule.await(() -> "At most 5 a member".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", ((EditText) row("Jasmine rice 5 kg").findViewById(R.id.etCount)).getText().toString());
        assertEquals(5, count("5002"));
        assertEquals("Ks65,000", total());
    }

    @Test
    public void theStoresPromotionsAndVouchersOpenTheirDialogsAndEditModeMovesGoodsToLikes() {
        row("Green Market").findViewById(R.id.llVoucher).performClick();
        // Finding the voucher's row inside the dialog's list is the check that the voucher dialog
        // opened with the store's voucher.
        Rows.row(ShadowDialog.getLatestDialog().findViewById(R.id.rvVoucher), "Ks 500 off over Ks 5,000");
        // The promotion row is found by its title, and its llDiscount opens the discount dialog.
        row("Spend Ks 10,000, save Ks 1,000").findViewById(R.id.llDiscount).performClick();
        Rows.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "Ks 1,000 off over Ks 10,000");

        // In edit mode the row check chooses lines for the bulk actions instead of settlement.
        cart.findViewById(R.id.tvEdit).performClick();
        row("Orange juice 1 L").findViewById(R.id.ivSkuSelect).performClick();
        cart.findViewById(R.id.tvAddToMyLikes).performClick();
        ShopServerRule.await(() -> cart.getString(R.string.string_collected).equals(ShadowToast.getTextOfLatestToast()));
        // The like request carries the goods' commonId (1001). The line leaves the cart, and a
        // favoriteGoods record for member 5 is added.
        assertEquals("1001", shop.server.lastRequest("member/cart/like").param("commonIds"));
        assertEquals(0, count("5001"));
        assertTrue(shop.server.state.data.getJSONArray("favoriteGoods").stream()
                .anyMatch(f -> ((JSONObject) f).getIntValue("memberId") == 5 && "1001".equals(((JSONObject) f).getString("commonId"))));
    }

    @Test
    public void guessYouLikeFollowsTheCartAPageEachTimeTheEndIsReached() {
        ShopServerRule.await(() -> shop.server.lastRequest("goods/guessYouLike") != null);
        // The first page has 20 guessed goods; scrolling to the last position asks for page 2,
        // which adds 5 more to reach 25.
        ShopServerRule.await(() -> guessed() == 20);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Rows.row(rows, "Dish soap 500 ml");
        ShopServerRule.await(() -> guessed() == 25);
        assertEquals("2", shop.server.lastRequest("goods/guessYouLike").param("page"));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Rows.row(rows, "Rice vermicelli 500 g");
    }

    private long guessed() {
        // Counts only guess-you-like entries in the adapter's data, leaving out the cart's own
        // rows.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream()
                .filter(e -> e instanceof GuessGoodsGridItem).count();
    }

    @Test
    public void aBundleInTheCartIsSettledAndDeletedWithTheChosenLines() {
        // Adds a bundled rice line to the server's cart directly (cartId 7100, selected), next to
        // the regular rice line.
        JSONObject bundle = new JSONObject();
        bundle.put("cartId", 7100);
        bundle.put("memberId", 5);
        bundle.put("skuId", "5002");
        bundle.put("commonId", "1002");
        bundle.put("storeId", "32");
        bundle.put("count", 1);
        bundle.put("selected", true);
        bundle.put("bundling", true);
        shop.server.state.cartLines.add(bundle);
        Object before = rows.getAdapter();
        // The refresh event reloads the list; a replaced adapter is the sign that the reload
        // finished.
        EventBus.getDefault().post(new EventMessage("EVENT_REFRESH_SHOPPING_CART_LIST"));
        ShopServerRule.await(() -> rows.getAdapter() != before);
        Rows.row(rows, "Jasmine rice 5 kg");

        cart.findViewById(R.id.btnSettlement).performClick();
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        ShopServerRule.await(() -> shop.server.lastRequest("member/buy/confirm") != null);
        // With a bundle among the settled lines, isExistBundling is "1", and the bundle's cartId
        // is sent as the string "7100".
        assertEquals("1", shop.server.lastRequest("member/buy/confirm").param("isExistBundling"));
        assertTrue(shop.server.lastRequest("member/buy/confirm").param("buyData").contains("\"cartId\":\"7100\""));

        cart.findViewById(R.id.tvEdit).performClick();
        row("Jasmine rice 5 kg").findViewById(R.id.ivSkuSelect).performClick();
        cart.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // Deleting the rice takes both 5002 lines, the regular one and the bundle, so 4 lines drop
        // to 2.
        ShopServerRule.await(() -> shop.server.state.cartLines.size() == 2);
        assertEquals(0, count("5002"));
    }

    @Test
    public void editModeDeletesTheChosenLineFromTheMembersCart() {
        cart.findViewById(R.id.tvEdit).performClick();
        // In edit mode the button reads "Done".
        assertEquals("Done", ((TextView) cart.findViewById(R.id.tvEdit)).getText().toString());
        row("Jasmine rice 5 kg").findViewById(R.id.ivSkuSelect).performClick();
        cart.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // The confirmed delete leaves 2 lines, none of them for SKU 5002.
        ShopServerRule.await(() -> shop.server.state.cartLines.size() == 2);
        assertFalse(shop.server.state.cartLines.stream().anyMatch(l -> l.getString("skuId").equals("5002")));
    }
}
