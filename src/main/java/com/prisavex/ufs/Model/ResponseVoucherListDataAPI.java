/*
 * Callback outcomes: a Retrofit Response<ResultVoucherList>, a failure message, or expiry.
 */
package com.prisavex.ufs.Model;

import retrofit2.Response;

public interface ResponseVoucherListDataAPI {
    void onSuccess(Response<ResultVoucherList> response);

    void onFailure(String message);

    void onExpired();
}
