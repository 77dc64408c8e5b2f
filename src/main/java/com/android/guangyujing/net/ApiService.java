package com.android.guangyujing.net;

/**
 * The backend's API. Each method's parameters and wire names follow the values its callers pass.
 */
public interface ApiService {
}
