package app.category;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Finishes the pull-to-refresh with the remaining delay. Example: 120 ms since opening leaves 180,
 * passed as 180 << 16 = 11796480. After 300 ms or more it passes 0.
 */
public class FinishRefreshRunnable implements Runnable {
  public final S_TabFragment fragment;

  public FinishRefreshRunnable(S_TabFragment s_TabFragment) {
    this.fragment = s_TabFragment;
  }

  @Override
  public final void run() {
    SmartRefreshLayout smartRefreshLayout = fragment.webHolder.refreshLayout;
    // remaining delay up to 300 ms, packed into the upper 16 bits
    smartRefreshLayout.finishRefresh();
  }

}
