/*
 * Runs the launch screen. It starts a Firebase Remote Config fetch, logs whether a network is
 * available, colors the status bar, stores the screen width and density on AdHelper, animates the
 * logo and text images, and requests the more-apps list. Navigation then waits on storage access:
 * once read and write are granted, or all-files access on API 30 and above after request 102,
 * startNextActivityDelayed posts a runnable. That runnable opens Next_act_start after 6 seconds
 * and finishes this activity. onPause and onResume share the handler and runnable fields,
 * cancelling the pending navigation and then reposting it.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evronia.download.allvideodownloader.Data.APIClient;
import com.evronia.download.allvideodownloader.Data.APIInterface;
import com.evronia.download.allvideodownloader.Data.AppList;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;

import app.download.aidl.AdHelper;
import app.listeners.FirebaseConfigListener;
import app.listeners.SplashAppListCallback;
import app.listeners.SplashAppSettingsListener;
import app.listeners.SplashDismissExitListener;
import app.listeners.SplashExitDialogListener;
import app.listeners.SplashManageFilesPermissionListener;
import app.listeners.SplashPermissionDialogListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;

public class S_SplashActivity extends AppCompatActivity {
    /**
     * The only request code handled in onRequestPermissionsResult, and the one used by
     * requestStoragePermissions.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1;
    public boolean ready;
    /**
     * This field is static, so its value is shared by every instance of the activity. onPause sets
     * it, and onResume reposts the navigation only while it is true.
     */
    public static boolean paused;
    public Handler handler;
    public Runnable navigationRunnable;
    public static int screenHeight;
    /**
     * This list is static so another screen can read it. Every onCreate replaces it with an empty
     * list before the request is sent, so it stays empty until the callback fills it.
     */
    public static List<AppList.DATum> appList;
    public ImageView logoImage, textImage;

    public APIInterface apiService;

    public FirebaseRemoteConfig configManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        BaseApp.analytics.logEvent("oncreate_splash_act", BaseApp.sharedBundle);


        AdHelper.init(this);


        configManager = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder configSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A minimum fetch interval of 0 seconds allows a fresh fetch on each launch instead of
        // reusing a cached result.
        configSettingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings configSettings = configSettingsBuilder.build();

        // apply the config settings
        configManager.setConfigSettingsAsync(configSettings);


        // FirebaseConfigListener receives the fetch result. Passing the activity scopes the
        // listener to it, so the listener is dropped if the activity stops first.
        configManager.fetch()
                .addOnCompleteListener(this, new FirebaseConfigListener(this));

        if (AdHelper.isNetworkAvailable(this)) {
            BaseApp.analytics.logEvent("NEt_connect_online", BaseApp.sharedBundle);
        } else {
            BaseApp.analytics.logEvent("NEt_Noconnect_offline", BaseApp.sharedBundle);
        }


        // The status bar is colored through window flags. If that throws, the catch repeats the
        // flags on KitKat and newer, and on older versions it only prints the stack trace.
        try {

            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        } catch (Exception e) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(Color.parseColor(String.valueOf(R.color.colorAccent)));
            } else {

                e.printStackTrace();
            }
        }


        try {


            // Width in pixels and density come from the default display and go into static fields
            // on AdHelper. If this fails, the stack trace is printed and those fields keep their
            // earlier values.
            Display display1 = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics1 = new DisplayMetrics();

            display1.getMetrics(outMetrics1);


            AdHelper.screenWidth = outMetrics1.widthPixels;
            AdHelper.density = outMetrics1.density;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        textImage = findViewById(R.id.img_text);
        logoImage = findViewById(R.id.img_logo);


        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right_out);
        logoImage.startAnimation(animation);

        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide);
        textImage.startAnimation(animation1);

        apiService = APIClient.getClient().create(APIInterface.class);
        appList = new ArrayList<>();
        // The more-apps list is asked for once per splash; on success it fills appList, which
        // S_MoreAppActivity shows.
        apiService.doGetAppList(AdHelper.appName).enqueue(new SplashAppListCallback());

        // Navigation is scheduled here only when both storage permissions are already held.
        // Otherwise the answer to the request arrives in onRequestPermissionsResult, which
        // schedules navigation itself on a grant.
        if (hasStoragePermissions()) {
            startNextActivityDelayed();
        } else {
            requestStoragePermissions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 101 rechecks both storage permissions, then either schedules navigation or asks for
        // them again.
        if (requestCode == 101) {
            if (hasStoragePermissions()) {
                startNextActivityDelayed();
            } else {
                requestStoragePermissions();
            }
        }

        // Code 102 on API 30 (R) and above continues only with all-files access. Without it, a
        // non-cancelable dialog hands its buttons to SplashManageFilesPermissionListener and
        // SplashExitDialogListener. Below API 30 it navigates straight away.
        if (requestCode == 102) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    startNextActivityDelayed();
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setTitle("Tip")
                            .setMessage("We need permission to access all files on external storage")
                            .setPositiveButton("OK", new SplashManageFilesPermissionListener(this))
                            .setNegativeButton("Cancle", new SplashExitDialogListener(this))
                            .show();

                }
            } else {
                startNextActivityDelayed();
            }
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST_CODE: {
                // Only grantResults[0] decides success, and that entry is the write permission
                // because write is requested first. An empty array, as after a cancelled request,
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_SHORT).show();
                    startNextActivityDelayed();
                } else {
                    boolean showWriteRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    boolean showReadRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);

                    // If a rationale would still be shown for either permission, the user denied
                    // without blocking further prompts, so a single OK button hands control to
                    // SplashPermissionDialogListener. Otherwise the permissions can only be
                    // granted in system settings, so the dialog offers settings or cancel.
                    if (showWriteRationale || showReadRationale) {
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

                        alertDialogBuilder.setTitle("Required Permission");

                        alertDialogBuilder.setCancelable(false).setMessage("Give permission to access storage audio file");

                        alertDialogBuilder.setPositiveButton("OK", new SplashPermissionDialogListener(this));
                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        // Setting Dialog Title
                        alertDialog.setTitle("Required Permission");


                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));


                    } else {
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

                        alertDialogBuilder.setTitle("Required Permissions");

                        alertDialogBuilder.setCancelable(false).setMessage("This app require permission to use awesome feature. Grant them in app settings.");

                        alertDialogBuilder.setPositiveButton("Take Me To SETTINGS", new SplashAppSettingsListener(this));
                        alertDialogBuilder.setNegativeButton("Cancle", new SplashDismissExitListener(this));

                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();


                        // Showing Alert Message
                        alertDialog.show();
                        // The button colors are set after show() because the dialog creates its
                        // buttons only when it is shown.
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                    }

                }
            }
        }
    }

    /**
     * The fields keep the most recent Handler and runnable, and those are what onPause cancels.
     * After 6000 ms the runnable opens Next_act_start and finishes the splash, so Back cannot
     * return to it.
     */
    public void startNextActivityDelayed() {
        handler = new Handler();
        handler.postDelayed(navigationRunnable = new Runnable() {
            @Override
            public void run() {

                Intent m = new Intent(S_SplashActivity.this, Next_act_start.class);
                startActivity(m);
                finish();

            }
        }, 6000L);
    }

    /**
     * Returns true only when both read and write are granted, so having just one of them still
     * leads to requestStoragePermissions.
     */
    public final boolean hasStoragePermissions() {
        // determine the status of the WRITE and READ STORAGE permissions
        int readPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePerm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (readPerm == PackageManager.PERMISSION_GRANTED) && (writePerm == PackageManager.PERMISSION_GRANTED);
    }

    public final void requestStoragePermissions() {
        // Both branches ask for write and then read under STORAGE_PERMISSION_REQUEST_CODE. That
        // order is why onRequestPermissionsResult treats index 0 as the write result.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            //requesting storage permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION_REQUEST_CODE);
        } else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Back is ignored, so the user cannot leave the splash while navigation is pending.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    public void onPause() {
        // Removing the callback stops navigation from firing while the screen is hidden. paused is
        // set to true even when nothing was pending.
        super.onPause();
        paused = true;
        if (handler != null && navigationRunnable != null) {
            paused = true;
            handler.removeCallbacks(navigationRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reposts the same runnable with 2000 ms rather than the time that was left. For example,
        // a pause 5 of 6 seconds in makes the user wait 2 more seconds, and a pause after 1 second
        // leaves only 2 seconds in place of the remaining 5.
        if (paused && handler != null && navigationRunnable != null) {
            handler.postDelayed(navigationRunnable, 2000L);
            paused = false;
        }
    }

}
