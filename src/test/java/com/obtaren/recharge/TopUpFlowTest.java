/*
 * Runs the top-up screens the order screens open by route: the phone top-up with its mobile and
 * data pages, the game card screen and the web top-up, each against the rule's shop server. A
 * route is navigated from a plain activity, nextScreen() takes the started intent and the screen
 * is built from it; page() then waits for the wanted fragment to bind its list. A purchase ends in
 * paidOrder(), which opens the pay dialog, stores its amount in payMoney and returns the buy data
 * of the create request, so tests can check order type, goods and voucher. Tests log in only when
 * they call logIn(), so one test can run logged out.
 */
package com.obtaren.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.api.ShopServerRule;
import com.obtaren.app.UserSessionManager;
import com.obtaren.common.bean.TopicItemData;
import com.obtaren.pay.ui.PayDialogActivity;
import com.obtaren.dealer.R;
import com.obtaren.recharge.ui.eload.ELoadActivity;
import com.obtaren.recharge.ui.flow.FlowRechargeFragment;
import com.obtaren.recharge.ui.game.SteamRechargeActivity;
import com.obtaren.recharge.ui.mobile.MobileRechargeFragment;
import com.obtaren.topic.route.TopicNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.PhoneBook;

/** The top-ups as the order screens open them (routes /recharge/eload and /recharge/steam). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class TopUpFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private void logIn() {
        ShopServerRule.logIn(shop.server);
    }

    /**
     * Peek to wait and get to consume, so starts are read in order and each only once.
     */
    private static Intent nextScreen() {
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The order screen the top-ups are opened from. */
    private static Activity orderScreen() {
        // A set-up bare activity acts as the source screen for route navigation.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static ELoadActivity eload(String mobile, boolean mobilePage) {
        // Contact access is granted before the screen starts. The number goes in as the "mobile"
        // extra and the page flag as "boolean".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ARouter.getInstance().build("/recharge/eload").withBoolean("boolean", mobilePage).withString("mobile", mobile).navigation(orderScreen());
        return Robolectric.buildActivity(ELoadActivity.class, nextScreen()).setup().visible().get();
    }

    /** The fragment of the class once it shows its list. */
    private static <T extends Fragment> View page(FragmentActivity screen, Class<T> type) {
        // Waits until some fragment of the type has a view whose list has an adapter, so callers
        // never read an unbound list.
        ShopServerRule.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && list(f.getView()).getAdapter() != null) return true;
            }
            return false;
        });
        // Returns the first fragment of the type in manager order, which is the awaited one when
        // only one such fragment exists.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /** The list's row once the list has laid out its rows. */
    private static View row(RecyclerView list, int position) {
        // Advances the main looper 100 ms so pending layout runs; getChildAt counts laid-out
        // children, so positions hold only while every row fits, which the class's 800dp height
        // allows for these lists.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return list.getChildAt(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Confirms whichever dialog showed last.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvConfirm).performClick();
    }

    /** What the pay dialog asks for the last order made. */
    private String payMoney;

    /** The buy data of the last order made, after the pay dialog opened for it (payMoney). */
    private JSONObject paidOrder() {
        Intent pay = nextScreen();
        // When the started intent has no component, the failure message shows the intent and its
        // extras, which makes a wrong start readable.
        assertEquals(PayDialogActivity.class.getName(), pay.getComponent() == null ? pay + " " + pay.getExtras() : pay.getComponent().getClassName());
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, pay).setup().get();
        ShopServerRule.await(() -> text(dialog.getWindow().getDecorView(), R.id.tvPayMoney).length() > 0);
        // Spaces are removed, so "Ks 2,900" is kept as "Ks2,900".
        payMoney = text(dialog.getWindow().getDecorView(), R.id.tvPayMoney).replace(" ", "");
        // buyData is a JSON string parameter of the last create request.
        return JSON.parseObject(shop.server.lastRequest("member/buy/create").param("buyData"));
    }

    private static JSONObject line(JSONObject buyData) {
        // First goods of the first store; each top-up order here carries one store with one line.
        return buyData.getJSONArray("storeList").getJSONObject(0).getJSONArray("goodsList").getJSONObject(0);
    }

    @Test
    public void aMobileTopUpTakesTheVoucherItReachesAndMakesATypeFiveOrder() {
        logIn();
        ELoadActivity screen = eload("09712345678", true);
        View page = page(screen, MobileRechargeFragment.class);
        // The operator label comes from the number passed in, before any typing.
        assertEquals("Telenor", text(screen.getWindow().getDecorView(), R.id.tvServer));
        // The loading view is gone once the list is bound.
        assertFalse(screen.findViewById(R.id.loadingView).isShown());
        RecyclerView grid = list(page);
        // Five amounts; the fifth is the Other row, which opens a count dialog.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("Other", text(row(grid, 4), R.id.tvDesc));
        // The second amount is preselected: Ks3,000 less the Ks100 voucher its price reaches.
        assertEquals("Ks2,900 Recharge", text(page, R.id.tvRechargePrice));
        assertEquals("Ks100 off Ks1,000+", text(page, R.id.tvVoucherInfo));

        // Recharge asks first and shows the number; confirm() accepts.
        page.findViewById(R.id.llRecharge).performClick();
        assertEquals("Top up 09712345678?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvDialogMessage));
        confirm();
        JSONObject buyData = paidOrder();
        // A phone top-up makes a type 5 order with the preselected amount's goods, and the voucher
        // sits on the store.
        assertEquals(5, buyData.getIntValue("ordersType"));
        assertEquals("622", line(buyData).getString("goodsId"));
        assertEquals("802", buyData.getJSONArray("storeList").getJSONObject(0).getString("voucherId"));
        // The number travels as its own rechargeMobile parameter beside buyData.
        assertEquals("09712345678", shop.server.lastRequest("member/buy/create").param("rechargeMobile"));
        // The pay dialog asks the discounted 2,900, not 3,000.
        assertEquals("Ks2,900", payMoney);
    }

    @Test
    public void theOtherAmountCountsFromOneTo200AndOrdersThatCount() {
        logIn();
        View page = page(eload("09612345678", true), MobileRechargeFragment.class);
        row(list(page), 4).findViewById(R.id.llContent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText count = dialog.findViewById(R.id.etNum);
        // Clearing the count snaps it back to 1, the lower bound.
        count.setText("");
        assertEquals("1", count.getText().toString());
        // Appending would give "10" and then "1000"; the field holds "200", the upper bound.
        count.append("0");
        count.append("00");
        assertEquals("200", count.getText().toString());
        // Ks1,000 a unit: Ks200,000 less the first voucher it reaches (Ks500).
        assertEquals("Ks199,500 Recharge", text(dialog.getWindow().getDecorView(), R.id.tvRechargePrice));

        // Recharging from the dialog goes through the same confirm and create steps as the page.
        dialog.findViewById(R.id.llRecharge).performClick();
        confirm();
        JSONObject buyData = paidOrder();
        assertEquals(5, buyData.getIntValue("ordersType"));
        assertEquals("645", line(buyData).getString("goodsId"));
        // The count becomes buyNum on the Other row's own goods.
        assertEquals(200, line(buyData).getIntValue("buyNum"));
    }

    @Test
    public void switchingToDataShowsTheOperatorsBundlesAndMakesATypeTenOrder() {
        logIn();
        ELoadActivity screen = eload("09912345678", true);
        page(screen, MobileRechargeFragment.class);
        // Switching to data swaps the page and which of the two switch buttons is visible.
        screen.findViewById(R.id.llGoFlow).performClick();
        View page = page(screen, FlowRechargeFragment.class);
        // 400 ms of looper time lets posted work from the switch finish before visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llGoPhone).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llGoFlow).getVisibility());

        RecyclerView bundles = list(page);
        assertEquals(2, bundles.getAdapter().getItemCount());
        assertEquals("1 GB", text(row(bundles, 0), R.id.tvTitle));
        assertEquals("Data bundles of Telenor , Ooredoo , MPT , Mytel ", text(page, R.id.tvTip));
        row(bundles, 1).findViewById(R.id.llItem).performClick();
        // Picking the second bundle puts its price on the recharge line.
        assertEquals("Ks2,600 Recharge", text(page, R.id.tvRechargePrice));

        page.findViewById(R.id.llRecharge).performClick();
        confirm();
        JSONObject buyData = paidOrder();
        // A data bundle makes a type 10 order of one unit.
        assertEquals(10, buyData.getIntValue("ordersType"));
        assertEquals("6522", line(buyData).getString("goodsId"));
        assertEquals(1, line(buyData).getIntValue("buyNum"));
    }

    @Test
    public void theNumberIsPastedPickedOrMatchedFromTheContacts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Three contacts are added, two of them with numbers written with spaces.
        PhoneBook book = PhoneBook.install();
        book.add("Aung", "097 1234 5678");
        book.add("Aye", "09712399999");
        android.net.Uri mya = book.add("Mya", "096 1234 5678");
        ELoadActivity screen = eload(null, true);
        EditText phone = screen.findViewById(R.id.etPhone);

        // Typing a prefix matches contacts by digits with spaces ignored: "097 1234 5678" and
        // "09712399999" both start with 09712, while the third does not.
        phone.setText("09712");
        View matches = screen.findViewById(R.id.contactMatchList);
        RecyclerView rows = matches.findViewById(R.id.rvQuestList);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, matches.getVisibility());
        assertEquals(2, rows.getAdapter().getItemCount());
        // Tapping a match fills in its number and name and hides the list.
        row(rows, 1).findViewById(R.id.rlContact).performClick();
        assertEquals("09712399999", phone.getText().toString());
        assertEquals("Aye", text(screen.getWindow().getDecorView(), R.id.tvName));
        assertEquals(View.GONE, matches.getVisibility());

        screen.findViewById(R.id.ivContract).performClick();
        // The contact button starts a pick intent; the test answers it with the uri of the third
        // contact.
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(mya));
        // The picked number is stored without spaces, and the operator label follows the new
        // prefix.
        assertEquals("09612345678", phone.getText().toString());
        assertEquals("Mya", text(screen.getWindow().getDecorView(), R.id.tvName));
        assertEquals("Mytel", text(screen.getWindow().getDecorView(), R.id.tvServer));

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The paste replaces the selected text, and dashes and spaces are stripped: "094-1234
        // 5678" becomes "09412345678".
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "094-1234 5678"));
        phone.selectAll();
        phone.onTextContextMenuItem(android.R.id.paste);
        assertEquals("09412345678", phone.getText().toString());
        assertEquals("MPT", text(screen.getWindow().getDecorView(), R.id.tvServer));
    }

    @Test
    public void anEmptyOrUnknownNumberIsRefusedAndALoggedOutMemberGetsNoVouchers() {
        // No logIn() here, so the screen runs logged out.
        ELoadActivity screen = eload(null, true);
        View page = page(screen, MobileRechargeFragment.class);
        // Logged out, the voucher list is never requested and the voucher row stays hidden.
        assertNull(shop.server.lastRequest("member/voucher/rechargeList"));
        assertEquals(View.GONE, page.findViewById(R.id.llVoucher).getVisibility());
        row(list(page), 0).findViewById(R.id.llContent).performClick();
        // With no number, tapping an amount only toasts.
        assertEquals("Please enter the phone number", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.etPhone)).setText("0123456");
        // A prefix with no operator hides the operator label.
        assertEquals(View.GONE, screen.findViewById(R.id.tvServer).getVisibility());
        row(list(page), 0).findViewById(R.id.llContent).performClick();
        assertEquals("Please enter a correct phone number", ShadowToast.getTextOfLatestToast());
        // The recharge line shows no price, and tapping it creates no order.
        assertEquals("Recharge", text(page, R.id.tvRechargePrice));
        page.findViewById(R.id.llRecharge).performClick();
        assertNull(shop.server.lastRequest("member/buy/create"));
    }

    @Test
    public void theSteamCardsPriceIsPreselectedAndEachGameHasItsOwnPayBothTypeSeven() {
        logIn();
        // The game card route takes no extras.
        ARouter.getInstance().build("/recharge/steam").navigation(orderScreen());
        SteamRechargeActivity screen = Robolectric.buildActivity(SteamRechargeActivity.class, nextScreen()).setup().visible().get();
        RecyclerView prices = screen.findViewById(R.id.rvGoods);
        // Waits for the price list to be bound, then idles so its rows lay out.
        ShopServerRule.await(() -> prices.getAdapter() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, prices.getAdapter().getItemCount());
        // The first price starts selected, and its background colour differs from an unselected
        // row's.
        assertTrue(row(prices, 0).findViewById(R.id.llContent).isSelected());
        assertNotEquals(((ColorDrawable) row(prices, 0).findViewById(R.id.llContent).getBackground().getCurrent()).getColor(),
                ((ColorDrawable) row(prices, 1).findViewById(R.id.llContent).getBackground().getCurrent()).getColor());
        assertEquals("US$ 5", text(row(prices, 0), R.id.tvMianE));
        row(prices, 1).findViewById(R.id.llContent).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        screen.findViewById(R.id.btnGamePay).performClick();
        // Paying the selected card makes a type 7 order for the second price's goods.
        JSONObject card = paidOrder();
        assertEquals(7, card.getIntValue("ordersType"));
        assertEquals("7102", line(card).getString("goodsId"));

        RecyclerView games = screen.findViewById(R.id.rvGame);
        assertEquals("Free Fire 100 diamonds", text(row(games, 1), R.id.tvGoodsName));
        // Each game row has its own pay button; paidOrder() again reads the newest pay start and
        // create request.
        row(games, 1).findViewById(R.id.btnGamePay).performClick();
        assertEquals("7202", line(paidOrder()).getString("goodsId"));
    }

    @Test
    public void theWebTopUpLoadsTheSignedPageFromTheServerAndGivesItTheContacts() {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The type and the mobile go in as route extras.
        ARouter.getInstance().build("/recharge/webEload").withInt("type", 5).withString("mobile", "09712345678").navigation(orderScreen());
        com.obtaren.recharge.ui.web.ELoadWebActivity page = Robolectric.buildActivity(com.obtaren.recharge.ui.web.ELoadWebActivity.class, nextScreen()).setup().get();
        android.webkit.WebView web = page.findViewById(com.obtaren.dealer.R.id.wvContent);
        ShopServerRule.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page loads from the server's web eload path, with a key that starts "5-" and the
        // type and mobile in the query.
        assertTrue(url, url.startsWith(shop.server.url() + "/web/eload?key=5-") && url.contains("type=5&mobile=09712345678"));
    }

    @Test
    public void theTopUpsTabsWebTopUpLoadsItsPageWithNoMobileGiven() {
        logIn();
        // Registers a source activity with the session manager before routing.
        UserSessionManager.getInstance().addActivity(orderScreen());
        TopicItemData item = new TopicItemData();
        item.setType("goods");
        item.setData("1001");
        // A goods topic with data "1001" routes to the web top-up.
        TopicNavigator.Companion.RouteTo(item);
        com.obtaren.recharge.ui.web.ELoadWebActivity page = Robolectric.buildActivity(com.obtaren.recharge.ui.web.ELoadWebActivity.class, nextScreen()).setup().get();
        android.webkit.WebView web = page.findViewById(com.obtaren.dealer.R.id.wvContent);
        ShopServerRule.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // With no mobile given, the query carries an empty mobile value.
        assertTrue(url, url.startsWith(shop.server.url() + "/web/eload?key=5-") && url.contains("&mobile=&"));
    }
}
