/*
 * Callback outcomes: a Retrofit Response<ResultObjectLogin>, a failure message, or expiry.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponseLoginDataAPI {
    void onSuccess(Response<ResultObjectLogin> response);

    void onFailure(String message);

    void onExpired();
}
