/*
 * Callback outcomes: a Retrofit Response<ResultFAQObject>, a failure message, or expiry.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponseFAQDataAPI {
    void onSuccess(Response<ResultFAQObject> response);

    void onFailure(String message);

    void onExpired();
}
