/*
 * Callback outcomes: a Retrofit Response<ResultProductDetail>, a failure message, or an expiry
 * signal.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponseProductDetailCallBackAPI {
    void onSuccess(Response<ResultProductDetail> response);

    void onFailure(String message);

    void onExpired();
}
