package app.category;

import android.view.View;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;

/**
 * Only f does anything: it hides the placeholder text. The other callbacks are empty.
 */
public class BannerAdListener extends p7.c {
  public final S_TabFragment fragment;

  public BannerAdListener(S_TabFragment tabFragment) {this.fragment = tabFragment;}

  @Override
  public void b() {
  }

  @Override
  public void c(p7.m_2 error) {
  }

  @Override
  public void f() {
    fragment.text_view_facebook_native_banner_samll.setVisibility(View.GONE);
  }

  @Override
  public void g() {
  }
}
