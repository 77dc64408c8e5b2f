/*
 * An exception that carries one of six integer kinds. XApi and ApiSubscriber assign the kind, and
 * onFail handlers read it through getType.
 */
package cn.droidlover.xdroidmvp.net;

/**
 * A failed request, by kind.
 */
public class NetError extends Exception {

    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    private final int type;

    public NetError(Throwable exception, int type) {
        // Takes the cause's message as its own, so getMessage reports the underlying failure.
        super(exception.getMessage(), exception);
        this.type = type;
    }

    public NetError(String detailMessage, int type) {
        super(detailMessage);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
