package com.evronia.download.allvideodownloader.Data;

import ig.Call;

import kg.Field;
import kg.FormUrlEncoded;
import kg.POST;

public interface APIInterface {

    @FormUrlEncoded
    @POST("console/api/api.php")
    Call<AppList> doGetAppList(@Field("account_name") String  account_name);

}
