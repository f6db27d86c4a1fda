package com.privevia.nmairrecharge.network.api;

import android.content.Context;
import android.util.SparseArray;

import com.app.library.remote.data.api.ApiService;
import com.app.library.remote.data.api.ApiStrategy;
import com.app.library.remote.data.model.BaseModel;
import com.app.library.remote.data.model.DataObjectModel;
import com.app.library.remote.data.model.bean.News;
import com.app.library.remote.data.model.bean.UserInfo;
import com.blankj.utilcode.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Callback-style client of the old screens over {@link ApiService}. Each request kind has a number;
 * {@link #cancel(int)} / {@link #cancelRequest(int)} drop the running request of that number.
 */
public class ApiClient
{
/** Request numbers, as the screens cancel them. */
public static final int REQUEST_NEWS_LIST = 3;
public static final int REQUEST_USER_INFO = 16;
/** informationType of the news list (important information). */
private static final int NEWS_TYPE = 3;

private static final ApiClient INSTANCE = new ApiClient();
private final SparseArray<Disposable> running = new SparseArray<>();

public static ApiClient getInstance() { return INSTANCE; }

private ApiService api()
{
    Context context = Utils.getApp();
    return ApiStrategy.getInstance().provideApiService(context);
}

public void getUserInfo(String srcUser, HttpCallback<DataObjectModel<UserInfo>> callback)
{
    send(REQUEST_USER_INFO, api().getUserInfo(srcUser), callback);
}

public void requestNewsList(int page, HttpCallback<DataObjectModel<News>> callback)
{
    send(REQUEST_NEWS_LIST, api().getListpage(NEWS_TYPE, page), callback);
}

public void cancel(int request)
{
    Disposable d = running.get(request);
    if (d != null) d.dispose();
    running.remove(request);
}

public void cancelRequest(int request) { cancel(request); }

private <T extends BaseModel> void send(int request, Observable<T> call, HttpCallback<T> callback)
{
    cancel(request);
    running.put(request, call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(body -> {
        running.remove(request);
        if ("SUCCESS".equals(body.getCode())) {
            callback.onSuccess(Response.success(body));
        } else {
            callback.onFailure(Response.success(body), String.valueOf(body.getCode()), body.getMsg());
        }
    }, error -> {
        running.remove(request);
        int code = error instanceof HttpException ? ((HttpException) error).code() : -1;
        String message = error.getMessage() == null ? error.toString() : error.getMessage();
        callback.onHttpError(code, message);
        callback.onError(code, message);
    }));
}
}
