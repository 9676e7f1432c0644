/*
 * Drives the chat screen end to end the way a goods detail opens it: history paging, a bot FAQ
 * answer, live chat with an agent, emoji text, a goods-link card and an album image upload. The
 * static helpers are shared with ChatRulesTest. start() navigates through ARouter and builds the
 * activity from the intent that navigation started, rows() reads the chat list adapter's data, and
 * last() its newest entry. lastFrame() searches the chat server's received frames from the newest,
 * so each check sees the latest frame of a type.
 */
package com.obtaren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.im.bean.Msg;
import com.obtaren.im.bean.ReceiverMsg;
import com.obtaren.im.config.ImConfig;
import com.obtaren.im.widget.emoji.EmojiData;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.im.widget.emoji.EmojiSpan;
import com.obtaren.user.ui.address.Rows;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import stub.ChatServer;
import stub.Gallery;

/** The chat screen as the goods detail opens it, against the shop and chat stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    private ChatServer chat;

    /**
     * The websocket and upload addresses are set and the member logged in before start() opens any
     * screen, so the screen's first connect uses them.
     */
    @Before
    public void startChat() {
        chat = ChatServer.start(shop.server.state);
        ImConfig.setWebsocketUrl(chat.url());
        ImConfig.setApiUrl(shop.server.url() + "/upload/");
        ShopServerRule.logIn(shop.server);
    }

    @After
    public void stopChat() {
        chat.shutdown();
    }

    /**
     * Returns the screen after it has been created, resumed and made visible.
     */
    static CustomerServiceActivity open(String group) {
        return start(group).get();
    }

    static ActivityController<CustomerServiceActivity> start(String group) {
        ScreenStandIn.route("/goods/detail"); // a goods card opens it
        // The extras carry the goods shown on the card and the chat group; the price 12500 later
        // shows as Ks12,500 in the header.
        ARouter.getInstance().build("/im/cs").withString("goodsName", "Shan Tea Leaf 500g").withString("GROUP_ID", group)
                .withString("commonId", "3101").withLong("goodsPrice", 12500).navigation();
        // The navigation's started intent is awaited before use; it is then taken off the
        // application's queue, and the activity is built from it.
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().visible();
    }

    static List<Msg> rows(CustomerServiceActivity screen) {
        return ((com.obtaren.im.adapter.ChatListAdapter) ((RecyclerView) screen.findViewById(R.id.rvChat)).getAdapter()).getData();
    }

    /**
     * Callers wait until the list has rows first; on an empty list the get at index -1 throws.
     */
    static Msg last(CustomerServiceActivity screen) {
        List<Msg> rows = rows(screen);
        return rows.get(rows.size() - 1);
    }

    /**
     * Returns the newest received frame of the given type, or null if none has come, which the
     * awaits below poll for.
     */
    private JSONObject lastFrame(String type) {
        for (int i = chat.received.size() - 1; i >= 0; i--) {
            if (type.equals(chat.received.get(i).getString("type"))) {
                return chat.received.get(i);
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void historyBotAgentGoodsCardTextAndImage() throws IOException {
        // Rows are added to the log ChatServer.log returns for 5 and group "2" before the screen
        // opens, so the screen's history load sees them.
        List<JSONObject> log = ChatServer.log(shop.server.state, 5, "2");
        log.add(ChatServer.row("M5", null, "An older question"));
        // The 19 notes and the FAQ row below make up the newest 20 rows, leaving the older
        // question for the page before.
        for (int i = 0; i < 19; i++) {
            log.add(ChatServer.row("M5", null, "Note " + i));
        }
        log.add(ChatServer.row("ZNKF1", null, "{\"answer\":\"Hi\",\"questions\":[{\"id\":\"12\",\"question\":\"How can I pay?\"}]}"));

        CustomerServiceActivity screen = open("2");
        RecyclerView list = screen.findViewById(R.id.rvChat);
        assertEquals("Ks12,500", ((TextView) screen.findViewById(R.id.tvGoodsPrice)).getText().toString());
        ShopServerRule.await(() -> rows(screen).size() == 21); // a time tip and the newest 20 rows
        // Pulling down loads the page before, above them.
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        // The main looper is advanced 100 ms per pass so the refresh can run; two more rows arrive
        // and the older question sits at index 1.
        ShopServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(screen).size() == 23;
        });
        assertEquals("An older question", rows(screen).get(1).getContent());

        // The bot answers a question of its FAQ row.
        Rows.row(list, "How can I pay?").findViewById(R.id.tvRequest).performClick();
        // Tapping a question in the FAQ row sends it to the bot, whose reply comes back as a new
        // FAQ row.
        ShopServerRule.await(() -> last(screen).getMsgType() == Msg.TYPE_FAQ);
        assertNotNull(Rows.row(list, "Pay with your ZegoPay wallet, or in cash on delivery where it is offered."));

        // Live chat: the app signs in to the chat, answers its ping, an agent binds and gets the goods card.
        screen.findViewById(R.id.llBottomConnect).performClick();
        // The test waits for the goods-card frame, then checks the userInit and the single ping
        // answer that came before it.
        ShopServerRule.await(() -> lastFrame("showRelatedInfo") != null);
        JSONObject init = lastFrame("userInit");
        assertEquals("2", init.getString("group"));
        // The server has bound agent KF7 to 5, and the card frame below is addressed to that
        // agent.
        assertEquals(shop.server.state.chatAgentOf.get(5), "KF7");
        assertEquals(1, chat.pongs.get());
        JSONObject card = lastFrame("showRelatedInfo").getJSONObject("data");
        // The card has type goods, the commonId 3101 from the opening extras, and the same token
        // the userInit frame carried.
        assertEquals("KF7 goods 3101 " + init.getString("token"),
                card.getString("to_id") + " " + card.getString("type") + " " + card.getString("content") + " " + card.getString("from_token"));
        ShopServerRule.await(() -> "Su Su has joined the chat".equals(last(screen).getContent()));

        // Text with an emoji picked from the panel.
        screen.findViewById(R.id.ivEmoji).performClick();
        // Picking the first emoji puts its code into the input, so the sent content begins with
        // that code.
        screen.onEmojiClick(EmojiData.emojis[0]);
        ((TextView) screen.findViewById(R.id.etContent)).append(" Is it fresh?");
        screen.findViewById(R.id.btnSend).performClick();
        ShopServerRule.await(() -> lastFrame("chatMessage") != null);
        assertEquals("face[微笑] Is it fresh?", lastFrame("chatMessage").getJSONObject("data").getString("content"));
        View sent = Rows.row(list, "face[微笑] Is it fresh?");
        Spanned shown = (Spanned) ((TextView) sent.findViewById(R.id.tvContent)).getText();
        // The sent row renders the code as one emoji span, while the frame kept the plain code
        // text.
        assertEquals(1, shown.getSpans(0, shown.length(), EmojiSpan.class).length);

        // The agent's goods link shows as a goods card.
        chat.agentSays(5, "https://shop.example/web/goods/3101");
        // A link with the goods id in its path also becomes a goods card; the card's price and
        // name are checked once loading has ended.
        ShopServerRule.await(() -> last(screen) instanceof ReceiverMsg && !((ReceiverMsg) last(screen)).isLoading());
        assertNotNull(Rows.row(list, "Ks12,500"));
        assertNotNull(Rows.row(list, "Shan Tea Leaf 500g"));

        // An image from the album is uploaded, then sent as img[path].
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.png");
        // A 400 by 300 PNG written to the cache directory is the file the album returns.
        Bitmap image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(200, 120, 30));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.ivSelectImage).performClick();
        Rows.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Album").performClick();
        // Gallery.answer hands the file back to the screen as the album's result; the upload then
        // ends in an img[...] chat frame.
        assertTrue(Gallery.answer(screen, photo));
        ShopServerRule.await(() -> lastFrame("chatMessage").getJSONObject("data").getString("content").startsWith("img[image/"));
        String content = lastFrame("chatMessage").getJSONObject("data").getString("content");
        // substring(4, length - 1) strips "img[" and "]": img[image/x.jpg] gives image/x.jpg, and
        // the upload address plus that path must equal the newest row's URL.
        assertEquals(shop.server.url() + "/upload/" + content.substring(4, content.length() - 1), last(screen).getImageUrl());
        // Reads the server log at index log.size() - 1 and checks that its first 10 characters are
        // img[image/, the start of the sent image row.
        assertEquals("img[image/", ChatServer.log(shop.server.state, 5, "2").get(log.size() - 1).getString("content").substring(0, 10));
    }
}
