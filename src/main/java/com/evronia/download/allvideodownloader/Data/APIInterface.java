/*
 * Declares a Retrofit call that posts an account name as a form field and returns the parsed
 * AppList.
 */
package com.evronia.download.allvideodownloader.Data;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    @FormUrlEncoded
    @POST("console/api/api.php")
    Call<AppList> doGetAppList(@Field("account_name") String  account_name);

}
