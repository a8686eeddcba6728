/*
 * Callback outcomes: a Retrofit Response<ResultMyVoucher>, a failure message, or expiry.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponseMyVoucherDataAPI {
    void onSuccess(Response<ResultMyVoucher> response);

    void onFailure(String message);

    void onExpired();
}
