/*
 * Checks the order evaluation screens against the shop server: a first evaluation with text or an
 * album photo, a follow-up on the append screen, the 250-character limit, and refusing a second
 * evaluation. Before each test, an order for one goods is created through the order API, then
 * marked paid, shipped and finished directly in the server state. A bare activity is built to
 * launch screens from, and the intents it records build them. layOut() forces the evaluation list
 * to lay out so its rows can be reached, and assertions read the order record the server keeps.
 */
package com.obtaren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.api.RecordingCallback;
import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.API;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.common.api.bean.ApiCreateOrderBean;
import com.obtaren.dealer.R;
import com.obtaren.goods.ui.detail.GoodsDetailActivity;
import com.obtaren.order.api.OrderService;
import com.obtaren.order.bean.OrdersGoodsVo;
import com.obtaren.order.evaluate.OrderEvaluateActivity;
import com.obtaren.order.evaluate.OrderEvaluateAppendActivity;
import com.obtaren.order.listbuilder.OrderRequestUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import java.util.ArrayList;
import java.util.HashMap;

import com.obtaren.user.ui.address.Rows;
import stub.Gallery;
import stub.shop.OrderRoutes;

/** A finished order evaluated on the evaluate screen, then followed up on the append screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderEvaluateTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    /**
     * A plain Activity used only to start the screens and to read the intents they started.
     */
    private Activity host;
    private String ordersId;

    /**
     * Order creation needs the login. The server state is then moved through paid, shipped and
     * finished, in that order, on the record the create call made.
     */
    @Before
    public void finishedOrder() {
        ShopServerRule.logIn(shop.server);
        HashMap<String, Object> params = new HashMap<>();
        // Buy data for a single goods: store 31, goods 5001, quantity 2.
        params.put("buyData", OrderRequestUtils.buildOrderRequestJson(1, "31", "5001", 2, ""));
        RecordingCallback<ApiCreateOrderBean> created = new RecordingCallback<>();
        // The await blocks until the callback has recorded a result, so the order and pay ids can
        // be read from it.
        ApiUtils.request(this, API.getInstance(OrderService.class).createOrder(params), created);
        ShopServerRule.await(() -> created.done);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ordersId = created.success.getResponse().getOrdersId();
        OrderRoutes.markPaid(shop.server.state, created.success.getResponse().getPayId());
        OrderRoutes.ship(shop.server.state, ordersId, "Packed");
        OrderRoutes.finish(shop.server.state, ordersId);
    }

    private JSONObject order() {
        return shop.server.state.orders.get(ordersId);
    }

    private OrderEvaluateActivity openEvaluate() {
        // One goods row is passed, with the id ordersId-5001 and a score of 5, the score the first
        // test finds stored with the evaluation.
        OrdersGoodsVo goods = new OrdersGoodsVo();
        goods.setOrdersGoodsId(ordersId + "-5001");
        goods.setGoodsId("5001");
        goods.setScore(5f);
        ArrayList<OrdersGoodsVo> list = new ArrayList<>();
        list.add(goods);
        OrderEvaluateActivity.Launcher.start(host, ordersId, "31", list);
        // Launcher.start starts from host, so host's next started intent is the one that builds
        // the screen.
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(OrderEvaluateActivity.class, started).setup().get();
    }

    private static EditText layOut(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.evaluateRecyclerView);
        // Measuring and laying out at 1000 by 3000 creates the list's row views, so getChildAt(0)
        // has a row whose input can be reached.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(0).findViewById(R.id.etContent);
    }

    @Test
    public void aFinishedOrderIsEvaluatedThenFollowedUpOnce() {
        OrderEvaluateActivity screen = openEvaluate();
        layOut(screen).setText("Fresh and cold");
        screen.findViewById(R.id.btnSubmitEvaluate).performClick();
        // The wait ends when the server's record shows evaluationState 1, after the evaluation has
        // been stored.
        ShopServerRule.await(() -> order().getIntValue("evaluationState") == 1);
        awaitFinished(screen);
        JSONObject evaluation = order().getJSONArray("evaluations").getJSONObject(0);
        assertEquals("Fresh and cold", evaluation.getString("content"));
        assertEquals(5, evaluation.getIntValue("score"));
        // anonymous is stored as true although the test never sets it.
        assertTrue(evaluation.getBooleanValue("anonymous"));
        // The store's service credit is 5, the same as the score given.
        assertEquals(5, order().getJSONObject("storeCredits").getIntValue("serviceCredit"));
        // The goods' reviews show it.
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(host, GoodsDetailActivity.class).putExtra("commonId", "1001")).setup().get();
        ShopServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return Rows.find(goods.getWindow().getDecorView(), "Fresh and cold") != null;
        });

        // The append screen is launched by order id alone and fills its list from the server,
        // hence the wait for the adapter.
        OrderEvaluateAppendActivity.Companion.launch(host, ordersId);
        OrderEvaluateAppendActivity append = Robolectric.buildActivity(OrderEvaluateAppendActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShopServerRule.await(() -> ((RecyclerView) append.findViewById(R.id.evaluateRecyclerView)).getAdapter() != null);
        layOut(append).setText("Still good a week later");
        append.findViewById(R.id.btnSubmitEvaluate).performClick();
        ShopServerRule.await(() -> order().getIntValue("evaluationAppendState") == 1);
        awaitFinished(append);
        // The follow-up is stored on the first evaluation as appendContent, not as a new entry.
        assertEquals("Still good a week later", evaluation(0).getString("appendContent"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFromTheAlbumIsCompressedUploadedAndSentWithTheEvaluation() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "juice.png");
        // The photo is written as a 2000 by 1500 PNG, and the name the server receives must end in
        // .jpg with no underscore.
        Bitmap image = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(250, 160, 20));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OrderEvaluateActivity screen = openEvaluate();
        layOut(screen);
        // The first cell of the photo grid opens the picker dialog, whose Album entry is then
        // tapped.
        photos(screen).getChildAt(0).findViewById(R.id.ivPhoto).performClick();
        Rows.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Album").performClick();
        // Five slots, none used: the album may give five.
        assertTrue(shadowOf(screen).peekNextStartedActivityForResult().intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Gallery.answer(screen, photo);
        // The uploaded photo goes before the add button.
        ShopServerRule.await(() -> layOut(screen) != null && photos(screen).getAdapter().getItemCount() == 2);

        screen.findViewById(R.id.btnSubmitEvaluate).performClick();
        ShopServerRule.await(() -> order().getIntValue("evaluationState") == 1);
        String sent = evaluation(0).getString("image");
        assertTrue(sent.endsWith(".jpg") && !sent.contains("_"));
    }

    /**
     * Returns the photo grid in the first goods row; layOut must have run first, or getChildAt(0)
     * has no row.
     */
    private static RecyclerView photos(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.evaluateRecyclerView)).getChildAt(0).findViewById(R.id.photoRecyclerView);
    }

    /** The screen closes 200 ms after the server's answer arrives. */
    private static void awaitFinished(Activity screen) {
        // The looper is idled 50 ms per pass until the screen is finishing, so the 200 ms close
        // needs about four passes.
        ShopServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return screen.isFinishing();
        });
    }

    /**
     * Idles once past the 200 ms close delay, then reports whether the screen is finishing; a
     * refused submit leaves it open.
     */
    private static boolean finishedAfterTheDelay(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return screen.isFinishing();
    }

    private JSONObject evaluation(int i) {
        return order().getJSONArray("evaluations").getJSONObject(i);
    }

    @Test
    public void aTextOver250CharactersIsNotKeptAndAnEvaluatedOrderIsRefusedAgain() {
        OrderEvaluateActivity screen = openEvaluate();
        EditText text = layOut(screen);
        // Builds 250 'a's and types one more character; the stored content equals the 250, so the
        // 251st was not kept.
        String full = new String(new char[250]).replace('\0', 'a');
        text.setText(full);
        text.append("b");
        screen.findViewById(R.id.btnSubmitEvaluate).performClick();
        ShopServerRule.await(() -> order().getIntValue("evaluationState") == 1);
        assertEquals(full, evaluation(0).getString("content"));

        // A second evaluation of the same order gets a toast containing "not evaluated", the
        // screen stays open, and the record still holds one evaluation.
        OrderEvaluateActivity again = openEvaluate();
        again.findViewById(R.id.btnSubmitEvaluate).performClick();
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("not evaluated"));
        assertFalse(finishedAfterTheDelay(again));
        assertEquals(1, order().getJSONArray("evaluations").size());
    }
}
