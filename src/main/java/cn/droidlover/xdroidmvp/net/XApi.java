/*
 * Two transformers to compose on a request Flowable. One turns responses that report themselves
 * missing or failed into NetError signals. The other moves the work to the io scheduler and
 * delivers results on the main thread.
 */
package cn.droidlover.xdroidmvp.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The transformers every request goes through.
 */
public class XApi {

    /**
     * Turns a missing body, or one that says so of itself, into a NetError; every other
     * response, whatever its status, goes on to onNext.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            // Checks run in order, so a response that is both null-flagged and an auth error
            // becomes NoDataError.
            if (model == null || model.isNull()) {
                // A null model or a null message gives the text "null".
                return Flowable.error(new NetError(String.valueOf(model == null ? null : model.getErrorMsg()), NetError.NoDataError));
            } else if (model.isAuthError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.AuthError));
            } else if (model.isBizError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.BusinessError));
            }
            return Flowable.just(model);
        });
    }

    /**
     * Requests run on the io scheduler; results come back on the main thread.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
