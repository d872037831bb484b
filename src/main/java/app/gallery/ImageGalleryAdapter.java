/*
 * Backs a pager with one page per MediaItem in a list, and Glide loads each page's image from its
 * file path. instantiateItem inflates a page and wires its back, wallpaper, share, com.whatsapp
 * and delete buttons to listener objects that carry this adapter and the page position. Each
 * listener plays a short animation, and the action itself runs in a separate callback class when
 * the animation ends. The item list is shared by reference with the caller and with those
 * callbacks, and deleteFile removes entries from it, so getCount and later positions follow that
 * same list.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import com.evronia.download.allvideodownloader.R;
import model.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class ImageGalleryAdapter extends PagerAdapter {
    public Context context;
    /**
     * Set by WallpaperAnimationListener each time the wallpaper dialog opens, replacing any
     * earlier reference.
     */
    public Dialog wallpaperDialog;
    public LayoutInflater inflater;
    /**
     * The same list object the constructor received, so removals made here are seen by the caller
     * too.
     */
    public ArrayList<MediaItem> items;
    /**
     * These view fields are overwritten on every instantiateItem call, so they hold the views of
     * the most recently built page.
     */
    public TextView nameText;
    public ImageView backButton;
    public ImageView wallpaperButton, shareButton, deleteButton, whatsappButton;

    // Creates the page view for the given position and adds it to the container
    @Override 
    @SuppressLint({"NewApi"})
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly below and is
        // returned as the page key.
        View itemView = this.inflater.inflate(R.layout.s_item_image_save, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        nameText = (TextView) itemView.findViewById(R.id.txt_name);
        // Glide loads asynchronously from the item's file path, and position must be a valid index
        // into items.
        Glide.with(context).load(items.get(position).path).into(imageView);

        nameText.setText(items.get(position).name);
        container.addView(itemView);

        backButton = itemView.findViewById(R.id.img_back);
        // Back finishes the host activity, and the cast throws ClassCastException unless context
        // is an Activity.
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Activity) ImageGalleryAdapter.this.context).finish();
                    }
                });

        wallpaperButton = itemView.findViewById(R.id.img_wallapaper);
        shareButton = itemView.findViewById(R.id.img_btn_share);
        deleteButton = itemView.findViewById(R.id.img_btn_delete);
        whatsappButton = itemView.findViewById(R.id.img_wp);

        // Each listener captures this page's position at build time. DeleteClickListener is a
        // top-level class, while the other three are inner classes of this adapter.
        wallpaperButton.setOnClickListener(new WallpaperClickListener(this,position));
        shareButton.setOnClickListener(new ShareClickListener(this,position));
        whatsappButton.setOnClickListener(new WhatsappClickListener(this,position));
        deleteButton.setOnClickListener(new DeleteClickListener(this,position));

        // The inflated root is the key the pager passes back to destroyItem and isViewFromObject.
        return itemView;
    }

    /**
     * Deletes the file at str, and only if File.delete succeeds does it remove index i from items
     * and show a success toast. A failed delete shows a failure toast and leaves the list intact,
     * and a missing file does nothing. Example: with three items and i = 1, success leaves two
     * items, and the old index 2 is now index 1. The pager is not notified here, so callers call
     * notifyDataSetChanged.
     */
    @SuppressLint({"WrongConstant"})
    public void deleteFile(String str, int i) {
        File file = new File(str);
        if (file.exists()) {
            if (file.delete()) {
                this.items.remove(i);
                Toast.makeText(this.context, "Delete Successfully", Toast.LENGTH_SHORT).show();
                System.out.println("file Deleted :" + str);
                return;
            }
            Toast.makeText(this.context, "Delete Failed", Toast.LENGTH_SHORT).show();
            System.out.println("file not Deleted :" + str);
        }
    }

    /**
     * Several callbacks cast context to Activity, so with any other Context those buttons throw
     * ClassCastException.
     */
    public ImageGalleryAdapter(Context context, ArrayList<MediaItem> arrayList) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = arrayList;
    }

    /** Redraws the pages after the list changed; the viewer calls it after a delete. */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    // Removes the page view from the container
    @Override 
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The root of s_item_image_save must be a RelativeLayout, or this cast and the one in
        // isViewFromObject throw ClassCastException.
        viewGroup.removeView((RelativeLayout) obj);
    }

    // Number of pages
    @Override 
    public int getCount() {
        // Read live from the shared list, so removals show up on the next notifyDataSetChanged.
        return this.items.size();
    }

    // Whether the view is the page represented by the object
    @Override 
    public boolean isViewFromObject(View view, Object obj) {
        // Identity comparison: a page matches only the exact root view that instantiateItem
        // returned for it.
        return view == ((RelativeLayout) obj);
    }

    /**
     * Decodes the file at str into an ARGB_8888 bitmap and returns null when any exception occurs,
     * such as a missing file. BitmapFactory can also return null for data it cannot decode.
     */
    public Bitmap decodeBitmap(String str) {
        Bitmap decodeStream;
        try {
            File file = new File(str);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            decodeStream = BitmapFactory.decodeStream(new FileInputStream(file), null, options);
        } catch (Exception e) {
            e.printStackTrace();
            decodeStream = null;
        }
        return decodeStream;
    }

    /**
     * Carries the adapter and position for WallpaperAnimationListener, which reads both once the
     * animation ends.
     */
    public class WallpaperClickListener  implements View.OnClickListener {
        public final ImageGalleryAdapter adapter;
        public final int position;
        public WallpaperClickListener(ImageGalleryAdapter imageGalleryAdapter, int position)
        {
            this.adapter = imageGalleryAdapter;
            this.position = position;
        }

        // Plays the click animation, then opens the wallpaper dialog
        @Override
        public void onClick(View view)
        {
            // BounceIn runs for 200 ms with no delay, and the dialog opens only from the onEnd
            // callback.
            Techniques technique = Techniques.BounceIn;
            YoYo.AnimationComposer animationBuilder = YoYo.with(technique);
            animationBuilder.delay(0L);
            animationBuilder.duration(200L);
            YoYo.AnimatorCallback animatorListener = new WallpaperAnimationListener(this);
            animationBuilder.onEnd(animatorListener);
            animationBuilder.playOn(view);
        }
    }

    public class ShareClickListener  implements View.OnClickListener
    {
        public final ImageGalleryAdapter adapter;
        public final int position;
        public ShareClickListener(ImageGalleryAdapter imageGalleryAdapter, int position)
        {
            this.adapter = imageGalleryAdapter;
            this.position = position;
        }

        // Plays the click animation, then shares the image
        @Override
        public void onClick(View view)
        {
            Techniques technique = Techniques.BounceIn;
            YoYo.AnimationComposer animationBuilder = YoYo.with(technique);
            animationBuilder.delay(0L);
            animationBuilder.duration(200L);
            // The share intent is built only in the onEnd callback, after the 200 ms bounce.
            YoYo.AnimatorCallback animatorListener = new ShareAnimationListener(this);
            animationBuilder.onEnd(animatorListener);
            animationBuilder.playOn(view);
        }
    }

    public class WhatsappClickListener  implements View.OnClickListener
    {
        public final ImageGalleryAdapter adapter;
        public final int position;
        public WhatsappClickListener(ImageGalleryAdapter imageGalleryAdapter, int position)
        {
            this.adapter = imageGalleryAdapter;
            this.position = position;
        }

        // Plays the click animation, then shares the image to WhatsApp
        @Override
        public void onClick(View view)
        {
            Techniques technique = Techniques.BounceIn;
            YoYo.AnimationComposer animationBuilder = YoYo.with(technique);
            animationBuilder.delay(0L);
            animationBuilder.duration(200L);
            // The installed-package check and the send happen only in the onEnd callback, after
            // the 200 ms bounce.
            YoYo.AnimatorCallback animatorListener = new WhatsappAnimationListener(this);
            animationBuilder.onEnd(animatorListener);
            animationBuilder.playOn(view);
        }
    }
}
