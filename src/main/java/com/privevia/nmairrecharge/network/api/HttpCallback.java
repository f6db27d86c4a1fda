package com.privevia.nmairrecharge.network.api;

import retrofit2.Response;

/**
 * Result of an {@link ApiClient} request, delivered on the main thread. A response whose code is
 * "SUCCESS" goes to {@link #onSuccess}; another code to {@link #onFailure}; an HTTP or network error
 * (code -1 when no HTTP status) to {@link #onHttpError} and {@link #onError} (the screens override
 * one of the two).
 */
public abstract class HttpCallback<T>
{
public abstract void onSuccess(Response<T> response);

public void onFailure(Response<T> response, String statusCode, String message) {}

public void onHttpError(int code, String message) {}

public void onError(int httpCode, String message) {}
}
