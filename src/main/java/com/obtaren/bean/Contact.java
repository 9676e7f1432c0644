/*
 * A plain holder for one contact: two strings set by either constructor or by the setters, with no
 * check or formatting of the phone number in this class.
 */
package com.obtaren.bean;

/**
 * A phone-book entry: display name and a cleaned phone number.
 */
public class Contact {
    private String name;
    private String phone;

    public Contact() {
    }

    public Contact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
