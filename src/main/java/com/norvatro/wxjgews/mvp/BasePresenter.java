/*
 * Base presenter that keeps the attached view and the ApiClient singleton. It subscribes requests
 * on the I/O scheduler and delivers their results on the main thread. Ordinary requests are held
 * in one CompositeDisposable, so detachView can cancel them together. Downloads are held nowhere
 * and run until they finish or fail.
 */
package com.norvatro.wxjgews.mvp;

import com.blankj.utilcode.util.FileIOUtils;
import com.norvatro.wxjgews.net.ApiClient;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * 持有 view 和网络请求订阅的基础 Presenter
 */
public class BasePresenter<V extends BaseView> {
    protected V mvpView;
    protected ApiClient apiClient = ApiClient.getInstance();
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * 取消已有的订阅。使用 clear 而不是 dispose，之后的 addSubscription 仍然可以执行，view 保留。
     */
    public void detachView() {
        // clear disposes only what the container holds at this moment, so requests added later
        // still run.
        mCompositeDisposable.clear();
    }

    /**
     * 在 I/O 线程请求，在主线程回调
     */
    public void addSubscription(Observable observable, DisposableObserver observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // The observer stays in the container after it completes, until the next clear.
        mCompositeDisposable.add(observer);
    }

    /**
     * 在 I/O 线程把响应体写入 file（自动创建目录），然后在主线程把 file 交给回调。
     * 不加入 mCompositeDisposable：滚动消息每秒轮询后都会 detachView，不能中断正在下载的更新包。
     */
    public void addDownloadSubscription(File file, Observable<ResponseBody> observable, DisposableObserver observer) {
        observable.subscribeOn(Schedulers.io())
                .map(body -> {
                    // writeFileFromIS 会创建父目录，写完后关闭输入流
                    if (!FileIOUtils.writeFileFromIS(file, body.byteStream())) {
                        // A false return from the write becomes an IOException. The observer then
                        // gets onError instead of a missing or partial file.
                        throw new IOException("文件写入失败");
                    }
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
