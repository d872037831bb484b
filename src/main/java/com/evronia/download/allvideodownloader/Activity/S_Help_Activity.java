/*
 * Shows a help walkthrough of image pages, with four dot indicators and a next/finish label that
 * follow the selected page. Previous and next clicks play a short bounce animation and change page
 * only when the animation ends. Next on the last page, like Back, leaves through `onBackPressed`.
 * On the first exit only, that also marks the walkthrough as seen and opens the main activity.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.JiaochengInfo;
import com.evronia.download.allvideodownloader.utils.PreData;

import java.util.ArrayList;
import java.util.List;

import app.download.aidl.BaseActivity;
import app.gallery.HelperPagerAdapter;

public class S_Help_Activity extends BaseActivity {

    @BindView(R.id.s7)
    public ViewPager mPagerView;
    public HelperPagerAdapter pagerAdapter;
    @BindView(R.id.r7)
    public TextView mNextView;

    public ImageView dotFirst;
    public ImageView dotSecond;
    public ImageView dotThird;
    public ImageView dotFourth;


    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initViews() {
        dotFirst = findViewById(R.id.img_first);
        dotSecond = findViewById(R.id.img_second);
        dotThird = findViewById(R.id.img_third);
        // The dots are looked up here rather than bound, so they are ready before the page
        // listener below can fire.
        dotFourth = findViewById(R.id.img_foure);

        // Four pages always. A fifth is added when the media type is 2, but there are still only
        // four dots.
        List<JiaochengInfo> data = new ArrayList<>();
        data.add(new JiaochengInfo("", R.drawable.s_first));
        data.add(new JiaochengInfo("", R.drawable.s_second));
        data.add(new JiaochengInfo("", R.drawable.s_third));
        data.add(new JiaochengInfo("", R.drawable.s_youtube));

        // With five pages, positions 3 and 4 both fall into the final `else` and highlight the
        // fourth dot.
        if (BaseApp.getInstance().getDataDto().getMedia_type() == 2) {
            data.add(new JiaochengInfo("", R.drawable.s_youtube));
        }
        pagerAdapter = new HelperPagerAdapter(this, data);
        mPagerView.setAdapter(pagerAdapter);


        mPagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    dotFirst.setImageResource(R.drawable.second_dot_bg);
                    dotSecond.setImageResource(R.drawable.white_dot_bg);
                    dotThird.setImageResource(R.drawable.white_dot_bg);
                    dotFourth.setImageResource(R.drawable.white_dot_bg);
                } else if (position == 1) {
                    dotFirst.setImageResource(R.drawable.white_dot_bg);
                    dotSecond.setImageResource(R.drawable.second_dot_bg);
                    dotThird.setImageResource(R.drawable.white_dot_bg);
                    dotFourth.setImageResource(R.drawable.white_dot_bg);
                } else if (position == 2) {
                    dotFirst.setImageResource(R.drawable.white_dot_bg);
                    dotSecond.setImageResource(R.drawable.white_dot_bg);
                    dotThird.setImageResource(R.drawable.second_dot_bg);
                    dotFourth.setImageResource(R.drawable.white_dot_bg);
                } else {
                    dotFirst.setImageResource(R.drawable.white_dot_bg);
                    dotSecond.setImageResource(R.drawable.white_dot_bg);
                    dotThird.setImageResource(R.drawable.white_dot_bg);
                    dotFourth.setImageResource(R.drawable.second_dot_bg);
                }
                // The label depends on the adapter's count, not a fixed index. Example: with 4
                // pages, position 3 shows "success"; with 5 pages, only position 4 does.
                if (position == pagerAdapter.getCount() - 1) {
                    mNextView.setText(R.string.success);
                } else {
                    mNextView.setText(R.string.next);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }


    /**
     * Both IDs share this handler and are told apart by view ID. Clicks come through the
     * debouncing listeners in the binding class.
     */
    @OnClick({R.id.j6, R.id.r7})
    public void clickView(final View v) {
        switch (v.getId()) {
            case R.id.j6:
                // The page moves only after the 200 ms bounce ends. Reading the current item
                // inside the callback uses the page at that moment, not at click time.
                YoYo.with(Techniques.BounceIn).delay(0).duration(200).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animation) {
                        int item = mPagerView.getCurrentItem();
                        // Previous does nothing on page 0.
                        if (item > 0) {
                            mPagerView.setCurrentItem(item - 1, true);
                        }
                    }
                }).playOn(v);
                break;
            case R.id.r7:
                YoYo.with(Techniques.BounceIn).delay(0).duration(200).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animation) {
                        try {
                            int item = mPagerView.getCurrentItem();
                            // Before the last page, next advances one page. On the last page it
                            // exits through `onBackPressed`, so the first-run handling there also
                            // applies.
                            if (item < pagerAdapter.getCount() - 1) {
                                mPagerView.setCurrentItem(item + 1, true);
                            } else {
                                onBackPressed();
                            }
                        } catch (Exception e) {

                        }
                    }
                }).playOn(v);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The flag defaults to false, so the first exit sets it and opens `S_MainActivity` before
        // this screen finishes. Later exits just finish.
        if (!PreData.getDB(this, "IS_YINDAO", false)) {
            PreData.putDB(this, "IS_YINDAO", true);
            startActivity(new Intent(this, S_MainActivity.class));
        }

        super.onBackPressed();
    }
}
