/*
 * Centered dialog for reporting a page url where no video was found. Pressing the ok view sends
 * the url, the device brand and model, and the app version code as a POST form to the feedback
 * url. An OkHttp callback, FeedbackCallback, receives both the popup and the Rx emitter. The
 * Observable is composed with RxUtils.rxScheduler() and the hosting activity's lifecycle binding.
 * On a value the dialog switches to a thank-you state, and on an error it allows another try. The
 * submitting flag stops a second submission while one is running or after one has succeeded.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import listeners.FeedbackCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.download.aidl.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.utils.CommonUtils;
import com.evronia.download.allvideodownloader.utils.RxUtils;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import observer.BaseObserver;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("ResourceType")
public class NoVideoPopup extends BasePopupWindow {
    @BindView(R.id.qn)
    public TextView mCancel;

    @BindView(R.id.ip)
    public ImageView mClose;

    @BindView(R.id.jz)
    public LinearLayout mDown;

    @BindView(R.id.mh)
    public ProgressBar mProgress;

    @BindView(R.id.rn)
    public TextView mTvTip1;

    @BindView(R.id.ro)
    public TextView mTvTip2;

    @BindView(R.id.rp)
    public TextView mTvTitle;

    @BindView(R.id.r8)
    public TextView mok;
    /**
     * The constructor's context cast to BaseActivity, so a context of any other type throws
     * ClassCastException there; its bindToLifecycle() ties the request to that activity.
     */
    public BaseActivity progressHost;
    /**
     * Set when a submission starts; only onError() clears it, so after a success further ok taps
     * are ignored.
     */
    public boolean submitting;
    public Unbinder unbinder;
    public String videoUrl;

    /**
     * The tab's name for showPopupWindow().
     */
    public void show() {
        showPopupWindow();
    }

    public void onCloseClick() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The annotation lists no ids; NoVideoPopup_ViewBinding wires the cancel and ok views to this
     * method.
     */
    @OnClick
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.qn) {
            dismiss();
        } else if (id != R.id.r8 || this.submitting) {
        } else {
            // Set before the request starts, so a second tap while it runs lands in the empty
            // branch above.
            this.submitting = true;
            this.mProgress.setVisibility(View.VISIBLE);
            Observable.create(new ObservableOnSubscribe() {
                @Override
                public final void subscribe(ObservableEmitter observableEmitter) {
                    NoVideoPopup noVideoPopup = NoVideoPopup.this;
                    noVideoPopup.getClass();
                    // A new client and form are built for each submission.
                    OkHttpClient httpClient = new OkHttpClient();
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    formBuilder.add("url", noVideoPopup.videoUrl);
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(BaseApp.getInstance().getString(R.string.feedback_url));
                    formBuilder.add("device", Build.BRAND + "_" + Build.MODEL);
                    formBuilder.add("version", String.valueOf(CommonUtils.getVersionCode(noVideoPopup.getContext())));
                    // enqueue() runs asynchronously; FeedbackCallback holds the emitter, so
                    // whether onNext or onError fires below depends on it.
                    requestBuilder.method("POST", formBuilder.build());
                    ((Call) httpClient.newCall(requestBuilder.build())).enqueue(new FeedbackCallback(noVideoPopup, observableEmitter));
                }
            }).compose(RxUtils.rxScheduler()).compose(this.progressHost.bindToLifecycle()).subscribe(new BaseObserver(null) {
                // Switches to the thank-you state: it shows the reported url, hides ok and the
                // download row, and relabels cancel as ok, so the next tap on that view takes the
                // dismiss branch.
                @Override
                public void onNext(Object obj) {
                    // The cast requires the emitted value to be a String.
                    super.onNext((String) obj);
                    NoVideoPopup.this.mTvTitle.setText(R.string.thanks_feed);
                    NoVideoPopup.this.mTvTip1.setText(NoVideoPopup.this.videoUrl);
                    NoVideoPopup.this.mTvTip1.setVisibility(View.VISIBLE);
                    NoVideoPopup.this.mTvTip2.setText(R.string.found_video_msg2);
                    NoVideoPopup.this.mok.setVisibility(View.GONE);
                    NoVideoPopup.this.mDown.setVisibility(View.GONE);
                    NoVideoPopup.this.mCancel.setText(R.string.ok);
                    NoVideoPopup.this.mProgress.setVisibility(View.INVISIBLE);
                }

                // Resets only the flag and the spinner, leaving the original texts, so the user
                // can press ok again.
                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    NoVideoPopup.this.submitting = false;
                    NoVideoPopup.this.mProgress.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Only mClose gets a listener here; the cancel and ok clicks come from the binding.
     */
    public View onCreateContentView() {
        View view = createPopupById(R.layout.no_video_popup);
        this.unbinder = ButterKnife.bind(this, view);
        this.mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NoVideoPopup.this.onCloseClick();
            }
        });
        return view;
    }

    /**
     * Needs an activity context that is a BaseActivity; the url is stored for the report.
     */
    public NoVideoPopup(Context context, String videoUrl) {
        super(context, 0, 0);
        this.progressHost = (BaseActivity) context;
        this.videoUrl = videoUrl;
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(true);
        setContentView(onCreateContentView());
    }
}
