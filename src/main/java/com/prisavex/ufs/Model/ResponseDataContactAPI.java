/*
 * Callback outcomes: a Retrofit Response<ResultContactObject>, a failure message, or expiry.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponseDataContactAPI {
    void onSuccess(Response<ResultContactObject> response);

    void onFailure(String message);

    void onExpired();
}
