/*
 * Adds a single string data field to the shared status and message frame.
 */
package com.android.guangyujing.base.bean;

/**
 * A response whose data is one text: a URL or a state.
 */
public class NullBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
