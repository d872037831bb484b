/*
 * Copies every rating bar change into AdHelper.starRating, which RateDialogClickListener reads
 * when the rate button is pressed.
 */
package app.category;

import android.widget.RatingBar;

import app.download.aidl.AdHelper;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public RatingChangeListener(S_TabFragment tabFragment) {
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        // The cast truncates, so 3.5 stars is stored as 3.
        AdHelper.starRating = (int) ratingBar.getRating();
    }
}
