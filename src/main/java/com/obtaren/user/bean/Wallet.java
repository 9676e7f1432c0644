package com.obtaren.user.bean;

/**
 * The member's wallet, kept by MemberSession.
 */
public class Wallet {
}
