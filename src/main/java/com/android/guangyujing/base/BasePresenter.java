/*
 * Holds its view between attachV and detachV, and getV returns null outside that span.
 */
package com.android.guangyujing.base;

/**
 * A presenter holds its view (an activity or fragment) while that view lives.
 */
public class BasePresenter<V> {

    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
