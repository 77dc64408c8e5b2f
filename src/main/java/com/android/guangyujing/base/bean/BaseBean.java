/*
 * Response frame with a status and a message. All its IModel checks return false, so
 * XApi.getApiTransformer passes every parsed response on and callers must read getStatus
 * themselves.
 */
package com.android.guangyujing.base.bean;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * The frame of every response: status 0 is success, 9000 an expired login, any other a failure
 * told in message. Every response that arrived goes on to the screen, which reads its status.
 */
public class BaseBean implements IModel {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        // The message becomes the text XApi puts on any NetError.
        return message;
    }
}
