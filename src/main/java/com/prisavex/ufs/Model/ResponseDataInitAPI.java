/*
 * Callback outcomes: a Retrofit Response<ResultObjectInit>, a failure message, or expiry.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponseDataInitAPI {
    void onSuccess(Response<ResultObjectInit> response);

    void onFailure(String message);

    void onExpired();
}
