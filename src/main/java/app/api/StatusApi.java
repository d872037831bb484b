package app.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The status-video service: its state, a token, then the categories and the pages of videos for
 * that token ("Bearer &lt;token&gt;").
 */
public interface StatusApi {

    @GET("status")
    Call<StatusResponse> getStatus();

    @GET("token")
    Call<TokenResponse> getToken();

    @GET("categories")
    Call<CategoryListResponse> getCategories(@Header("Authorization") String token);

    /**
     * One page (from 1) of the category's videos; category "0" is all of them.
     */
    @GET("videos")
    Call<VideoListAdapter> getVideos(@Header("Authorization") String token, @Query("category") String category, @Query("page") String page);
}
