/*
 * Callback outcomes: a Retrofit Response<ResultConFirmMyVoucher>, a failure message, or an expiry
 * signal.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponsePostMyVoucherDataAPI {
    void onSuccess(Response<ResultConFirmMyVoucher> response);

    void onFailure(String message);

    void onExpired();
}
