/*
 * Copies each rating bar change into the static AdHelper.starRating, truncated to a whole number
 * (4.5 stars becomes 4), for RateClickListener to read.
 */
package app.category;

import android.widget.RatingBar;

import app.download.aidl.AdHelper;

public class RatingListener implements RatingBar.OnRatingBarChangeListener {
    public RatingListener(CategoryListFragment categoryListFragment) {
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        AdHelper.starRating = (int) ratingBar.getRating();
    }
}
