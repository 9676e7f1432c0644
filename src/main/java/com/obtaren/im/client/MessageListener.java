package com.obtaren.im.client;

import com.obtaren.im.bean.IMMsg;

/**
 * 消息监听器
 */
public interface MessageListener {

    /**
     * 当WS打开的时候调用
     */
    void onOpen();

    /**
     * 当WS收到消息的时候调用
     */
    void onMessage(IMMsg message);

    /**
     * 当WS关闭的时候调用
     */
    void onClose();

    /**
     * 当WS出现错误的时候调用
     */
    void onError(Exception e);
}
