package com.obtaren.api.bean;

/**
 * Base of the data beans that the server's answers carry.
 */
public class BaseApiDataBean {
}
