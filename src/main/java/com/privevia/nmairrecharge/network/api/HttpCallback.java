package com.privevia.nmairrecharge.network.api;

import retrofit2.Response;

/**
 * Result of an {@link ApiClient} request, delivered on the main thread. The old screens' clients
 * named the same three outcomes differently; each outcome passes along its chain of names until the
 * one a screen overrides:
 * success: onSuccess -> doOnSuccess;
 * a code other than "SUCCESS": onFailure -> onStatusError -> onError -> doOnError (response, code, message);
 * an HTTP or network error (code -1 when no HTTP status): onHttpError -> onHttpFailure -> onError ->
 * onFailure -> doOnFailure -> doOnError -> onNetworkError (code, message).
 */
public abstract class HttpCallback<T>
{
public void onSuccess(Response<T> response) { doOnSuccess(response); }

public void doOnSuccess(Response<T> response) {}

public void onFailure(Response<T> response, String statusCode, String message) { onStatusError(response, statusCode, message); }

public void onStatusError(Response<T> response, String statusCode, String message) { onError(response, statusCode, message); }

public void onError(Response<T> response, String statusCode, String message) { doOnError(response, statusCode, message); }

public void doOnError(Response<T> response, String statusCode, String message) {}

public void onHttpError(int code, String message) { onHttpFailure(code, message); }

public void onHttpFailure(int code, String message) { onError(code, message); }

public void onError(int httpCode, String message) { onFailure(httpCode, message); }

public void onFailure(int httpCode, String message) { doOnFailure(httpCode, message); }

public void doOnFailure(int httpCode, String message) { doOnError(httpCode, message); }

public void doOnError(int httpCode, String message) { onNetworkError(httpCode, message); }

public void onNetworkError(int httpCode, String message) {}
}
