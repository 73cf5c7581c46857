/*
 * Result callback for ApiClient requests; exactly one of the two methods is called per request,
 * always on the main thread.
 */
package com.valnonor.sdk.util;

public interface ApiCallback<T> {
    void onSuccess(T data);

    void onFailure(Exception e);
}
