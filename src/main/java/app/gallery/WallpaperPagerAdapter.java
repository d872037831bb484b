/*
 * Pages through a list of MediaItem images in a ViewPager and wires each page's back,
 * lin_wallpaper, share, save and lin_wp views. Each of them plays a short animation first and acts
 * when it ends, through listener classes that read this adapter's context, wallpapers list and the
 * page's position. Saving goes through copyFileOrDir and copyFile, which copy the file, notify the
 * media scanner and local receivers, and may offer showRateDialog based on a random roll and
 * stored flags. Several view fields are overwritten by each instantiateItem call, so they point at
 * the most recently created page.
 */
package app.gallery;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import com.evronia.download.allvideodownloader.R;
import app.download.aidl.AdHelper;
import model.MediaItem;
import util.ResourceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Random;

public class WallpaperPagerAdapter extends PagerAdapter {
    /**
     * Static, so it is shared by every adapter instance; instantiateItem reassigns it to the
     * button of the last created page.
     */
    public static ImageView downloadButton;
    public static ImageView shareButton;
    /**
     * Static rating-prompt state that copyFile checks after each successful copy: 1 allows the
     * random prompt, and 2 is moved to 3 there.
     */
    public static int rateState = 1;
    public LinearLayout wallpaperLayout;
    public Context context;
    /**
     * Set by ShowDialogListener each time the lin_wallpaper dialog opens.
     */
    public Dialog dialog;
    public ImageView backButton;
    public TextView nameText;
    public LayoutInflater inflater;
    public ArrayList<MediaItem> wallpapers;
    public LinearLayout wpLayout;



    public WallpaperPagerAdapter(Context context, ArrayList<MediaItem> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
        // The inflater comes from the given context and is reused for every page.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its object only when it is the very view returned from instantiateItem.
        return view == ((RelativeLayout) object);
    }
    
    @Override
    @SuppressLint({"NewApi"})
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view can be added explicitly below and returned
        // as the page key that isViewFromObject matches.
        View itemView = this.inflater.inflate(R.layout.s_item_image, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        backButton = (ImageView) itemView.findViewById(R.id.img_back);
        this.backButton.setOnClickListener(new BackClickListener());
        nameText = (TextView) itemView.findViewById(R.id.txt_name);
        wpLayout = (LinearLayout) itemView.findViewById(R.id.lin_wp);
        LinearLayout shareLayout = (LinearLayout) itemView.findViewById(R.id.lin_share);
        LinearLayout downloadLayout = (LinearLayout) itemView.findViewById(R.id.lin_download);
        wallpaperLayout = (LinearLayout) itemView.findViewById(R.id.lin_wallpaper);
    
        // Glide loads the image asynchronously from the item's path string into the page.
        Glide.with(this.context).load(this.wallpapers.get(position).path).into(imageView);
        this.nameText.setText(this.wallpapers.get(position).name);
        container.addView(itemView);
        this.shareButton = (ImageView) itemView.findViewById(R.id.img_btn_share);
        // Each listener captures this adapter and position, so a later click acts on whatever item
        // sits at that index in wallpapers at click time.
        this.wallpaperLayout.setOnClickListener(new WallpaperClickListener(this,position));
        this.wpLayout.setOnClickListener(new WhatsappClickListener(this,position));
        this.shareButton.setOnClickListener(new ShareClickListener(this,position));
        this.downloadButton = (ImageView) itemView.findViewById(R.id.img_btn_download);
        downloadButton.setOnClickListener(new SaveClickListener(this,position));
        return itemView;
    }
    
    /**
     * Back fades the tapped view in over 200 ms and then finishes the hosting activity; the
     * context must be an Activity.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(final View view) {
            YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeIn);
            builder.delay(0);
            builder.duration(200);
            YoYo.AnimatorCallback callback = new YoYo.AnimatorCallback() {
                @Override
                public void call(Animator animator) {
                    ((Activity) WallpaperPagerAdapter.this.context).finish();
                }
            };
            builder.onEnd(callback);
            builder.playOn(view);
        }
    }

    @Override
    public int getCount() {
        // The page count reads the list directly; after wallpapers changes, notifyDataSetChanged
        // must be called before the pager sees it.
        return this.wallpapers.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object must be the RelativeLayout root instantiateItem returned, or the cast fails.
        container.removeView((RelativeLayout) object);
    }
    
    /**
     * Copies src over dst, first creating missing parent folders and dst itself. On success it
     * shows a toast, refreshes the pager, may offer the rating dialog, asks the media scanner to
     * index dst and broadcasts TAG_REFRESH_Image locally. Failures while opening or copying are
     * printed, not thrown; only a failure of createNewFile escapes to the caller.
     */
    @SuppressLint("WrongConstant")
    public void copyFile(File src, File dst) {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            try {
                dst.createNewFile();
            } catch (IOException e) {
                // passed on to the caller unchanged
                throw sneakyThrow(e);
            }
        }
        FileChannel inChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            FileChannel outChannel = new FileOutputStream(dst).getChannel();
            // The output stream truncates dst on opening, and transferFrom writes src's full size
            // from position 0, so dst ends as a byte copy of src.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            Toast.makeText(this.context, "Image Save Successfully", Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
            
            
            if (rateState == 1) {
                Random r = new Random();
                // roll is 0 to 30. The dialog appears for even rolls, 16 of 31, and only if not
                // yet rated and rateDeclined is unset.
                int roll = r.nextInt(31 - 0) + 0;
                SharedPreferences sp = this.context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                if (roll % 2 == 0 && !sp.getBoolean("rate", false) && !AdHelper.rateDeclined) {
                    showRateDialog();
                }
            }
            if (rateState == 2) {
                rateState = 3;
            }


            try {
                // The scan broadcast has its own guard, so a failure here does not skip the local
                // refresh and the channel closing below.
                this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(dst)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("TAG_REFRESH_Image"));
            inChannel.close();
            outChannel.close();
        } catch (Throwable th) {
            // If inChannel was opened it is closed; an error from that close replaces the original
            // failure in the printed trace.
            Throwable failure = th;
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (Throwable closeError) {
                    failure = closeError;
                }
            }
            failure.printStackTrace();
        }
    }

    /**
     * Rethrows any Throwable without a throws clause. T is inferred as RuntimeException at the
     * call site, but the cast is erased, so the original exception, such as an IOException,
     * propagates as is. Nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    /**
     * Copies a file or a whole directory tree into toPath and keeps the source's own name. For a
     * directory, each child recurses with dest as its new target: path /a/b holding c.jpg, with
     * toPath /d, calls copyFileOrDir("/a/b/c.jpg", "/d/b"), which copies to /d/b/c.jpg. Any
     * exception is caught and printed, including an IOException rethrown from copyFile and a null
     * list() on an unreadable folder.
     */
    public void copyFileOrDir(String path, String toPath) {
        try {
            File source = new File(path);
            File dest = new File(toPath, source.getName());
            if (source.isDirectory()) {
                for (String file : source.list()) {
                    copyFileOrDir(new File(source, file).getPath(), dest.getPath());
                }
                return;
            }
            copyFile(source, dest);
            try {
                this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(dest)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Decodes the file at imageFile into an ARGB_8888 bitmap. It returns null if the file cannot
     * be opened, or if decodeStream cannot decode the data.
     */
    public Bitmap decodeBitmap(String imageFile) {
        Bitmap bitmap = null;
        try {
            File file = new File(imageFile);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Opens a rating dialog with rate, share and cancel actions. The rating bar writes the chosen
     * star count into AdHelper.starRating, which the rate button reads. Pressing rate also stores
     * rate=true in my_pref, the flag copyFile checks before offering the dialog again.
     */
    public void showRateDialog() {
        final Dialog rateDialog = new Dialog(this.context);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.setContentView(R.layout.dialog_rate_us);
        final SharedPreferences.Editor editor = this.context.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();

        RatingBar ratebar = rateDialog.findViewById(R.id.dialogRatingBar);
        ratebar.setNumStars(5);
        // The dialog cannot be closed by back or an outside touch, so it closes through its
        // buttons.
        rateDialog.setCancelable(false);
        rateDialog.show();
        final Button ratenowbutton = (Button) rateDialog.findViewById(R.id.tvRateNow);
        Button ratecancelbutton = (Button) rateDialog.findViewById(R.id.tvRateCancel);
        Button rateShareButton = rateDialog.findViewById(R.id.tvshare);
        ratenowbutton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                editor.putBoolean("rate", true);
                // commit writes synchronously, so the flag is stored before the store opens.
                editor.commit();

                // starRating holds the last star count from the bar below. Both branches open the
                // store and differ only in the toast text and its order.
                if (AdHelper.starRating > 3) {
                    Toast.makeText(WallpaperPagerAdapter.this.context, "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
                    Uri localUri = Uri.parse("market://details?id=" + WallpaperPagerAdapter.this.context.getPackageName());
                    Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
                    // The store page opens without history, as its own document in a separate
                    // task, so returning does not land back on it.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        WallpaperPagerAdapter.this.context.startActivity(localIntent);
                    } catch (ActivityNotFoundException localActivityNotFoundException) {
                        // If no app handles market: links, the same listing opens as a web URL.
                        WallpaperPagerAdapter.this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + WallpaperPagerAdapter.this.context.getPackageName())));
                    }
                    rateDialog.cancel();
                }


                if (AdHelper.starRating <= 3) {
                    Uri localUri = Uri.parse("market://details?id=" + WallpaperPagerAdapter.this.context.getPackageName());
                    Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        WallpaperPagerAdapter.this.context.startActivity(localIntent);
                    } catch (ActivityNotFoundException localActivityNotFoundException) {
                        WallpaperPagerAdapter.this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + WallpaperPagerAdapter.this.context.getPackageName())));
                    }
                    Toast.makeText(WallpaperPagerAdapter.this.context, "Thanks For Rating", Toast.LENGTH_SHORT).show();
                    rateDialog.cancel();
                }


            }
        });
        rateShareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                rateDialog.cancel();
                // The dialog closes first, then the plain-text share of the store link opens; any
                // failure is silently ignored.
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    String shareSubject = ResourceUtil.getString(R.string.app_name) + "\n";
                    String shareMessage = "All Video Downloader is very fast and easy.\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + WallpaperPagerAdapter.this.context.getPackageName();
                    shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);
                    shareIntent.putExtra("android.intent.extra.SUBJECT", shareSubject);

                    WallpaperPagerAdapter.this.context.startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });


        ratecancelbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sets rateDeclined, which copyFile checks, so the dialog is not offered while the
                // flag stays set.
                AdHelper.rateDeclined = true;
                rateDialog.cancel();
            }
        });
        ratebar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float arg1, boolean b) {
                // The cast truncates: 3.5 stars becomes 3, which takes the lower-rating branch of
                // the rate button.
                AdHelper.starRating = (int) ratingBar.getRating();
            }
        });
        rateDialog.show();
    }
}
