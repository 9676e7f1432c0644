/*
 * Receives session events from ChatSocket. All of them except onError arrive through a handler on
 * the main looper; onError is called directly on whichever thread reports the socket error.
 */
package com.obtaren.im.socket;

import com.obtaren.im.bean.Msg;

public interface ChatCallback {
    public void onNotLogin();

    public void onWait(String code, String content);

    public void onSqueezeOut(String error);

    public void onKfConnected(String kf_id, String kf_name, String avatar, String send_time);

    public void onChatMessage(Msg msg);

    public void onHelloMessage(Msg msg);

    public void onQuestionMessage(Msg msg);

    /**
     * 重新连接 成功
     */
    public void onRelinked();

    public void onError(String error);

    /**
     * 未在线对话
     */
    public void onPendingMessage(String msg);
}
