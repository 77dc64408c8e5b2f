/*
 * A plain holder with a getter and setter for each field; nothing checks the values, so either may
 * be null until set.
 */
package com.android.guangyujing.ui.square.bean;

/**
 * One row of the link download: the link and the code that opens it.
 */
public class LinkItemBean {

    private String linkAddress;
    private String linkCode;

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getLinkCode() {
        return linkCode;
    }

    public void setLinkCode(String linkCode) {
        this.linkCode = linkCode;
    }
}
