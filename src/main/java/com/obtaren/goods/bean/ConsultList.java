package com.obtaren.goods.bean;

/** A question about a goods with its reply. */
public class ConsultList {
    public String consultContent;
    public String consultReply;
}
