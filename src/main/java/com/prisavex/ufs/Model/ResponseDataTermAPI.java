/*
 * Callback outcomes: a Retrofit Response<ResultTermObject>, a failure message, or expiry.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponseDataTermAPI {
    void onSuccess(Response<ResultTermObject> response);

    void onFailure(String message);

    void onExpired();
}
