/*
 * Stand-in for the customer-service chat server, which can't be had here: a WebSocket server on
 * 127.0.0.1 (a free port) speaking the chat protocol of com.obtaren.im. The app sends JSON frames
 * with a "type" (userInit with group and token, ping, showRelatedInfo, chatMessage); the server
 * sends {"message_type": IMMsg.MSG_TYPE_..., "data": {...}}. A member (known by the shop's
 * tokens) is pinged, then bound to a free agent of the group (seed imAgents) or told to wait;
 * opening the chat again elsewhere squeezes the earlier one out. The chat is kept in the shop's
 * state (chatLog), which the shop's history path (ImRoutes) pages.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.im.bean.IMMsg;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stub.shop.ShopState;

public class ChatServer extends WebSocketServer {
    private final ShopState state;
    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();
    /** The frames the app sent, in order. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /** The app's answers to the server's pings. */
    public final AtomicInteger pongs = new AtomicInteger();

    private static class Session {
        int memberId;
        String group;
        String kfId;
    }

    private ChatServer(ShopState state) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.state = state;
        setReuseAddr(true);
        setConnectionLostTimeout(0);
    }

    public static ChatServer start(ShopState state) {
        ChatServer server = new ChatServer(state);
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("chat server did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    public void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The chat of a member in a group, oldest first (kept in the shop's state). */
    public static List<JSONObject> log(ShopState state, int memberId, String group) {
        return state.chatLog.computeIfAbsent(memberId + "/" + group, k -> new ArrayList<>());
    }

    /** A chat row as the history and the socket carry it (time_line in seconds). */
    public static JSONObject row(String fromId, String avatar, String content) {
        JSONObject row = new JSONObject(true);
        row.put("from_id", fromId);
        row.put("from_avatar", avatar);
        row.put("avatar", avatar);
        row.put("content", content);
        row.put("time_line", System.currentTimeMillis() / 1000);
        return row;
    }

    /** The member's agent writes to the member's open chat. */
    public void agentSays(int memberId, String content) {
        synchronized (state) {
            for (Map.Entry<WebSocket, Session> entry : sessions.entrySet()) {
                Session session = entry.getValue();
                if (session.memberId == memberId && session.kfId != null) {
                    JSONObject agent = agent(session.kfId);
                    JSONObject row = row(session.kfId, agent.getString("avatar"), content);
                    log(state, memberId, session.group).add(row);
                    send(entry.getKey(), IMMsg.MSG_TYPE_CHAT_NESSAGE, row);
                }
            }
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        sessions.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject frame = JSON.parseObject(message);
        received.add(frame);
        String type = frame.getString("type");
        synchronized (state) {
            if ("userInit".equals(type)) {
                userInit(conn, frame.getString("token"), frame.getString("group"));
            } else if (IMMsg.MSG_TYPE_PING.equals(type)) {
                pongs.incrementAndGet();
            } else if (IMMsg.MSG_TYPE_CHAT_NESSAGE.equals(type)) {
                Session session = sessions.get(conn);
                JSONObject data = frame.getJSONObject("data");
                // Only a chat to the member's own agent is delivered.
                if (session != null && session.kfId != null && session.kfId.equals(data.getString("to_id"))) {
                    log(state, session.memberId, session.group).add(row("M" + session.memberId, null, data.getString("content")));
                }
            }
        }
    }

    private void userInit(WebSocket conn, String token, String group) {
        Integer memberId = token == null ? null : state.tokens.get(token);
        if (memberId == null) {
            send(conn, IMMsg.MSG_TYPE_NOT_LOGIN, new JSONObject());
            return;
        }
        for (Map.Entry<WebSocket, Session> entry : sessions.entrySet()) {
            if (entry.getValue().memberId == memberId && entry.getValue().group.equals(group)) {
                JSONObject data = new JSONObject();
                data.put("error", "Your chat was opened on another device");
                send(entry.getKey(), IMMsg.MSG_TYPE_SQUEEZE_OUT, data);
                sessions.remove(entry.getKey());
            }
        }
        Session session = new Session();
        session.memberId = memberId;
        session.group = group;
        sessions.put(conn, session);
        send(conn, IMMsg.MSG_TYPE_PING, new JSONObject());

        JSONObject agent = state.chatAgentOf.containsKey(memberId) ? agent(state.chatAgentOf.get(memberId)) : freeAgent(group);
        if (agent == null) {
            int waiting = 0;
            for (Session other : sessions.values()) {
                if (other.group.equals(group) && other.kfId == null) {
                    waiting++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("code", String.valueOf(waiting));
            data.put("content", "All agents are busy, you are number " + waiting + " in the queue");
            send(conn, IMMsg.MSG_TYPE_WAIT, data);
            return;
        }
        session.kfId = agent.getString("kf_id");
        state.chatAgentOf.put(memberId, session.kfId);
        JSONObject data = new JSONObject(true);
        data.put("kf_id", session.kfId);
        data.put("kf_name", agent.getString("kf_name"));
        data.put("avatar", agent.getString("avatar"));
        data.put("time_line", System.currentTimeMillis() / 1000);
        send(conn, IMMsg.MSG_TYPE_CONN, data);
    }

    private JSONObject freeAgent(String group) {
        for (Object entry : state.data.getJSONArray("imAgents")) {
            JSONObject agent = (JSONObject) entry;
            if (agent.getString("group").equals(group) && !state.chatAgentOf.containsValue(agent.getString("kf_id"))) {
                return agent;
            }
        }
        return null;
    }

    private JSONObject agent(String kfId) {
        return state.find("imAgents", "kf_id", kfId);
    }

    private static void send(WebSocket conn, String messageType, JSONObject data) {
        JSONObject frame = new JSONObject(true);
        frame.put("message_type", messageType);
        frame.put("data", data);
        conn.send(frame.toJSONString());
    }
}
