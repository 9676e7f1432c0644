/*
 * Runs one customer chat session over an IMClient websocket and turns server messages into
 * ChatCallback events. connect creates the client with this object as listener, and onOpen sends a
 * userInit carrying the group and token, so setGroup, setCallback and the goods or order info
 * should be set before connecting. onMessage sorts each IMMsg by its message type into numbered
 * handler messages. The main-looper handler then updates the bound agent (kfId, kfName) and calls
 * the callback. Binding an agent also sends the goods or order details, and sendChat only sends
 * once an agent is bound.
 */
package com.obtaren.im.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import com.alibaba.fastjson.JSON;
import com.obtaren.im.bean.IMMsg;
import com.obtaren.im.bean.Msg;
import com.obtaren.im.bean.SenderMsg;
import com.obtaren.im.client.IMClient;
import com.obtaren.im.client.MessageListener;

import java.net.URI;
import java.net.URISyntaxException;

public class ChatSocket implements MessageListener {
    public static String goodsType = "goods";
    /**
     * Volatile because the handler writes the agent fields on the main thread while onMessage
     * reads kfId to decide whether to drop connection messages; an empty kfId means no agent is
     * bound.
     */
    private volatile String kfId, kfName, token;
    private String group, type;
    private IMClient socket;

    private final String url;
    private ChatCallback callback;

    private String orderInfo;
    private String goodsInfo;

    private int retryCount = 0;

    /**
     * The url must parse as a URI, or connect creates nothing. type selects whether goodsInfo or
     * orderInfo is sent once an agent binds, compared ignoring case.
     */
    public ChatSocket(String token, String url, String type) {
        this.type = type;
        this.retryCount = 0;
        this.token = token;
        this.url = url;
    }

    /**
     * Runs on the main looper, so every ChatCallback call made here happens on the UI thread; the
     * msg.what codes are assigned in onMessage and sendChat.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Msg item;
            switch (msg.what) {
                case 1://MSG_TYPE_CONN
                    item = (Msg) msg.obj;
                    notifyKfOnline(item);
                    break;
                case 2://MSG_TYPE_NOT_LOGIN
                    if (null != callback) {
                        callback.onNotLogin();
                    }
                    break;
                case 3://MSG_TYPE_WAIT
                    // Waiting, being squeezed out and relinking all clear the agent, so the next
                    // connection or message binds one again.
                    kfName = kfId = "";
                    item = (Msg) msg.obj;
                    String content = item.getContent();
                    String code = item.getCode();
                    if (null != callback) {
                        callback.onWait(code, content);
                    }
                    break;
                case 4://MSG_TYPE_SQUEEZE_OUT
                    kfName = kfId = "";
                    item = (Msg) msg.obj;
                    String error = item.getError();
                    if (null != callback) {
                        callback.onSqueezeOut(error);
                    }
                    break;
                case 5://MSG_TYPE_RELINK_MESSAGE
                    kfName = kfId = "";
                    if (null != callback) {
                        callback.onRelinked();
                    }
                    break;
                case 6://MSG_TYPE_CHAT_NESSAGE
                    item = (Msg) msg.obj;
                    // A chat, hello or question message that arrives before any agent is bound
                    // makes its sender the agent, which also triggers the related-info send.
                    if (!hasKfId()) {
                        notifyKfOnline(item);
                    }
                    if (null != callback) {
                        callback.onChatMessage(item);
                    }
                    break;
                case 7://MSG_TYPE_HELLO_MESSAGE
                    item = (Msg) msg.obj;
                    if (!hasKfId()) {
                        notifyKfOnline(item);
                    }
                    if (null != callback) {
                        callback.onHelloMessage(item);
                    }
                    break;
                case 8://chat sent before an agent is known
                    // Here obj is the unsent text from sendChat, not a Msg.
                    String chat = (String) msg.obj;
                    if (null != callback) {
                        callback.onPendingMessage(chat);
                    }
                    break;
                case 9://MSG_TYPE_QUESTION_MESSAGE
                    item = (Msg) msg.obj;
                    if (!hasKfId()) {
                        notifyKfOnline(item);
                    }
                    if (null != callback) {
                        callback.onQuestionMessage(item);
                    }
                    break;
            }
        }
    };

    /**
     * Prefers kf_id and kf_name; if kf_id is empty it uses the message's own id and name. For
     * example, a message with no kf_id but with id "7" binds agent "7".
     */
    private void notifyKfOnline(Msg item) {
        kfId = item.getKf_id();
        kfName = item.getKf_name();
        if (TextUtils.isEmpty(kfId)) {
            kfId = item.getId();
            kfName = item.getName();
        }
        final String avatar = item.getAvatar();
        final String send_time = String.valueOf(item.getSendTime());

        // Posted rather than called directly, so onKfConnected runs after the current handler
        // message finishes and reads kfId and kfName at that later moment.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback && null != handler) {
                    callback.onKfConnected(kfId, kfName, avatar, send_time);
                }
            }
        });

        // Sends the goods or order details to the newly bound agent at once; this happens on every
        // bind, including rebinds after a wait or relink.
        sendRelatedInfo(token);
    }

    /**
     * Sent from onOpen; group must already be set through setGroup, or the JSON carries a null
     * group.
     */
    private void sendUserInit(String token) {
        if (isSocketUnavailable()) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("group", group);
        json.addProperty("token", token);
        json.addProperty("type", "userInit");
        socket.send(json.toString());

        retryCount++;
    }

    /**
     * A socket that is closing counts as unavailable, so sends made during shutdown are skipped
     * without notice.
     */
    private boolean isSocketUnavailable() {
        return socket == null || socket.isClosing() || socket.isClosed();
    }

    private void sendRelatedInfo(String fromToken) {
        if (isSocketUnavailable()) {
            return;
        }

        IMMsg msg = new IMMsg();

        Msg item = new Msg();
        item.setTo_id(kfId);
        item.setTo_name(kfName);
        item.setType(type);
        // Any other type is sent with null content, since content is only set for goods or order.
        if (type.equalsIgnoreCase("goods")) {
            item.justSetContent(goodsInfo);
        } else if (type.equalsIgnoreCase("order")) {
            item.justSetContent(orderInfo);
        }
        item.setFrom_token(fromToken);

        msg.setData(item);

        msg.setType(IMMsg.MSG_TYPE_SHOW_RELATED_INFO);

        String json = JSON.toJSONString(msg);


        socket.send(json);
    }

    private boolean hasKfInfo() {
        return !TextUtils.isEmpty(kfId) && !TextUtils.isEmpty(kfName);
    }

    private boolean hasKfId() {
        return !TextUtils.isEmpty(kfId);
    }

    @Override
    public void onOpen() {
        sendUserInit(token);
    }

    @Override
    public void onClose() {

    }

    /**
     * Everything that touches the callback is forwarded to the handler so it runs on the main
     * looper. The local type holds the message type and shadows the type field.
     */
    @Override
    public void onMessage(IMMsg o) {
        Msg msg = o.getData();
        String type = o.getMessage_type();
        if (IMMsg.MSG_TYPE_PING.equalsIgnoreCase(type)) {
            // A ping is answered at once from this thread and never reaches the callback.
            sendPing();
        } else if (IMMsg.MSG_TYPE_NOT_LOGIN.equalsIgnoreCase(type)) {
            handler.sendEmptyMessage(2);
        } else if (IMMsg.MSG_TYPE_WAIT.equalsIgnoreCase(type)) {
            handler.sendMessage(Message.obtain(handler, 3, msg));
            return;
        } else if (IMMsg.MSG_TYPE_SQUEEZE_OUT.equalsIgnoreCase(type)) {
            handler.sendMessage(Message.obtain(handler, 4, msg));
            return;
        } else if (IMMsg.MSG_TYPE_CONN.equalsIgnoreCase(type)) {
            if (hasKfId()) {//already bound to an agent, ignore
                return;
            }
            handler.sendMessage(Message.obtain(handler, 1, msg));
        } else if (IMMsg.MSG_TYPE_RELINK_MESSAGE.equalsIgnoreCase(type)) {
            handler.sendEmptyMessage(5);
        } else if (IMMsg.MSG_TYPE_HELLO_MESSAGE.equalsIgnoreCase(type)) {
            handler.sendMessage(Message.obtain(handler, 7, msg));
        } else if (IMMsg.MSG_TYPE_QUESTION_MESSAGE.equalsIgnoreCase(type)) {
            handler.sendMessage(Message.obtain(handler, 9, msg));
        } else if (IMMsg.MSG_TYPE_CHAT_NESSAGE.equalsIgnoreCase(type)) {
            // Message types not matched above are dropped.
            handler.sendMessage(Message.obtain(handler, 6, msg));
        }
    }

    @Override
    public void onError(Exception ex) {
        if (null != callback) {
            callback.onError(ex.getMessage());
        }
    }

    public void setCallback(ChatCallback callback) {
        this.callback = callback;
    }

    /**
     * Images travel as chat text: "a.png" is sent as "img[a.png]".
     */
    public void sendImage(String url) {
        sendChat("img[" + url + "]");
    }

    /**
     * Detaches the listener first so events raised by the closing client no longer reach this
     * object. Unlike disconnect, it also closes a socket that is already closing.
     */
    public void close() {
        if (socket == null) {
            return;
        }
        socket.setListener(null);
        socket.close();
        socket = null;
    }

    /**
     * Needs both an agent id and a name. Without them the text is not sent and comes back through
     * onPendingMessage instead.
     */
    public void sendChat(String chat) {
        if (isSocketUnavailable()) {
            return;
        }
        if (!hasKfInfo()) {
            Message m = Message.obtain(handler, 8, chat);
            handler.sendMessage(m);
            return;
        }
        IMMsg msg = new IMMsg();

        // Built as a SenderMsg; justSetContent keeps the text unconverted in the JSON.
        Msg item = new SenderMsg();
        item.setTo_id(kfId);
        item.setTo_name(kfName);
        item.setFrom_token(token);
        item.justSetContent(chat);

        msg.setData(item);

        msg.setType(IMMsg.MSG_TYPE_CHAT_NESSAGE);

        String json = JSON.toJSONString(msg);

        socket.send(json);
    }

    /**
     * Does nothing while the socket is closing and leaves that client referenced; connect still
     * replaces it, because a closing socket counts as unavailable.
     */
    public void disconnect() {
        if (!isSocketUnavailable()) {
            socket.setListener(null);
            socket.close();
            socket = null;
        }
    }

    public void setGoodsInfo(String goodsJSON) {
        goodsInfo = goodsJSON;
    }

    /**
     * Creates a new client only when none is usable, so calling it while connected does nothing.
     * An invalid URL is printed and leaves socket unchanged.
     */
    public void connect() {
        try {
            if (isSocketUnavailable()) {
                socket = new IMClient(new URI(url));
                socket.setListener(this);
                socket.connect();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void sendPing() {
        if (isSocketUnavailable()) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", "ping");
        socket.send(json.toString());
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
