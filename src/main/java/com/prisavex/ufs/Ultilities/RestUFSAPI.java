/*
 * Sends every UFS server request through Retrofit and hands each reply to one of three callback
 * methods. service builds a fresh Retrofit service for each request. It reads the stored account
 * at that moment, and an interceptor copies the account's access token into the accessToken
 * header. So a token stored after a request starts only applies to later requests. Each public
 * method passes its Call to enqueue, together with method references to the caller's onSuccess,
 * onFailure and onExpired. enqueue chooses among them from the HTTP status, and errorMessage pulls
 * the server's msg out of an error body. Retrofit's callback executor posts to the main looper, so
 * those callbacks run on the UI thread.
 */
package com.prisavex.ufs.Ultilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prisavex.ufs.Model.ResponseChangeAvatarAPI;
import com.prisavex.ufs.Model.ResponseDataContactAPI;
import com.prisavex.ufs.Model.ResponseDataInitAPI;
import com.prisavex.ufs.Model.ResponseDataTermAPI;
import com.prisavex.ufs.Model.ResponseFAQDataAPI;
import com.prisavex.ufs.Model.ResponseHistoryAPI;
import com.prisavex.ufs.Model.ResponseHotProductDataAPI;
import com.prisavex.ufs.Model.ResponseLoginDataAPI;
import com.prisavex.ufs.Model.ResponseMyVoucherDataAPI;
import com.prisavex.ufs.Model.ResponsePostMyVoucherDataAPI;
import com.prisavex.ufs.Model.ResponseProductDetailCallBackAPI;
import com.prisavex.ufs.Model.ResponseVoucherListDataAPI;
import com.prisavex.ufs.Model.ResultChangeAvatarObject;
import com.prisavex.ufs.Model.ResultConFirmMyVoucher;
import com.prisavex.ufs.Model.ResultContactObject;
import com.prisavex.ufs.Model.ResultFAQObject;
import com.prisavex.ufs.Model.ResultHistoryVoucher;
import com.prisavex.ufs.Model.ResultHotProductList;
import com.prisavex.ufs.Model.ResultMyVoucher;
import com.prisavex.ufs.Model.ResultObjectInit;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.Model.ResultProductDetail;
import com.prisavex.ufs.Model.ResultTermObject;
import com.prisavex.ufs.Model.ResultVoucherList;
import com.prisavex.ufs.R;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Every call to the UFS server. The base URL is the base_url setting, and the stored member's
 * access token goes with each call. A good reply reaches onSuccess, HTTP 401 onExpired, any other
 * error status or a failed call onFailure with the server's msg; all on the main thread.
 */
public class RestUFSAPI {
    /**
     * Each request copies this client with newBuilder, and the copies share its connection pool
     * and dispatcher, so only the interceptor differs between them.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    interface UFSService {
        @FormUrlEncoded
        @POST("login")
        Call<ResultObjectLogin> postLogin(@Field("phone") String phone, @Field("password") String password);

        @FormUrlEncoded
        @POST("token")
        Call<ResultContactObject> postToken(@Field("token") String token);

        @FormUrlEncoded
        @POST("forgot-password")
        Call<ResultContactObject> postForgotPassword(@Field("phone") String phone);

        @GET("init")
        Call<ResultObjectInit> getInitData();

        @FormUrlEncoded
        @POST("contact")
        Call<ResultContactObject> postObjectContact(@Field("title") String title, @Field("content") String content);

        @GET("faq")
        Call<ResultFAQObject> getFAQData();

        @GET("terms")
        Call<ResultTermObject> getTermCondition();

        @GET("hot-products")
        Call<ResultHotProductList> getHotProduct();

        @GET("history")
        Call<ResultHistoryVoucher> getHistoryData();

        @GET("my-vouchers")
        Call<ResultMyVoucher> getMyVoucher(@Query("date") String date);

        @GET("vouchers")
        Call<ResultVoucherList> getVoucherList(@Query("category_id") String categoryId);

        @GET("voucher-detail")
        Call<ResultProductDetail> getVoucherDetail(@Query("product_id") String productId);

        @FormUrlEncoded
        @POST("my-vouchers")
        Call<ResultConFirmMyVoucher> postMyVoucher(@Field("product_id") String productId, @Field("quantity") int quantity);

        @Multipart
        @POST("avatar")
        Call<ResultChangeAvatarObject> postChangeAvatar(@Part MultipartBody.Part avatar);
    }

    /**
     * Success and Failure exist so that enqueue can accept method references from each of the
     * differently typed callback interfaces.
     */
    interface Success<T> {
        void onSuccess(Response<T> response);
    }

    interface Failure {
        void onFailure(String message);
    }

    /**
     * Called once per public request, so the account read here is the one stored when that request
     * begins.
     */
    private UFSService service(Context context) {
        final ResultObjectLogin account = CommonUltils.getInstance().getAccountUser(context);
        OkHttpClient client = CLIENT.newBuilder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            // The header is added only when an account and its token are both present; before any
            // login the request goes out without it.
            if (account != null && account.getData().getAccessToken() != null) {
                request.header("accessToken", account.getData().getAccessToken());
            }
            return chain.proceed(request.build());
        }).build();
        // Retrofit rejects a base URL that does not end in '/', so the base_url string must end
        // with one.
        return new Retrofit.Builder()
                .baseUrl(context.getResources().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN::post)
                .build()
                .create(UFSService.class);
    }

    /**
     * Routes each reply. A 2xx status goes to success; 401 goes to expired; any other status goes
     * to failure with errorMessage's text. A transport failure, with no HTTP reply, goes to
     * failure with the exception's message.
     */
    private static <T> void enqueue(Call<T> call, final Success<T> success, final Failure failure, final Runnable expired) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful covers 200 to 299, so the 401 check below is reached only for
                // statuses outside that range.
                if (response.isSuccessful()) {
                    success.onSuccess(response);
                } else if (response.code() == 401) {
                    expired.run();
                } else {
                    // For example, a 400 reply of {"status":0,"msg":"Sai mật khẩu"} reaches
                    // onFailure as the text Sai mật khẩu.
                    failure.onFailure(errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // The Throwable's message can be null, so callers may receive a null text here.
                failure.onFailure(t.getMessage());
            }
        });
    }

    /**
     * The msg of an error reply, or the HTTP reason when the body has none.
     */
    private static String errorMessage(Response<?> response) {
        try {
            // string() reads the error body to its end and closes it, so this body can be parsed
            // only once. Gson returns null for an empty body, which falls through to the HTTP
            // reason.
            ResultContactObject body = new Gson().fromJson(response.errorBody().string(), ResultContactObject.class);
            // A JSON body that has no msg field also falls back to the HTTP reason phrase.
            if (body != null && body.getMessage() != null) {
                return body.getMessage();
            }
        } catch (IOException | JsonParseException e) {
            // not a JSON reply
        }
        // The reason phrase from the status line, for example Unauthorized or Bad Request.
        return response.message();
    }

    public void postLogin(Context context, String phone, String password, ResponseLoginDataAPI callback) {
        // If an account from an earlier session is still stored, its token goes out with the login
        // request too.
        enqueue(service(context).postLogin(phone, password), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void postToken(Context context, String token, ResponseDataContactAPI callback) {
        enqueue(service(context).postToken(token), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void postForgotPassword(Context context, String phone, ResponseDataContactAPI callback) {
        enqueue(service(context).postForgotPassword(phone), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void getInitData(Context context, ResponseDataInitAPI callback) {
        enqueue(service(context).getInitData(), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void postObjectContact(Context context, String title, String content, ResponseDataContactAPI callback) {
        enqueue(service(context).postObjectContact(title, content), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void getFAQData(Context context, ResponseFAQDataAPI callback) {
        enqueue(service(context).getFAQData(), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void getTermCondition(Context context, ResponseDataTermAPI callback) {
        enqueue(service(context).getTermCondition(), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void getHotProduct(Context context, ResponseHotProductDataAPI callback) {
        enqueue(service(context).getHotProduct(), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void getHistoryData(Context context, ResponseHistoryAPI callback) {
        enqueue(service(context).getHistoryData(), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    /**
     * date is yyyy-MM-dd, or "" for all of the member's vouchers.
     */
    public void getMyVoucher(Context context, String date, ResponseMyVoucherDataAPI callback) {
        // Retrofit omits a null @Query value, but an empty string is still sent, as an empty date
        // parameter.
        enqueue(service(context).getMyVoucher(date), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void getVoucherList(Context context, String categoryId, ResponseVoucherListDataAPI callback) {
        enqueue(service(context).getVoucherList(categoryId), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void getVoucherDetail(Context context, String productId, ResponseProductDetailCallBackAPI callback) {
        enqueue(service(context).getVoucherDetail(productId), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void postMyVoucher(Context context, String productId, int quantity, ResponsePostMyVoucherDataAPI callback) {
        enqueue(service(context).postMyVoucher(productId, quantity), callback::onSuccess, callback::onFailure, callback::onExpired);
    }

    public void postChangeAvatar(Context context, byte[] image, ResponseChangeAvatarAPI callback) {
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", "avatar.png",
                RequestBody.create(MediaType.parse("image/*"), image));
        enqueue(service(context).postChangeAvatar(avatar), callback::onSuccess, callback::onFailure, callback::onExpired);
    }
}
