/*
 * Callback outcomes: a Retrofit Response<ResultChangeAvatarObject>, a failure message, or expiry.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponseChangeAvatarAPI {
    void onSuccess(Response<ResultChangeAvatarObject> response);

    void onFailure(String message);

    void onExpired();
}
