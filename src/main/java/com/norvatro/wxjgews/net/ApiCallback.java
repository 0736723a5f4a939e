/*
 * Adapts an RxJava observer to three callbacks, onSuccess, onFailure and onFinish, for replies
 * using the BaseEntity envelope. onNext checks the envelope and chooses success or failure.
 * onError turns HTTP, timeout and other exceptions into a message for onFailure and then calls
 * onFinish. onComplete calls onFinish only when a view was given. Constant.isUpdate, read on each
 * reply, makes onNext skip the envelope check.
 */
package com.norvatro.wxjgews.net;

import com.blankj.utilcode.util.GsonUtils;
import com.norvatro.wxjgews.entity.BaseEntity;
import com.norvatro.wxjgews.entity.ErrorBaseEntity;
import com.norvatro.wxjgews.mvp.BaseView;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.LogCat;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * 网络请求回调
 */
public abstract class ApiCallback<M> extends DisposableObserver<M> {
    private BaseView mvpView;

    protected ApiCallback(BaseView view) {
        this.mvpView = view;
    }


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String err = "服务器异常";
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            ResponseBody errorBody = httpException.response().errorBody();
            if (errorBody != null) {
                try {
                    //可以将响应体转换为 json 对象使用
                    ErrorBaseEntity errorBaseEntity = GsonUtils.fromJson(errorBody.charStream(), ErrorBaseEntity.class);
                    if (errorBaseEntity.getError().getDetails() != null) {
                        onFailure(errorBaseEntity.getError().getMessage() + errorBaseEntity.getError().getDetails());
                    } else {
                        onFailure(errorBaseEntity.getError().getMessage());
                    }

                } catch (Exception e1) {
                    onFailure(msg);
                }
            } else {
                // Without an error body, the code picks the text. A 504 gives a poor-network
                // message, 502 and 404 give the generic server message, and 401 gives a
                // no-permission message. Any other code, such as 500, keeps the HTTP exception
                // message.
                if (code == 504) {
                    msg = "网络不给力";
                }
                if (code == 502 || code == 404) {
                    msg = err;
                }
                if (code == 401) {
                    msg = "无权限";
                }
                // In this branch a null view means onFailure is not called at all.
                if (mvpView != null) {
                    onFailure(msg);
                }
            }
        } else if (e instanceof SocketTimeoutException) {
            onFailure("请求超时");
        } else {
            // With a view, the raw exception text is both logged and reported; without one, only
            // the generic server message is reported.
            if (mvpView != null) {
                LogCat.e(e.toString());
                onFailure(e.toString());
            } else {
                onFailure(err);
            }
        }
        // onFinish follows every error path, so subclasses that hide loading there need not repeat
        // it in onFailure.
        onFinish();
    }

    @Override
    public void onNext(M m) {
        if (mvpView != null) {
            // With Constant.isUpdate set, replies pass to onSuccess unchecked; otherwise every
            // reply must be a BaseEntity or the cast below throws.
            if (Constant.isUpdate) {
                onSuccess(m);
            } else {
                BaseEntity baseEntity = (BaseEntity) m;
                if (baseEntity.isSuccess()) {
                    onSuccess(m);
                } else {
                    if (baseEntity.getError().getDetails() != null) {
                        onFailure(baseEntity.getError().getMessage() + baseEntity.getError().getDetails());
                    } else {
                        onFailure(baseEntity.getError().getMessage());
                    }
                }
            }
        } else {
            // A null view still gets onFailure with the generic server message, unlike the HTTP
            // branch of onError.
            onFailure("服务器异常");
        }
    }

    @Override
    public void onComplete() {
        // Without a view, onFinish is skipped on completion, though onError still calls it.
        if (mvpView != null)
            onFinish();
    }


    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();
}
