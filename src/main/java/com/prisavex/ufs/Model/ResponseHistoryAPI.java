/*
 * Callback outcomes: a Retrofit Response<ResultHistoryVoucher>, a failure message, or expiry.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponseHistoryAPI {
    void onSuccess(Response<ResultHistoryVoucher> response);

    void onFailure(String message);

    void onExpired();
}
