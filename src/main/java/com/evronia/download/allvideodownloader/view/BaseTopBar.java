/*
 * A toolbar view that inflates a fixed layout into itself, binds its left icon, left text, centre
 * title, right text and right icon, and applies the XML attributes to them once in the
 * constructor. Taps on the four clickable children all arrive in onViewClicked. That method
 * reaches into the S_DownloadActivity held by the registered listeners and drives that activity's
 * own toolbar through the setters below. On the pager's first page, a right-icon tap puts the bar
 * into a mode that shows two text labels, and a left-text tap switches it back to icons. On other
 * pages the right icon opens a popup menu beside itself. setLeftText and setRightText keep each
 * side showing either its text or its icon.
 */
package com.evronia.download.allvideodownloader.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.download.aidl.AttrIds;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.Techniques;

import app.listeners.DownloadButtonClickListener;
import app.listeners.DownloadItemClickListener;
import app.listeners.DownloadOnClickListener;
import app.listeners.DownloadTopBarLeftListener;
import app.listeners.DownloadTopBarListener;

import razerdp.basepopup.QuickPopupConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;
import com.evronia.download.allvideodownloader.R;

import razerdp.basepopup.QuickPopupBuilder;

@SuppressLint("ResourceType")
public class BaseTopBar extends FrameLayout {
    /**
     * Also the host for the left-icon back press, which casts it to Activity, so the bar must be
     * inflated with an Activity context.
     */
    public Context context;
    /**
     * Held only as a marker: the right-icon tap casts it to DownloadTopBarListener to reach its
     * activity, so any other implementation fails that cast.
     */
    public BarRightClickListener rightClickListener;
    /**
     * Same pattern as rightClickListener: the left-text tap casts it to
     * DownloadTopBarLeftListener.
     */
    public BaTextListener textListener;
    /**
     * These view fields are set by ButterKnife.bind in the constructor through
     * BaseTopBar_ViewBinding, and are null before that call and after unbind.
     */
    @BindView(R.id.n0)
    public LinearLayout mRootView;
    @BindView(R.id.ij)
    public ImageView mIvLeftIcon;
    @BindView(R.id.s1)
    public View mViewStatus;
    @BindView(R.id.qj)
    public TextView mTvLeft;
    @BindView(R.id.ql)
    public TextView mTvRight;
    @BindView(R.id.qk)
    public TextView mTvMidTitle;
    @BindView(R.id.ik)
    public ImageView mIvRightIcon;

    /**
     * Receives clicks from the four views wired in BaseTopBar_ViewBinding; a right-text tap has no
     * action.
     */
    @OnClick({R.id.ij, R.id.ik, R.id.qj, R.id.ql})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ij: {
                // The back press runs from the onEnd callback, so the activity is told to go back
                // only after the 200 ms fade-in on the icon has finished.
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);

                composer.delay(0);
                composer.duration(200);
                YoYo.AnimatorCallback listener = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        ((Activity) context).onBackPressed();
                    }
                };
                composer.onEnd(listener);
                composer.playOn(view);
                break;
            }
            case R.id.ik: {
                // With no listener registered the tap is ignored; with one, it must be a
                // DownloadTopBarListener whose activity already has mPager and mToolbar set.
                if (rightClickListener != null) {
                    S_DownloadActivity activity = ((DownloadTopBarListener) rightClickListener).activity;
                    // First page: switch the bar into selection mode; otherwise show the popup menu at the right icon
                    if (activity.mPager.getCurrentItem() == 0) {
                        // Setting both labels through setLeftText and setRightText also hides both
                        // icons; a later left-text tap restores them.
                        activity.mToolbar.setLeftText(activity.getString(R.string.cancel));
                        activity.mToolbar.setRightText(activity.getString(R.string.check_all));
                        activity.mToolbar.setRightTvColor(ContextCompat.getColor(activity, R.color.black_40));
                    } else {
                        // The popup is placed at the right icon's on-screen top-left corner, which
                        // getLocationOnScreen writes into location[0] and location[1].
                        int[] location = new int[2];
                        activity.mToolbar.getRightIv().getLocationOnScreen(location);
                        // The show animation slides from the top-right towards the bottom-left,
                        // and the dismiss animation runs the reverse path; each takes 200 ms.
                        AnimationHelper.AnimationBuilder showBuilder = AnimationHelper.asAnimation();
                        TranslationConfig showConfig = new TranslationConfig();
                        showConfig.from(Direction.RIGHT, Direction.TOP);
                        showConfig.to(Direction.LEFT, Direction.BOTTOM);
                        showBuilder.withTranslation(showConfig);
                        Animation showAnimation = showBuilder.toShow();
                        showAnimation.setDuration(200);
                        AnimationHelper.AnimationBuilder dismissBuilder = AnimationHelper.asAnimation();
                        TranslationConfig dismissConfig = new TranslationConfig();
                        dismissConfig.from(Direction.LEFT, Direction.BOTTOM);
                        dismissConfig.to(Direction.RIGHT, Direction.TOP);
                        dismissBuilder.withTranslation(dismissConfig);
                        Animation dismissAnimation = dismissBuilder.toDismiss();
                        dismissAnimation.setDuration(200);
                        // The popup layout has three clickable items: the first shares the single
                        // DownloadOnClickListener.instance, and the other two get new listeners
                        // bound to this activity.
                        QuickPopupBuilder builder = QuickPopupBuilder.with(activity);
                        builder.contentView(R.layout.download_start_puse);
                        QuickPopupConfig config = new QuickPopupConfig();
                        config.withClick(R.id.rk, DownloadOnClickListener.instance, true);
                        config.withClick(R.id.r_, new DownloadItemClickListener(activity), true);
                        config.withClick(R.id.qv, new DownloadButtonClickListener(activity), true);
                        // With a transparent background colour and blurring on, the screen behind
                        // the popup is blurred rather than tinted.
                        config.backgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                        config.blurBackground(true);
                        config.dismissListener(null);
                        config.gravity(8388615);
                        config.withShowAnimation(showAnimation);
                        config.withDismissAnimation(dismissAnimation);
                        builder.config(config);
                        builder.show(location[0], location[1]);
                    }
                }
                break;
            }
            case R.id.qj: {
                if (textListener != null) {
                    // Clearing both labels makes setLeftText and setRightText show the two icons
                    // again, and the right icon image is set to drawable ha.
                    DownloadTopBarLeftListener leftListener = (DownloadTopBarLeftListener) textListener;
                    leftListener.activity.mToolbar.setLeftText(null);
                    leftListener.activity.mToolbar.setRightText(null);
                    leftListener.activity.mToolbar.setRighticonResouce(R.drawable.ha);
                }
                break;
            }
            case R.id.ql:
                break;
        }
    }

    /**
     * Order matters: the layout is inflated into this view and bound first, because every
     * attribute below is applied to a bound child; the TypedArray is recycled only after all
     * reads.
     */
    public BaseTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_bas_topbar, this);
        ButterKnife.bind(this, view);
        // Attributes are read by index into AttrIds.attrIds, so each index must match that array's
        // order; 0 is the default for every id and colour, and a 0 result is then treated as not
        // set.
        TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.attrIds);
        int backGroundId = array.getResourceId(0, 0);
        boolean isVisibleLeftIcon = array.getBoolean(2, true);
        boolean isDownload = array.getBoolean(14, false);
        int rightIcon = array.getResourceId(8, 0);
        int leftIcon = array.getResourceId(1, 0);
        int titleTextColor = array.getColor(6, 0);
        int rightTextColor = array.getColor(10, 0);
        int leftTextColor = array.getColor(3, 0);
        boolean isVisiblRightText = array.getBoolean(13, false);
        String midTitleText = "";
        String rightText = "";
        String leftText = "";
        if (array.hasValue(7)) {
            midTitleText = array.getString(7);
        }
        if (array.hasValue(12)) {
            rightText = array.getString(12);
        }

        if (array.hasValue(5)) {
            leftText = array.getString(5);
        }
        array.recycle();
        if (backGroundId != 0) {
            mRootView.setBackgroundResource(backGroundId);
        }
        // The left icon is removed with GONE only when the attribute is false; the default is
        // true, so it shows unless turned off.
        if (!isVisibleLeftIcon) {
            mIvLeftIcon.setVisibility(GONE);
        }

        if (leftIcon != 0) {
            mIvLeftIcon.setImageResource(leftIcon);
        }
        if (!TextUtils.isEmpty(midTitleText)) {
            mTvMidTitle.setText(midTitleText);
        }
        // Because 0 means unset, a colour attribute of fully transparent black (ARGB 0) is ignored
        // and the layout's own colour stays.
        if (titleTextColor != 0) {
            mTvMidTitle.setTextColor(titleTextColor);
        }
        if (rightTextColor != 0) {
            mTvRight.setTextColor(rightTextColor);
        }
        if (leftTextColor != 0) {
            mTvLeft.setTextColor(leftTextColor);
        }
        // Unlike setRightText, this shows the right text without hiding the right icon, so both
        // can be visible after inflation if both attributes are set.
        if (!TextUtils.isEmpty(rightText)) {
            mTvRight.setVisibility(VISIBLE);
            mTvRight.setText(rightText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            mTvLeft.setVisibility(VISIBLE);
            mTvLeft.setText(leftText);
        }
        if (rightIcon != 0) {
            mIvRightIcon.setVisibility(View.VISIBLE);
            mIvRightIcon.setImageResource(rightIcon);
        }
    }

    /**
     * The right-icon tap uses this view as the anchor whose screen position places the popup.
     */
    public View getRightIv() {
        return mIvRightIcon;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setBarRightClickListener(BarRightClickListener listener) {
        rightClickListener = listener;
    }

    public void setBaTextListener(BaTextListener listener) {
        textListener = listener;
    }

    public void setBarThemeClickListener(BarThemeClickListener listener) {

    }

    /**
     * Shows or hides the right text and right icon together; INVISIBLE keeps their space in the
     * layout.
     */
    public void setRightTextVisible(boolean isvisble) {
        mTvRight.setVisibility(isvisble ? VISIBLE : INVISIBLE);
        mIvRightIcon.setVisibility(isvisble ? VISIBLE : INVISIBLE);
    }

    /**
     * Takes a resolved ARGB value, as the right-icon tap passes; a resource id passed here would be
     * read as a colour.
     */
    public void setRightTvColor(int colorId) {
        mTvRight.setTextColor(colorId);
    }

    /**
     * Empty or null text shows the icon and hides the label, but the old text is left in the
     * hidden TextView. Example: setRightText("All") then setRightText(null) leaves "All" set but
     * invisible.
     */
    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTvRight.setText(text);
            mTvRight.setVisibility(VISIBLE);
            mIvRightIcon.setVisibility(INVISIBLE);
        } else {
            mIvRightIcon.setVisibility(VISIBLE);
            mTvRight.setVisibility(INVISIBLE);
        }
    }

    /**
     * Mirrors setRightText for the left side: for example, setLeftText("") shows the left icon and
     * hides the left label.
     */
    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTvLeft.setText(text);
            mTvLeft.setVisibility(VISIBLE);
            mIvLeftIcon.setVisibility(INVISIBLE);
        } else {
            mIvLeftIcon.setVisibility(VISIBLE);
            mTvLeft.setVisibility(INVISIBLE);
        }
    }

    /**
     * Changes only the image; the icon's visibility is left as it is.
     */
    public void setRighticonResouce(int res) {
        mIvRightIcon.setImageResource(res);
    }

    /**
     * Uses INVISIBLE, so hiding keeps the icon's space, whereas the constructor attribute removes
     * it with GONE.
     */
    public void setLeftIconVisivle(boolean isvisble) {
        mIvLeftIcon.setVisibility(isvisble ? View.VISIBLE : View.INVISIBLE);
    }

    public void setmDownloadIcon(boolean isvisble) {
    }

    public void setMidTitleText(String text) {
        mTvMidTitle.setText(text);
    }

    /**
     * The three listener interfaces declare no methods; they only carry an object that
     * onViewClicked casts to a concrete listener type.
     */
    public interface BarRightClickListener {

    }

    public interface BarThemeClickListener {

    }

    public interface BaTextListener {

    }
}
