/*
 * Offers the same three-callback adapter as ApiCallback, but for replies in the BaseWcfEntity
 * envelope, whose relevant fields sit in the nested d object. onError maps HTTP codes to messages
 * and always ends in onFinish. onNext reads d to choose success or failure, and onComplete calls
 * onFinish only when a view was given.
 */
package com.norvatro.wxjgews.net;

import com.blankj.utilcode.util.LogUtils;
import com.norvatro.wxjgews.entity.BaseWcfEntity;
import com.norvatro.wxjgews.mvp.BaseView;
import com.norvatro.wxjgews.utils.Constant;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * 网络请求回调
 */
public abstract class ApiWcfCallback<M> extends DisposableObserver<M> {
    private BaseView mvpView;

    protected ApiWcfCallback(BaseView view) {
        this.mvpView = view;
    }


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            // Only 504, 502 and 404 get fixed text; other codes, 401 included, keep the HTTP
            // exception message.
            if (code == 504) {
                msg = "网络不给力";
            }
            if (code == 502 || code == 404) {
                msg = "服务器异常";
            }
            if (mvpView != null) {
                onFailure(msg);
            }
        } else {
            if (mvpView != null) {
                // getMessage() may be null, and onFailure then receives that null.
                onFailure(e.getMessage());
            }
        }
        if (mvpView != null) {
            LogUtils.e(e.toString());
        }
        onFinish();
    }

    @Override
    public void onNext(M m) {
        // Without a view, a reply is dropped silently, unlike ApiCallback, which reports a
        // failure.
        if (mvpView != null) {
            if (Constant.isUpdate) {
                onSuccess(m);
            } else {
                BaseWcfEntity baseEntity = (BaseWcfEntity) m;
                // Null Data is checked before Status, so a reply with Status 1 and no Data still
                // fails with the fixed message. Status 1 is the only success value, and any other
                // status reports Msg or, when Msg is null, the generic server text.
                if (baseEntity.getD().getData() == null) {
                    onFailure("请维护更新");
                } else if (baseEntity.getD().getStatus() == 1) {
                    onSuccess(m);
                } else {
                    if (baseEntity.getD().getMsg() != null) {
                        onFailure(baseEntity.getD().getMsg());
                    } else {
                        onFailure("服务器异常");
                    }
                }
            }

        }
    }

    @Override
    public void onComplete() {
        if (mvpView != null)
            onFinish();
    }


    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();
}
