/*
 * Drives the goods detail screen of the dealer app through jobs beyond showing goods. These cover
 * take-out buying by date, sharing and favourites, carts from search and category, stock and
 * delivery limits, vouchers and gifts, footprints, the description and reviews, bundles and
 * combos, and questions. It borrows open, detail, await, root, shows and nextScreen from
 * GoodsDetailTest, logs in before each test, and checks results both on screen and in the server's
 * state and last requests. Screens the detail starts are rebuilt with Robolectric from the intent
 * nextScreen returns, because a started activity is not created on its own.
 */
package com.obtaren.goods;

import static com.obtaren.goods.GoodsDetailTest.await;
import static com.obtaren.goods.GoodsDetailTest.detail;
import static com.obtaren.goods.GoodsDetailTest.nextScreen;
import static com.obtaren.goods.GoodsDetailTest.open;
import static com.obtaren.goods.GoodsDetailTest.root;
import static com.obtaren.goods.GoodsDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obtaren.api.ShopServerRule;
import com.obtaren.category.zegodealer.DealerCategoryFragment;
import com.obtaren.common.widget.FilterView;
import com.obtaren.dealer.Home;
import com.obtaren.dealer.R;
import com.obtaren.goods.ui.detail.GoodsDetailActivity;
import com.obtaren.goods.ui.detail.dialog.GoodsSpecDialog;
import com.obtaren.goods.ui.detail.dialog.GoodsFootPrintHistoryDialog;
import com.obtaren.goods.ui.discount.DiscountSetActivity;
import com.obtaren.goods.ui.faq.AddGoodsFAQActivity;
import com.obtaren.goods.ui.faq.GoodsFAQActivity;
import com.obtaren.goods.bean.GoodsEvaluate;
import com.obtaren.goods.widget.DragLayout;
import com.obtaren.goods.widget.GoodsDetailEvaluateItemView;
import com.obtaren.order.confirm.ConfirmOrderActivity;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.search.result.SearchResultActivity;
import com.obtaren.user.ui.address.Rows;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.account.AccountConfig;
import app.common.countdown.SearchBundles;
import app.ui.chooser.filter.FilterItem;

/** The goods detail's other jobs (the dealer app), each from the screen, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailJobsTest {
    /**
     * Tests read and edit shop.server.state, such as cart lines, vouchers, favourites and goods
     * data, and the server's replies follow those edits.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        // Earlier tests may leave /goods/detail on the stand-in screen.
        ScreenStandIn.route("/goods/detail", GoodsDetailActivity.class);
        // Every test runs logged in.
        Home.logIn(shop.server);
    }

    private static GoodsDetailActivity openShowing(String commonId, String text) {
        // The text passed should appear only once the detail has loaded, so a return means the
        // screen's data is in.
        GoodsDetailActivity screen = open(detail(commonId));
        await(() -> shows(root(screen), text));
        return screen;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at the view it
        // expected.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list laid out at a phone's size; its first row holding the view id. */
    private static View rowWith(RecyclerView list, int id) {
        // Measuring and laying out at 1080 by 1920 creates only the rows that fit, so a row
        // further down would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return list.getChildAt(i);
            }
        }
        // A failure here with a message points at the missing row, rather than a null pointer
        // later.
        throw new AssertionError("no row with the view");
    }

    @Test
    public void takeOutBuyNowConfirmsTheNextDayAndAnotherDateFromTheMultiDateDialog() {
        GoodsDetailActivity screen = openShowing("2003", "Chicken rice lunch box");
        // The dealer's freight names the storehouse of the SKU: the take-out can be bought.
        await(() -> "Buy now".equals(text(root(screen), R.id.tvConfirm)));
        assertEquals("2003", shop.server.lastRequest("goods/getDealerFreight").param("commonId"));
        // the noon and night SKUs made from the SKU carry its price
        assertEquals("Ks2,500", text(root(screen), R.id.tvSalePrice).replace(" ", ""));

        screen.findViewById(R.id.llConfirm).performClick();
        // The first confirm press opens a dialog for a single day.
        Dialog single = ShadowDialog.getLatestDialog();
        assertEquals("2026/12/17", text(single.getWindow().getDecorView(), R.id.tvDate));
        single.findViewById(R.id.llBuyNow).performClick();
        assertEquals(ConfirmOrderActivity.class.getName(), nextScreen().getComponent().getClassName());
        String buyData = shop.server.lastRequest("member/buy/confirm").param("buyData");
        // The buy data must contain 6004 and the day shown in the dialog, and an isCart of 0 marks
        // a direct buy rather than one from the cart.
        assertTrue(buyData.contains("6004") && buyData.contains("2026-12-17"));
        assertEquals("0", shop.server.lastRequest("member/buy/confirm").param("isCart"));

        // Another date: the multi-date dialog, one lunch box on the second day.
        screen.findViewById(R.id.llConfirm).performClick();
        // From the single-day dialog, the other-date entry opens the multi-date dialog, which then
        // becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.llSelectOtherDate).performClick();
        Dialog multi = ShadowDialog.getLatestDialog();
        RecyclerView days = multi.findViewById(R.id.rvTakeOut);
        // Zero measure specs are unspecified, so the list sizes to its content, and the layout at
        // 2000 pixels tall then creates its rows.
        days.measure(0, 0);
        days.layout(0, 0, 1080, 2000);
        assertEquals("2026/12/18", ((TextView) days.getChildAt(1).findViewById(R.id.tvDate)).getText().toString());
        days.getChildAt(1).findViewById(R.id.ivPlus).performClick();
        // One lunch box on the second day makes the total one box's price, the same Ks2,500.
        assertEquals("Ks2,500", text(multi.getWindow().getDecorView(), R.id.tvTotal).replace(" ", ""));
        multi.findViewById(R.id.llBuyNow).performClick();
        assertEquals(ConfirmOrderActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The dated pick travels in takeawayJson, so the second day's date is looked for there.
        assertTrue(shop.server.lastRequest("member/buy/confirm").param("takeawayJson").contains("2026-12-18"));
    }

    @Test
    public void aMemberSeesTheFreightSharesTheLinkAndTurnsTheFavouriteOnAndOff() {
        // The role is a static field, so it is set by reflection and put back in finally. Left as
        // member, it would leak into later tests.
        ReflectionHelpers.setStaticField(AccountConfig.class, "role", "member");
        try {
            GoodsDetailActivity screen = openShowing("2001", "Arrives tomorrow");
            // The member gets the plain freight request, answered with Ks500 and sent for area
            // 111.
            assertEquals("Ks500", text(root(screen), R.id.tvFreightFree).replace(" ", ""));
            assertEquals("111", shop.server.lastRequest("goods/getFreight").param("areaId"));

            screen.findViewById(R.id.ivShare).performClick();
            // Copy link puts the goods' share link on the clipboard.
            ShadowDialog.getLatestDialog().findViewById(R.id.llCopyLink).performClick();
            ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("http://127.0.0.1/share/2001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            // The seeded pictures load from the stand-in; More shares the name with the goods' picture.
            await(() -> ((ImageView) screen.findViewById(R.id.ivStoreImg)).getDrawable() instanceof BitmapDrawable);
            screen.findViewById(R.id.ivShare).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.llMore).performClick();
            // More starts a chooser whose wrapped send intent sits in EXTRA_INTENT. That intent
            // carries the goods name as text and the picture as a stream.
            Intent send = nextScreen().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Instant noodles 5-pack", send.getStringExtra(Intent.EXTRA_TEXT));
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

            screen.findViewById(R.id.ivFav).performClick();
            // The server state is checked first and then the toast, so each tap is proven on both
            // sides before the next tap toggles it back.
            ShopServerRule.await(() -> favourite(shop));
            await(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
            screen.findViewById(R.id.ivFav).performClick();
            ShopServerRule.await(() -> !favourite(shop));
            await(() -> "Removed from favourites".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ReflectionHelpers.setStaticField(AccountConfig.class, "role", "dealer");
        }
    }

    private static boolean favourite(ShopServerRule shop) {
        // True while the server's favourite list holds an entry with commonId 2001.
        return shop.server.state.data.getJSONArray("favoriteGoods").stream()
                .anyMatch(o -> "2001".equals(((JSONObject) o).getString("commonId")));
    }

    /** Opens the goods a list started and adds its SKU in stock to the cart once the dealer's freight names its storehouse. */
    private void addToCart(Intent goods, String name, String skuId) {
        GoodsDetailActivity screen = open(goods);
        // The freight reply must be for this goods' commonId. Otherwise a reply left over from the
        // goods before could let the wait pass early.
        await(() -> shows(root(screen), name) && shop.server.lastRequest("goods/getDealerFreight") != null
                && goods.getStringExtra("commonId").equals(shop.server.lastRequest("goods/getDealerFreight").param("commonId")));
        await(() -> "Add to cart".equals(text(root(screen), R.id.tvConfirm)));
        screen.findViewById(R.id.llConfirm).performClick();
        // The cart is checked on the server, by SKU id.
        ShopServerRule.await(() -> shop.server.state.cartLines.stream().anyMatch(l -> skuId.equals(l.getString("skuId"))));
    }

    @Test
    public void seededGoodsFoundBySearchAndTheCategoryTabGoToTheCart() {
        // Emptying the cart first means any match below comes from this test's adds.
        shop.server.state.cartLines.clear();
        ScreenStandIn.route("/search/result", SearchResultActivity.class);
        ARouter.getInstance().build("/search/result")
                .withBundle("bundle", SearchBundles.Companion.buildSearchBundle("juice", "", "", false, false, false, 0))
                .navigation();
        // The intent that ARouter started is built into the search result screen here, because
        // navigating does not create it.
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, nextScreen()).setup().visible().get();
        Rows.row(search.findViewById(R.id.rvQuestList), "Orange juice 1 L").performClick();
        addToCart(nextScreen(), "Orange juice 1 L", "5001");

        // The category tab needs a host, so a plain FragmentActivity holds it, and commitNow makes
        // the tab's view exist before the wait.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DealerCategoryFragment tab = DealerCategoryFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // More than one row means the goods have arrived.
        await(() -> tab.requireView().findViewById(R.id.rvGoodsList) != null
                && Rows.count(tab.requireView().findViewById(R.id.rvGoodsList)) > 1);
        RecyclerView goods = tab.requireView().findViewById(R.id.rvGoodsList);
        Rows.row(goods, "Cola");
        // The second row's goods entry is tapped, and the detail it starts must show the cola.
        goods.getChildAt(1).findViewById(R.id.llGoods).performClick();
        addToCart(nextScreen(), "Cola 330 ml", "63001");
    }

    @Test
    public void aSkuOfAnotherStorehouseThanTheFreightNamesIsOutOfStock() {
        // Only goods 1001's freight is changed, to allow storehouse 22 alone. Its SKU's storehouse
        // then no longer matches, and the buy button reads Out of stock.
        for (Object entry : shop.server.state.data.getJSONArray("goodsDetails")) {
            if ("1001".equals(((JSONObject) entry).getJSONObject("goodsDetail").getString("commonId"))) {
                ((JSONObject) entry).getJSONObject("freight").put("validStorehouse", List.of("22"));
            }
        }
        GoodsDetailActivity screen = openShowing("1001", "Orange juice 1 L");
        await(() -> "Out of stock".equals(text(root(screen), R.id.tvConfirm)));
        screen.findViewById(R.id.llConfirm).performClick();
        // Pressing the button anyway shows a dialog with the same message.
        assertEquals("Out of stock", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
    }

    @Test
    public void aStoreVoucherIsTakenTheGiftOpensAndAnAreaOutOfReachStopsTheBuy() {
        GoodsDetailActivity screen = openShowing("2001", "Arrives tomorrow");
        // The voucher entry is waited for until it shows on screen.
        await(() -> screen.findViewById(R.id.rlGetStoreCoupons).isShown());
        screen.findViewById(R.id.rlGetStoreCoupons).performClick();
        Dialog vouchers = ShadowDialog.getLatestDialog();
        // The first laid-out row with a use button takes its voucher, after which the server holds
        // one member voucher from template 302.
        rowWith(vouchers.findViewById(R.id.rvVoucher), R.id.ivUse).findViewById(R.id.ivUse).performClick();
        ShopServerRule.await(() -> !shop.server.state.data.getJSONArray("memberVouchers").isEmpty());
        assertEquals("302", shop.server.state.data.getJSONArray("memberVouchers").getJSONObject(0).getString("templateId"));
        // Closing the voucher dialog lets the address dialog become the latest one.
        vouchers.dismiss();

        // Mandalay (district 211) is out of the goods' reach.
        screen.findViewById(R.id.llAddress).performClick();
        Rows.row(ShadowDialog.getLatestDialog().findViewById(R.id.rvAddress),
                "Mandalay Region\tMandalay\tChanayethazan\t78th Street").performClick();
        // An area out of reach replaces both the buy button text and the freight text, and the
        // freight is asked for again with the new area.
        await(() -> "Cannot be delivered to this area".equals(text(root(screen), R.id.tvConfirm)));
        assertEquals("Cannot be delivered to this area", text(root(screen), R.id.tvFreightFree));
        assertEquals("211", shop.server.lastRequest("goods/getDealerFreight").param("areaId"));

        assertTrue(shows(screen.findViewById(R.id.llGiftContainer), "Chilli sauce"));
        ((ViewGroup) screen.findViewById(R.id.llGiftPromotion)).getChildAt(0).performClick();
        // The gift's first entry opens the gift goods' own detail, with commonId 2010.
        Intent gift = nextScreen();
        assertEquals(GoodsDetailActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("2010", gift.getStringExtra("commonId"));
    }

    @Test
    public void thePullShowsTheFootprintsAndATapOpensThatGoods() {
        GoodsDetailActivity screen = openShowing("2001", "Instant noodles 5-pack");
        SmartRefreshLayout refresh = screen.findViewById(R.id.flDetail).findViewById(R.id.refreshLayout);
        // The refresh listener is read by reflection from the refresh layout and called directly,
        // which skips the touch gesture.
        ReflectionHelpers.<OnRefreshListener>getField(refresh, "mRefreshListener").onRefresh(refresh);
        // The wait checks for the footprint dialog's type rather than for any dialog.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof GoodsFootPrintHistoryDialog);
        Dialog footprints = ShadowDialog.getLatestDialog();
        await(() -> shows(footprints.getWindow().getDecorView(), "Green tea 500 ml"));
        ViewGroup pager = footprints.findViewById(R.id.viewPager);
        // The first pager child opens the goods shown on it, commonId 1005.
        pager.getChildAt(0).performClick();
        Intent goods = nextScreen();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1005", goods.getStringExtra("commonId"));
    }

    @Test
    public void theDetailPullsUpToTheDescriptionAndTheReviewsPageAndFilter() {
        GoodsDetailActivity screen = openShowing("2001", "Reviews (12)");
        assertTrue(shows(root(screen), "Is it halal?"));

        DragLayout drag = screen.findViewById(R.id.dragLayout);
        // The drag runs down the middle of the layout. It is a down at 80% of the height, moves to
        // 50% and 20%, and an up there: an upward pull of 60% of the height over 300 ms.
        float x = drag.getWidth() / 2f;
        int h = drag.getHeight();
        long t = SystemClock.uptimeMillis();
        drag.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.8f, 0));
        drag.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, h * 0.5f, 0));
        drag.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, h * 0.2f, 0));
        drag.onTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, h * 0.2f, 0));
        // The pull reaches the lower page, where the info tab's line shows and the description
        // loads.
        assertTrue(screen.findViewById(R.id.tabInfoLine).isShown());
        await(() -> shows(screen.findViewById(R.id.flInfo), "Instant noodles 5-pack, made fresh every day."));

        screen.findViewById(R.id.rlTabEval).performClick();
        RecyclerView reviews = screen.findViewById(R.id.rvEvaluate);
        // The first page holds ten reviews. The next await scrolls to the end on every poll until
        // the second page brings the total to twelve.
        await(() -> reviews.getAdapter() != null && ((BaseQuickAdapter<?, ?>) reviews.getAdapter()).getData().size() == 10);
        await(() -> {
            reviews.scrollToPosition(reviews.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter<?, ?>) reviews.getAdapter()).getData().size() == 12;
        });
        // Page 2 in the last request confirms that the two extra reviews came from a second
        // request.
        assertEquals("2", shop.server.lastRequest("goods/getGoodsEvaluateList").param("page"));

        ((FilterView) screen.findViewById(R.id.filterView)).onConditionClick(new FilterItem("3", "Bad"));
        // Filtering by id 3 leaves a single review, the one with the salty complaint.
        await(() -> ((BaseQuickAdapter<?, ?>) reviews.getAdapter()).getData().size() == 1 && shows(reviews, "Too salty"));
    }

    private static GoodsEvaluate review(String followUp, String... followUpImages) {
        // Builds a review with a fixed member, times and score. Only the follow-up text and its
        // images vary.
        GoodsEvaluate review = new GoodsEvaluate();
        review.memberName = "Ko Aung";
        review.evaluateTimeStr = "2024-05-01 10:00:00";
        review.evaluateAgainTimeStr = "2024-05-03 10:00:00";
        review.scores = "5";
        review.evaluateContent2 = followUp;
        review.image2FullList.addAll(java.util.Arrays.asList(followUpImages));
        return review;
    }

    @Test
    public void aReviewBoundAfterOneWithFollowUpImagesShowsNoneOfThem() {
        // The row view is built directly on a plain activity and bound twice, as a reused list row
        // would be.
        GoodsDetailEvaluateItemView row = new GoodsDetailEvaluateItemView(Robolectric.buildActivity(Activity.class).setup().get());
        row.setData(review("Still good", "http://127.0.0.1/img/1003.png"));
        ViewGroup images = row.findViewById(R.id.more_evaluate_image);
        assertEquals(1, images.getChildCount());
        row.setData(review("Fine too"));
        // The second bind has no follow-up images, so the image left from the first bind must be
        // gone.
        assertEquals(0, images.getChildCount());
    }

    @Test
    public void theBundleGoesToTheCartAndTheComboToTheConfirm() {
        shop.server.state.cartLines.clear();
        GoodsDetailActivity screen = openShowing("2001", "Instant noodles 5-pack");
        screen.findViewById(R.id.llBindList).performClick();
        Intent bundle = nextScreen();
        assertEquals(DiscountSetActivity.class.getName(), bundle.getComponent().getClassName());
        DiscountSetActivity set = Robolectric.buildActivity(DiscountSetActivity.class, bundle).setup().get();
        // A bundle goes to the cart, so its button reads Add to cart and its total is Ks800.
        assertEquals("Add to cart", text(set.getWindow().getDecorView(), R.id.btnSettlement));
        assertEquals("Ks800", text(set.getWindow().getDecorView(), R.id.tvSettlementTotal).replace(" ", ""));
        set.findViewById(R.id.btnSettlement).performClick();
        ShopServerRule.await(() -> !shop.server.state.cartLines.isEmpty());
        // The cart line is SKU 6010, and the add request carries bundlingId 71.
        assertEquals("6010", shop.server.state.cartLines.get(0).getString("skuId"));
        assertEquals("71", shop.server.lastRequest("member/cart/dealerAddShoppingCart").param("bundlingId"));

        screen.findViewById(R.id.llComboGoodsVoList).performClick();
        DiscountSetActivity combo = Robolectric.buildActivity(DiscountSetActivity.class, nextScreen()).setup().get();
        // The goods itself (Ks3,000) with the sauce picked.
        RecyclerView rows = combo.findViewById(R.id.recyclerView);
        // The sauce row is the first laid-out row with a SKU select button, while row 0 is the
        // goods itself.
        View sauce = rowWith(rows, R.id.ivSkuSelect);
        assertEquals("Ks3,000", text(rows.getChildAt(0), R.id.tvPrice).replace(" ", ""));
        sauce.findViewById(R.id.ivSkuSelect).performClick();
        // Picking the sauce raises the total from Ks3,000 to Ks3,800, which is 800 for the sauce.
        assertEquals("Ks3,800", text(combo.getWindow().getDecorView(), R.id.tvSettlementTotal).replace(" ", ""));
        combo.findViewById(R.id.btnSettlement).performClick();
        // A combo goes to order confirmation, with both 6001 and 6010 in the buy data.
        assertEquals(ConfirmOrderActivity.class.getName(), nextScreen().getComponent().getClassName());
        String buyData = shop.server.lastRequest("member/buy/confirm").param("buyData");
        assertTrue(buyData.contains("6001") && buyData.contains("6010"));
    }

    @Test
    public void theComboTotalFollowsTheCountSetInTheSpecDialog() {
        GoodsDetailActivity screen = openShowing("2001", "Instant noodles 5-pack");
        screen.findViewById(R.id.llComboGoodsVoList).performClick();
        DiscountSetActivity combo = Robolectric.buildActivity(DiscountSetActivity.class, nextScreen()).setup().get();
        RecyclerView rows = combo.findViewById(R.id.recyclerView);
        // The spec dialog opens from the first laid-out row with a spec entry.
        rowWith(rows, R.id.llSkuSpec).findViewById(R.id.llSkuSpec).performClick();
        GoodsSpecDialog dialog = (GoodsSpecDialog) ShadowDialog.getLatestDialog();
        // onCountChanged is called directly, so the count becomes 2 without tapping a plus button.
        dialog.onCountChanged(2);
        dialog.findViewById(R.id.ivClose).performClick();
        // Two of the Ks3,000 goods give Ks6,000 once the dialog is closed.
        assertEquals("Ks6,000", text(combo.getWindow().getDecorView(), R.id.tvSettlementTotal).replace(" ", ""));
    }

    @Test
    public void theQuestionsOfTheGoodsListTheOneAskedInACategory() {
        GoodsDetailActivity screen = openShowing("2001", "Is it halal?");
        screen.findViewById(R.id.btnZXMore).performClick();
        Intent list = nextScreen();
        assertEquals(GoodsFAQActivity.class.getName(), list.getComponent().getClassName());
        GoodsFAQActivity faq = Robolectric.buildActivity(GoodsFAQActivity.class, list).setup().visible().get();
        await(() -> shows(faq.getWindow().getDecorView(), "Yes, it is."));
        // The title starting at or after the back button's right edge means the two do not
        // overlap.
        assertTrue(faq.findViewById(R.id.tv_title).getLeft() >= faq.findViewById(R.id.iv_back).getRight());

        faq.findViewById(R.id.btnCommit).performClick();
        // The add screen is started for a result, so it is read from the shadow's
        // started-for-result record and then built from its intent.
        Intent ask = shadowOf(faq).getNextStartedActivityForResult().intent;
        assertEquals(AddGoodsFAQActivity.class.getName(), ask.getComponent().getClassName());
        AddGoodsFAQActivity add = Robolectric.buildActivity(AddGoodsFAQActivity.class, ask).setup().get();
        // The test waits for the Delivery entry in the history list before tapping it.
        await(() -> Rows.find(add.findViewById(R.id.fblHistory), "Delivery") != null);
        Rows.find(add.findViewById(R.id.fblHistory), "Delivery").performClick();
        ((EditText) add.findViewById(R.id.etContent)).setText("When does it arrive?");
        add.findViewById(R.id.btnCommit).performClick();
        ShopServerRule.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The class that was picked went out as classId 2.
        assertEquals("2", shop.server.lastRequest("goods/commitFAQ").param("classId"));

        // The result is delivered back by hand, and the list then shows the new question.
        shadowOf(faq).receiveResult(ask, Activity.RESULT_OK, null);
        await(() -> shows(faq.getWindow().getDecorView(), "When does it arrive?"));
    }
}
