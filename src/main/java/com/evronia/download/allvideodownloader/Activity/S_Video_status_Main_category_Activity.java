/*
 * Shows online status categories as swipeable tabs. onCreate finds the views, starts a native ad
 * request when a network is available, and calls loadCategories. loadCategories fetches a token
 * and then the category list, and only after that builds a TabPagerAdapter on the ViewPager. Each
 * category becomes one CategoryListFragment page that carries the category id in its arguments.
 * The activity's search field copies its text into whichever page the adapter last marked as
 * primary. A failed or empty response shows the error layout instead, and its reload button calls
 * loadCategories again.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.StatusCategoryNativeAdListener;
import app.listeners.StatusCategoryAdLoadListener;

import app.download.aidl.AdHelper;

import app.category.CategoryListFragment;

import app.api.ApiClient;
import app.api.CategoryListResponse;
import app.api.StatusApi;
import app.api.TokenResponse;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import y4.CategoryItem;

import com.google.android.gms.ads.nativead.NativeAd;

public class S_Video_status_Main_category_Activity extends AppCompatActivity {
    public TabPagerAdapter pagerAdapter;
    public LottieAnimationView loadingAnimation;
    public ViewPager viewPager;
    public StatusApi apiService;
    /**
     * loadCategories replaces categories with a new list on each call, while allCategories is only
     * ever appended to; the pager reads allCategories.
     */
    public List<CategoryItem> categories;
    public List<CategoryItem> allCategories;
    public ImageView backButton, closeSearchButton, searchIcon;
    /**
     * Static, so the field is shared by every instance of this activity rather than owned by one.
     */
    public static EditText searchEditText;
    public FragmentManager fragmentManager;
    public TabLayout tabLayout;
    public TextView statusTitleText;
    public LinearLayout searchLayout, errorLayout, reloadLayout;
    public FrameLayout googleAdLayout;
    public NativeAdLayout facebookAdLayout;
    public TextView facebookAdText;
    public RelativeLayout mainLayout;

    private List<Object> mNativeAds = new ArrayList<Object>();

    /**
     * Binds a loaded Google native ad into the given ad view. It registers the headline, body,
     * call-to-action and icon views by id and then copies the ad's text into them. The layout must
     * hold those ids with matching widget types, because the casts to TextView and Button throw
     * otherwise.
     */
    public static void populateAdView(NativeAd googleAd, NativeAdView googleAdView) {
        googleAdView.setHeadlineView(googleAdView.findViewById(R.id.appinstall_headline1));
        googleAdView.setBodyView(googleAdView.findViewById(R.id.appinstall_body));
        googleAdView.setCallToActionView(googleAdView.findViewById(R.id.appinstall_call_to_action));
        googleAdView.setIconView(googleAdView.findViewById(R.id.appinstall_app_icon));

        ((TextView) googleAdView.getHeadlineView()).setText(googleAd.getHeadline());
        ((TextView) googleAdView.getBodyView()).setText(googleAd.getBody());
        ((Button) googleAdView.getCallToActionView()).setText(googleAd.getCallToAction());

        // An ad without an icon hides the icon view with INVISIBLE, so the view keeps its space in
        // the row instead of collapsing as GONE would.
        if (googleAd.getIcon() == null) {
            googleAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) googleAdView.getIconView()).setImageDrawable(googleAd.getIcon().getDrawable());
            googleAdView.getIconView().setVisibility(View.VISIBLE);
        }


        // The ad is handed to the view only after every asset view is registered and filled.
        googleAdView.setNativeAd(googleAd);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_video_main_category);

        // Analytics.
        BaseApp.analytics.logEvent("oncreat_online_status_act", BaseApp.sharedBundle);
        // The string is the placement key passed to AdHelper for this screen's interstitial.
        AdHelper.showInterstitialAd(this, "vi_status_act");

        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookAdText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdLayout = findViewById(R.id.frame_layout_google);

        // Both branches hide the Google and Facebook ad containers and show the Facebook text
        // view. The only difference is that with a network a Google native ad request is also
        // started.
        if (AdHelper.isNetworkAvailable(getApplicationContext())) {

            // remove all ads layouts
            googleAdLayout.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);

            // load native ad
            try {
                Context context = getApplicationContext();
                String adUnitId = AdHelper.smallNativeAdId;

                StatusCategoryAdLoadListener adLoadListener = new StatusCategoryAdLoadListener(S_Video_status_Main_category_Activity.this);

                AdLoader adLoader;
                // StatusCategoryNativeAdListener receives the loaded ad and
                // StatusCategoryAdLoadListener receives load events; both are given this activity
                // so they can reach its views.
                adLoader = new AdLoader.Builder(context, adUnitId).forNativeAd(new StatusCategoryNativeAdListener(S_Video_status_Main_category_Activity.this)).withAdListener(adLoadListener).build();
                adLoader.loadAd(new AdRequest.Builder().build());

            } catch (Exception e) {

            }


        } else {
            // remove all ads layouts
            googleAdLayout.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);
        }

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fade-in runs for 200 ms with no delay, and onBackPressed is called only from
                // the end callback, so the tap finishes its animation before the screen closes.
                YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeIn);
                builder.delay(0L);
                builder.duration(200L);
                YoYo.AnimatorCallback callback = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        onBackPressed();

                    }
                };
                builder.onEnd(callback);
                builder.playOn(view);

            }
        });
        closeSearchButton = findViewById(R.id.img_colse);
        searchEditText = findViewById(R.id.etSearch1);
        searchIcon = findViewById(R.id.img_search);
        statusTitleText = findViewById(R.id.txt_status);
        searchLayout = findViewById(R.id.lin_edit_status);


        // Opening search hides the title and the search icon and shows the search bar in their
        // place.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                searchIcon.setVisibility(View.GONE);
                statusTitleText.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);


            }
        });


        closeSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the field has text, the first tap only clears it and keeps the bar open; a
                // tap on an empty field closes the bar and brings back the title and icon.
                // Clearing the text also fires the watcher below, which empties the current page's
                // own field.
                if (searchEditText.getText().length() > 0) {

                    searchEditText.setText("");
                    searchLayout.setVisibility(View.VISIBLE);
                    statusTitleText.setVisibility(View.GONE);
                    searchIcon.setVisibility(View.GONE);


                } else {

                    searchLayout.setVisibility(View.GONE);
                    statusTitleText.setVisibility(View.VISIBLE);
                    searchIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        // The search field filters the page on screen: its text goes into that page's own box.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The checks cover the time before the categories arrive, when no adapter or
                // primary page exists yet, and a page whose own search field has not been set.
                if (pagerAdapter != null && pagerAdapter.currentFragment != null && pagerAdapter.currentFragment.pageSearchEditText != null) {
                    pagerAdapter.currentFragment.pageSearchEditText.setText(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        fragmentManager = getSupportFragmentManager();

        // UI
        errorLayout = findViewById(R.id.lin_error_layout);
        mainLayout = findViewById(R.id.rel_main);
        viewPager = findViewById(R.id.frameLayout);
        tabLayout = findViewById(R.id.tabs);
        loadingAnimation = findViewById(R.id.lottie_pb);
        reloadLayout = findViewById(R.id.lin_reload);


        // The first screen state follows connectivity: without a network, mainLayout is made
        // invisible and the error layout with its reload button is shown.
        if (BaseApp.isNetworkAvailable(getApplicationContext())) {

            mainLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

        } else {

            mainLayout.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.VISIBLE);

        }


// clicking reload button
        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload starts a new request only when a network is present; otherwise the error
                // layout stays and the main content is hidden with GONE.
                if (BaseApp.isNetworkAvailable(getApplicationContext())) {

                    // reloading categories
                    loadCategories();

                    errorLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);

                } else {

                    errorLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);

                }
            }
        });


        allCategories = new ArrayList<>();
        // apiService must exist before loadCategories runs, since that method uses it at once.
        apiService = ApiClient.getClient().create(StatusApi.class);
        categories = new ArrayList<>();
        // Retrofit's enqueue runs the requests asynchronously, so this call returns before any
        // category has been added; the tabs are built inside its response callback.
        loadCategories();

        if (categories.size() != 0) {

            // add tab
            for (int i = 0; i < categories.size(); i++) {

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(categories.get(i).name);
                // The second argument selects the new tab only when it is the first tab added.
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            }
        }

    }

    /**
     * Shows the loading animation, then chains two requests: the token request first, then the
     * categories request. A successful categories response hides the animation and builds the
     * pager; a failure shows the error layout.
     */
    public void loadCategories() {

        categories = new ArrayList<>();

        // show loading
        loadingAnimation.setVisibility(View.VISIBLE);


        // fetching data from api
        apiService.getToken().enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                // A response with no body is routed to this callback's own onFailure, so an empty
                // answer and a network error both end in the error layout.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // The token comes from the first entry of the response's data list and is sent to
                // the categories request with a Bearer prefix.
                final String token = "Bearer " + response.body().data.get(0).token;

                // loading categories
                apiService.getCategories(token).enqueue(new Callback<CategoryListResponse>() {
                    @Override
                    public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, null);
                            return;
                        }

                        // Each DTO is copied into a new CategoryItem holding its name and id, and
                        // that same item object is added to both lists.
                        for (int i = 0; i < response.body().categories.size(); i++) {

                            CategoryListResponse.CategoryDto categoryItem = response.body().categories.get(i);
                            CategoryItem item = new CategoryItem();
                            item.name = categoryItem.name;
                            item.id = categoryItem.id;
                            categories.add(item);
                            allCategories.add(item);
                        }


                        // The adapter keeps only the list; its page count is allCategories' size,
                        // not the tabCount argument.
                        pagerAdapter =
                                new TabPagerAdapter(fragmentManager, tabLayout.getTabCount(), allCategories);


                        viewPager.setAdapter(pagerAdapter);

                        // Keep the tabs in sync with page scrolling
                        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                        // Disabling loading animation
                        loadingAnimation.setVisibility(View.GONE);


                        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so
                        // each tab shows a category name.
                        tabLayout.setupWithViewPager(viewPager);
                        tabLayout.setSmoothScrollingEnabled(true);
                        pagerAdapter.notifyDataSetChanged();

                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
                                // Every scroll callback, including each small movement during a
                                // swipe, clears the text of CategoryListFragment's static
                                // searchEditText.
                                CategoryListFragment.searchEditText.setText("");
                            }

                        });


                    }

                    @Override
                    public void onFailure(Call<CategoryListResponse> call, Throwable throwable) {
                        // Both failure paths end the same way: the call is cancelled and
                        // showLoadError swaps in the error layout.
                        call.cancel();
                        showLoadError();
                    }
                });
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable throwable) {
                call.cancel();
                showLoadError();
            }
        });
    }

    /**
     * A request that failed, or answered with no body, stops the loading animation and shows the
     * error layout with its reload button.
     */
    public void showLoadError() {
        // mainLayout is made INVISIBLE rather than GONE, so it keeps its place in the layout while
        // the error layout shows.
        loadingAnimation.setVisibility(View.GONE);
        mainLayout.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Supplies one CategoryListFragment per category item. The list passed in is stored by
     * reference, so items added to it later are seen on the next count.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public List<CategoryItem> categories;

        public TabPagerAdapter(FragmentManager fm, int tabCount, List<CategoryItem> categories) {
            super(fm);


            this.categories = categories;
        }

        /**
         * The page on screen, which the search field filters.
         */
        public CategoryListFragment currentFragment;

        /**
         * The pager calls this for the page it displays, so currentFragment follows the visible
         * page. The cast holds because getItem creates only CategoryListFragment instances.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            currentFragment = (CategoryListFragment) object;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Generate title based on item position
            String categoryName = categories.get(position).name;

            return categoryName;
        }

        /**
         * Builds a fresh page for a position and puts its category id under the argument key
         * someInt. FragmentPagerAdapter reuses a fragment it has already added, so this runs only
         * for positions without one.
         */
        @Override
        public Fragment getItem(int pos) {

            // Category id
            String catId = categories.get(pos).id;

            Fragment fragment = new CategoryListFragment();
            Bundle args = new Bundle();

            // passing category id to fragment
            args.putString("someInt", catId);
            fragment.setArguments(args);

            return fragment;

        }

        @Override
        public int getCount() {
            return categories.size();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with request code 101 is passed on. The activity then reports OK as
        // its own result and closes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
