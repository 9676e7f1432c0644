/*
 * Checks chat behaviour that needs no full conversation. It covers which emoji codes the spanner
 * turns into image spans, how each incoming frame is classified by its sender and content, and how
 * the chat server's queue, takeover and expired-login notices appear as rows. Each test logs in
 * and starts a fresh chat server on the shop server's shared state, and ImConfig is pointed at it.
 * Screens come from the helpers in CustomerServiceFlowTest, and last() reads the newest row of the
 * chat list.
 */
package com.obtaren.im;

import static com.obtaren.im.CustomerServiceFlowTest.last;
import static com.obtaren.im.CustomerServiceFlowTest.open;
import static com.obtaren.im.CustomerServiceFlowTest.start;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.im.bean.IMMsg;
import com.obtaren.im.bean.Msg;
import com.obtaren.im.bean.ReceiverMsg;
import com.obtaren.im.config.ImConfig;
import com.obtaren.im.widget.emoji.Emoji;
import com.obtaren.im.widget.emoji.EmojiData;
import com.obtaren.im.widget.emoji.EmojiSpan;
import com.obtaren.im.widget.emoji.parser.EmojiSpanner;
import com.obtaren.user.ui.address.Rows;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ChatServer;

/** Emoji codes, the chat frames by type, and the chat server's notices. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {
    /**
     * The rule supplies the shop server whose state the chat server is started on, so a login or
     * token change made there is seen by both.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    private ChatServer chat;

    /**
     * Both addresses are set before any test opens a screen. The upload address is the shop server
     * plus /upload/, the prefix an image row puts before its img[...] path.
     */
    @Before
    public void startChat() {
        chat = ChatServer.start(shop.server.state);
        ImConfig.setWebsocketUrl(chat.url());
        ImConfig.setApiUrl(shop.server.url() + "/upload/");
        ShopServerRule.logIn(shop.server);
    }

    /**
     * JUnit runs this after each test even when it fails, so every test's chat server is stopped.
     */
    @After
    public void stopChat() {
        chat.shutdown();
    }

    @Test
    public void knownEmojiCodesBecomeImagesOthersStayText() {
        // The input holds a known code, a second code right after it, a code the table lacks, and
        // one left unclosed; only the first two become spans.
        Spanned text = (Spanned) new EmojiSpanner(RuntimeEnvironment.getApplication())
                .addEmojiSpans("ok face[微笑]face[NO] face[nope] face[蛋糕");
        EmojiSpan[] spans = text.getSpans(0, text.length(), EmojiSpan.class);
        assertEquals(2, spans.length);
        assertEquals("face[微笑]", spans[0].getSource());
        // The first span starts at index 3, after "ok ", so the span covers only the code and the
        // text before it stays plain.
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals("face[NO]", spans[1].getSource());
        // Each face of the picker is sent as a code of its own.
        assertEquals(EmojiData.emojis.length, java.util.Arrays.stream(EmojiData.emojis).map(Emoji::getText).distinct().count());
    }

    /**
     * Parses a raw frame as an IMMsg and returns only its data part, the form onChatMessage takes;
     * most frames below leave out message_type.
     */
    private static Msg frame(String json) {
        return JSON.parseObject(json, IMMsg.class).getData();
    }

    @Test
    public void chatFramesShowByTheirContent() {
        // Waiting for the first row means the history has loaded, so each frame below appends
        // after it and last() sees it.
        CustomerServiceActivity screen = open("2");
        ShopServerRule.await(() -> !CustomerServiceFlowTest.rows(screen).isEmpty());

        screen.onChatMessage(frame("{\"message_type\":\"chatMessage\",\"data\":{\"from_id\":\"KF7\",\"content\":\"Hi face[微笑]\",\"time_line\":1700000000}}"));
        assertEquals(Msg.TYPE_TEXT, last(screen).getMsgType());
        // time_line is in seconds: 1700000000 becomes 1700000000000 ms on the row.
        assertEquals(1700000000000L, last(screen).getSendTime());

        screen.onChatMessage(frame("{\"data\":{\"from_id\":\"KF7\",\"content\":\"img[chat/p.jpg]\"}}"));
        assertEquals(Msg.TYPE_IMAGE, last(screen).getMsgType());
        // An img[path] body becomes an image row whose URL is the upload address plus the path:
        // chat/p.jpg gives the server URL plus /upload/chat/p.jpg.
        assertEquals(shop.server.url() + "/upload/chat/p.jpg", last(screen).getImageUrl());

        // A goods link with a commonId query becomes a goods card whose name and price are fetched
        // by that id, so the test waits for loading to end.
        screen.onChatMessage(frame("{\"data\":{\"from_id\":\"KF7\",\"content\":\"https://shop.example/goods?commonId=3102&from=chat\"}}"));
        ReceiverMsg card = (ReceiverMsg) last(screen);
        assertEquals(Msg.TYPE_GOODS, card.getMsgType());
        ShopServerRule.await(() -> !card.isLoading());
        assertEquals("3102 Mandalay Rum 700ml 9800", card.getCommonId() + " " + card.getGoodsName() + " " + card.getPrice());

        // From sender ZNKF1, a JSON body with an answer and questions becomes an FAQ row, and its
        // answer is what the row displays.
        screen.onChatMessage(frame("{\"data\":{\"from_id\":\"ZNKF1\",\"content\":\"{\\\"answer\\\":\\\"Yes\\\",\\\"questions\\\":[]}\"}}"));
        assertEquals(Msg.TYPE_FAQ, last(screen).getMsgType());
        assertEquals("Yes", ((ReceiverMsg) last(screen)).getFaq().getDisplayAnswer());

        // A bot row that is not FAQ JSON shows as text.
        screen.onChatMessage(frame("{\"data\":{\"from_id\":\"ZNKF1\",\"content\":\"Sorry?\"}}"));
        assertEquals(Msg.TYPE_TEXT, last(screen).getMsgType());
    }

    /**
     * Counts the userInit frames the chat server has received; a rise after the drop shows the
     * screen signed in to the chat again.
     */
    private long userInits() {
        return chat.received.stream().filter(frame -> "userInit".equals(frame.getString("type"))).count();
    }

    @Test
    public void aChatTheServerClosedConnectsAgainWhenTheScreenReturns() {
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<CustomerServiceActivity> controller = start("2");
        CustomerServiceActivity screen = controller.get();
        ShopServerRule.await(() -> !CustomerServiceFlowTest.rows(screen).isEmpty());
        // Tapping the connect bar starts live chat; the join notice as the newest row shows an
        // agent is bound.
        screen.findViewById(R.id.llBottomConnect).performClick();
        ShopServerRule.await(() -> "Su Su has joined the chat".equals(last(screen).getContent()));

        // Closing every connection from the server side drops the chat; the next await confirms no
        // connection is left.
        chat.getConnections().forEach(org.java_websocket.WebSocket::close);
        ShopServerRule.await(() -> chat.getConnections().isEmpty());
        long inits = userInits();
        // Each pass pauses and resumes the screen and checks for a new userInit, repeating until
        // one arrives, since the reconnect may land after resume returns.
        ShopServerRule.await(() -> {
            controller.pause().resume();
            return userInits() > inits;
        });
    }

    @Test
    public void waitSqueezeOutAndNotLoginShowAsNotices() {
        // No agent serves group 9: the member waits and gets the live chat bar back.
        CustomerServiceActivity waiting = open("9");
        ShopServerRule.await(() -> !CustomerServiceFlowTest.rows(waiting).isEmpty());
        waiting.findViewById(R.id.llBottomConnect).performClick();
        // With nobody serving group 9, the server answers with a queue notice and the connect bar
        // shows its Live Chat label again.
        ShopServerRule.await(() -> "All agents are busy, you are number 1 in the queue".equals(last(waiting).getContent()));
        assertEquals("Live Chat", ((TextView) waiting.findViewById(R.id.tvConnectCustomService)).getText().toString());

        // The chat opened again elsewhere (its history says an agent is on, so it connects by itself).
        CustomerServiceActivity first = open("2");
        ShopServerRule.await(() -> !CustomerServiceFlowTest.rows(first).isEmpty());
        first.findViewById(R.id.llBottomConnect).performClick();
        ShopServerRule.await(() -> "Su Su has joined the chat".equals(last(first).getContent()));
        // The earlier screen receives the other-device notice, and the new one gets the join
        // notice without any tap.
        CustomerServiceActivity second = open("2");
        ShopServerRule.await(() -> "Your chat was opened on another device".equals(last(first).getContent()));
        ShopServerRule.await(() -> "Su Su has joined the chat".equals(last(second).getContent()));

        // The login has expired meanwhile.
        shop.server.state.tokens.clear();
        // With the server's tokens cleared, the next connect from the waiting screen gets the
        // no-login notice, whose text has a leading and trailing space.
        waiting.findViewById(R.id.llBottomConnect).performClick();
        ShopServerRule.await(() -> " no login ".equals(last(waiting).getContent()));
    }
}
