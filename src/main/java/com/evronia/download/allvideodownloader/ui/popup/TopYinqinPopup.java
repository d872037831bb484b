/*
 * Shows a small popup of search-engine choices, marks the engine stored under YINQIN_TYPE, and
 * reports a tap to a listener the caller supplies. The constructor inflates the layout, and
 * ButterKnife binds the fields and click handlers there, so every view exists before any show
 * call. Each showPopupWindow() reads the stored preference again, so a value saved elsewhere
 * appears the next time the popup opens. A tap goes through clickView(), which passes an engine
 * code to the listener if one is set and then dismisses the popup.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.Fragment.TabEngineListener;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.utils.PreData;

import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;

import androidx.core.content.ContextCompat;

@SuppressLint({"WrongConstant", "ResourceType"})
public class TopYinqinPopup extends BasePopupWindow {
    // The caller sets this after construction. It may stay null, and then a tap only closes the
    // popup.
    public TopEngineListener listener;
    @BindView(R.id.hf)
    public FrameLayout mFlYoutube;
    @BindView(R.id.ig)
    public ImageView mIvBaidu;
    @BindView(R.id.in)
    public ImageView mIvBing;
    @BindView(R.id.is)
    public ImageView mIvDuckgo;
    @BindView(R.id.iw)
    public ImageView mIvGoogle;
    @BindView(R.id.ji)
    public ImageView mIvYahoo;
    @BindView(R.id.jk)
    public ImageView mIvYoutube;
    // Returned by ButterKnife.bind() in onCreateContentView(). onDestroy() uses it to release the
    // bound views and click listeners.
    public Unbinder unbinder;

    // clickView() casts the listener to TabEngineListener, which every TopEngineListener is, and
    // reports the tapped engine through it.
    public interface TopEngineListener extends TabEngineListener {
    }

    public TopYinqinPopup(Context context) {
        super(context, 0, 0);
        setPopupGravity(8388615);
        setOutSideDismiss(true);
        setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        setBackground(null);
        // Building the content in the constructor fills the @BindView fields before
        // showPopupWindow() touches them.
        setContentView(onCreateContentView());
    }

    /**
     * The tab's name for showPopupWindow(x, y).
     */
    public void showAt(int x, int y) {
        showPopupWindow(x, y);
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public void showPopupWindow(int i, int i2) {
        // The base show runs first, and then the icons are updated on views that are already
        // bound. The preference is read on every call and is not cached.
        super.showPopupWindow(i, i2);
        // 1 Google, 2 Bing, 3 DuckDuckGo, 4 Yahoo, 5 Baidu, 6 YouTube
        int db = PreData.getDB(getContext(), "YINQIN_TYPE", 1);
        // INVISIBLE rather than GONE, so every icon keeps its layout space.
        // Exactly one icon shows for a stored value of 1–6; any other value hides all six.
        this.mIvGoogle.setVisibility(db == 1 ? View.VISIBLE : View.INVISIBLE);
        this.mIvBing.setVisibility(db == 2 ? View.VISIBLE : View.INVISIBLE);
        this.mIvDuckgo.setVisibility(db == 3 ? View.VISIBLE : View.INVISIBLE);
        this.mIvYahoo.setVisibility(db == 4 ? View.VISIBLE : View.INVISIBLE);
        this.mIvBaidu.setVisibility(db == 5 ? View.VISIBLE : View.INVISIBLE);
        // The test is written the other way round, but the result matches the other five lines:
        // visible only for 6.
        this.mIvYoutube.setVisibility(db != 6 ? View.INVISIBLE : View.VISIBLE);
    }

    public View onCreateContentView() {
        // The bind call finds TopYinqinPopup_ViewBinding and fills every @BindView field and click
        // handler from contentView. Reading mFlYoutube before this line would throw a
        // NullPointerException.
        View contentView = createPopupById(R.layout.crom_poup);
        this.unbinder = ButterKnife.bind(this, contentView);
        // Only media type 2 keeps the YouTube entry. It is GONE, so the hidden frame takes no
        // space.
        if (BaseApp.getInstance().getDataDto().getMedia_type() != 2) {
            // This runs only once, at creation. showPopupWindow() later sets mIvYoutube's
            // visibility but never changes this frame, so the frame stays GONE for the popup's
            // lifetime.
            this.mFlYoutube.setVisibility(View.GONE);
        }
        return contentView;
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public Animation onCreateDismissAnimation() {
        // Mirror of onCreateShowAnimation(): edge pairs swapped, both animations run 200 ms.
        AnimationHelper.AnimationBuilder animationBuilder = AnimationHelper.asAnimation();
        TranslationConfig edges = new TranslationConfig();
        edges.from(Direction.RIGHT, Direction.BOTTOM);
        edges.to(Direction.LEFT, Direction.TOP);
        animationBuilder.withTranslation(edges);
        Animation animation = animationBuilder.toDismiss();
        animation.setDuration(200L);
        return animation;
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder animationBuilder = AnimationHelper.asAnimation();
        TranslationConfig edges = new TranslationConfig();
        edges.from(Direction.LEFT, Direction.TOP);
        edges.to(Direction.RIGHT, Direction.BOTTOM);
        animationBuilder.withTranslation(edges);
        Animation animation = animationBuilder.toShow();
        animation.setDuration(200L);
        return animation;
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateContentView() never ran; never cleared, and a repeated
        // unbind() throws.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick
    public void clickView(View view) {
        TopEngineListener topEngineListener;
        // The click bindings send six view ids here. Each passes a code from the same 1–6 scheme
        // that showPopupWindow() reads: R.id.h5 sends 1 and R.id.hf sends 6. An id not listed
        // falls through without any callback.
        switch (view.getId()) {
            case R.id.gw:
                topEngineListener = this.listener;
                if (topEngineListener != null) {
                    ((TabEngineListener) topEngineListener).onEngineSelected(5);
                    break;
                }
                break;
            case R.id.gy:
                topEngineListener = this.listener;
                if (topEngineListener != null) {
                    ((TabEngineListener) topEngineListener).onEngineSelected(2);
                    break;
                }
                break;
            case R.id.h3:
                topEngineListener = this.listener;
                if (topEngineListener != null) {
                    ((TabEngineListener) topEngineListener).onEngineSelected(3);
                    break;
                }
                break;
            case R.id.h5:
                topEngineListener = this.listener;
                if (topEngineListener != null) {
                    ((TabEngineListener) topEngineListener).onEngineSelected(1);
                    break;
                }
                break;
            case R.id.hd:
                topEngineListener = this.listener;
                if (topEngineListener != null) {
                    ((TabEngineListener) topEngineListener).onEngineSelected(4);
                    break;
                }
                break;
            case R.id.hf:
                topEngineListener = this.listener;
                if (topEngineListener != null) {
                    ((TabEngineListener) topEngineListener).onEngineSelected(6);
                    break;
                }
                break;
        }
        // Runs after every branch, including a null listener or an unmatched id, so any tap closes
        // the popup.
        dismiss();
    }
}
