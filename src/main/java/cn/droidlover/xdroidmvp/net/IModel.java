/*
 * Lets XApi.getApiTransformer decide from the response itself whether it counts as an error.
 */
package cn.droidlover.xdroidmvp.net;

/**
 * What a response tells about itself.
 */
public interface IModel {

    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
