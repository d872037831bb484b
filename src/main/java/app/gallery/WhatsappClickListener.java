/*
 * Click handler for a page's lin_wp view. It plays a 200 ms BounceIn on the tapped view and passes
 * itself to WhatsappShareListener when the animation ends; the adapter and position kept here
 * identify the file.
 */
package app.gallery;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class WhatsappClickListener implements View.OnClickListener {
    public final WallpaperPagerAdapter adapter;

    public final int position;

    public WhatsappClickListener(WallpaperPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View wallpaperButton) {
        YoYo.AnimationComposer builder = YoYo.with(Techniques.BounceIn);
        builder.delay(0);
        builder.duration(200);
        YoYo.AnimatorCallback callback = new WhatsappShareListener(this);
        builder.onEnd(callback);
        builder.playOn(wallpaperButton);
    }
}
