/*
 * Callback outcomes: a Retrofit Response<ResultHotProductList>, a failure message, or expiry.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponseHotProductDataAPI {
    void onSuccess(Response<ResultHotProductList> response);

    void onFailure(String message);

    void onExpired();
}
