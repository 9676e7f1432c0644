/*
 * Connects to a WebSocket server, turns each incoming text frame into an IMMsg through fastjson,
 * and forwards open, message, close and error events to a single MessageListener. Set the listener
 * with setListener before connecting so that onOpen is not missed. Every callback checks the
 * listener for null and skips notification when none is set.
 */
package com.obtaren.im.client;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obtaren.im.bean.IMMsg;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public class IMClient extends WebSocketClient {

    private MessageListener listener;

    public IMClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakeData) {
        Log.e("IMClient", "opened connection");
        if (listener != null) {
            listener.onOpen();
        }
    }

    @Override
    public void onMessage(String message) {

        Log.e("IMClient", "----------------------------------------------------------------------------------");
        Log.e("IMClient", "onMessage -->>" + message);
        Log.e("IMClient", "----------------------------------------------------------------------------------");
        // A frame that fastjson cannot map to IMMsg throws here, as does the listener's own
        // onMessage; both are printed and swallowed, so a malformed message is dropped without the
        // listener hearing of it.
        try {
            IMMsg msg = JSON.parseObject(message, IMMsg.class);

            if (listener != null) {
                listener.onMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        System.out.println("Connection closed by " + (remote ? "remote peer" : "us") + " Code: " + code + " Reason: "
                + reason);
        Log.e("IMClient", "onClose -->>" + (remote ? "remote peer" : "us") + " Code: " + code + " Reason: "
                + reason);
        // The listener is notified and then dropped, so any event after a close reaches no one
        // until setListener is called again.
        if (listener != null) {
            listener.onClose();
            listener = null;
        }
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
        Log.e("IMClient", "onError -->>" + ex.getMessage());
        if (listener != null) {
            listener.onError(ex);
        }
    }
}
