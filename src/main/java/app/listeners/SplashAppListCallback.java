package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_SplashActivity;
import com.evronia.download.allvideodownloader.Data.AppList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the apps of the more-apps answer into S_SplashActivity.appList. A failed call or an answer
 * without a list leaves appList as it is.
 */
public class SplashAppListCallback implements Callback<AppList> {

    @Override
    public void onResponse(Call<AppList> call, Response<AppList> response) {
        AppList body = response.body();
        if (response.isSuccessful() && body != null && body.getDATA() != null) {
            S_SplashActivity.appList.addAll(body.getDATA());
        }
    }

    @Override
    public void onFailure(Call<AppList> call, Throwable t) {
        t.printStackTrace();
    }
}
