/*
 * Click handler for a page's save button. It plays a 200 ms BounceIn on the tapped view, and when
 * that ends it hands itself to SaveAnimListener, which reads the adapter and position kept here.
 */
package app.gallery;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class SaveClickListener implements View.OnClickListener {
    public final WallpaperPagerAdapter adapter;

    public final int position;

    public SaveClickListener(WallpaperPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }



    @Override
    public void onClick(View wallpaperButton) {
        YoYo.AnimationComposer builder = YoYo.with(Techniques.BounceIn);
        builder.delay(0);
        builder.duration(200);
        YoYo.AnimatorCallback callback = new SaveAnimListener(this);
        builder.onEnd(callback);
        builder.playOn(wallpaperButton);
    }
}
