package app.category;

import android.view.View;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;

/**
 * Only onAdImpression does anything: it hides the placeholder text. The other callbacks are empty.
 */
public class BannerAdListener extends com.google.android.gms.ads.AdListener {
  public final S_TabFragment fragment;

  public BannerAdListener(S_TabFragment tabFragment) {this.fragment = tabFragment;}

  @Override
  public void onAdClosed() {
  }

  @Override
  public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
  }

  @Override
  public void onAdImpression() {
    fragment.text_view_facebook_native_banner_samll.setVisibility(View.GONE);
  }

  @Override
  public void onAdLoaded() {
  }
}
