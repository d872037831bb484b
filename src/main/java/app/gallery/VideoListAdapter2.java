/*
 * Lists saved videos and images in a RecyclerView and lets the user share a file or copy it into
 * the app's download folder. Binding decides which button a row shows by checking whether a file
 * of the same name already sits in AdHelper.downloadPath, and a completed copy triggers a rebind
 * so the row switches from download to share. A successful copy may also open a rate-us dialog,
 * whose outcome is kept in the "my_pref" preferences and in static AdHelper fields. Tapping a row
 * opens S_wp_video_Activity with the whole list and the tapped position.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.evronia.download.allvideodownloader.Activity.S_wp_video_Activity;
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

public class VideoListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Held by reference, so changes made by the caller show after a notify call.
     */
    public ArrayList<MediaItem> videos;
    public Context context;

    /**
     * Holds one row's views and the share, save and copy logic that runs for that row.
     */
    public class VideoViewHolder  extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnailView;
        public ImageView shareButton;
        public ImageView downloadButton;

        public VideoViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txt_title);
            thumbnailView =  view.findViewById(R.id.imageView);
            shareButton =  view.findViewById(R.id.img_btn_share);
            // Reads the item at the holder's current adapter position at click time, so it stays
            // correct after items move.
            shareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MediaItem video = videos.get(getAdapterPosition());
                    Intent shareIntent = null;

                    // Only paths ending in .mp4 or .jpg are shared, as video/mp4 or image/jpg, and
                    // any other ending makes the tap do nothing.
                    if (video.path.endsWith(".mp4")) {
                        // FileProvider needs this authority, the package name plus
                        // ".fileProvider", to match a provider declared in the manifest, or
                        // getUriForFile throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider",
                                new File(video.path));

                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/mp4");
                        String appName = AdHelper.appName;
                        String text = "All Video Downloader is very fast and easy.\n";
                        String text1 = text + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text1);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,appName);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The chooser lets the user pick the receiving app, and the store link
                        // text and app name travel with the file.
                        context.startActivity(Intent.createChooser(shareIntent, "Share Video"));

                    } else if (video.path.endsWith(".jpg")) {
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider",
                                new File(video.path));

                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpg");
                        String packagename = "All Video Downloader is very fast and easy.\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
                        shareIntent.putExtra("android.intent.extra.TEXT", packagename);
                        String appName = AdHelper.appName;
                         shareIntent.putExtra(Intent.EXTRA_SUBJECT,appName);
                         shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        context.startActivity(Intent.createChooser(shareIntent, "Share Video"));

                    }


                }
            });
            // onBindViewHolder sets its own click listener on this button on every bind, replacing
            // the one set here.
            downloadButton = (ImageView) view.findViewById(R.id.img_btn_download);

            downloadButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MediaItem video = videos.get(getAdapterPosition());
                    String path = "";
                    // Only type 0 items get the download folder as their target, and other types
                    // pass an empty output path to saveVideo.
                    if (video.type == 0) {
                        path = AdHelper.downloadPath;
                    }

                    saveVideo(video.path, path);

                }
            });

        }

        @SuppressLint("WrongConstant")
        public void copyFile(File src, File dst) {
            if (!dst.getParentFile().exists()){
                dst.getParentFile().mkdirs();
            }
            if (!dst.exists()) {
                try {
                    // An IOException here is rethrown unchecked before the inner try, so it
                    // escapes copyFile and is caught by saveVideo.
                    dst.createNewFile();
                } catch (IOException e1) {
                    throw new RuntimeException(e1);
                }
            }
            try {
                FileChannel channelSrc = new FileInputStream(src).getChannel();
                try {
                    FileChannel channelDst = new FileOutputStream(dst).getChannel();
                    // Copies channelSrc.size() bytes starting at position 0 of the destination,
                    // which is the whole source file.
                    channelDst.transferFrom(channelSrc, 0, channelSrc.size());
                    Toast.makeText(context, "Video Saved successfully", Toast.LENGTH_SHORT).show();

                    Random rand = new Random();
                    // nextInt(31) yields 0 to 30, and 16 of those 31 values are even, so about
                    // half of the saves consider the dialog.
                    int n = rand.nextInt(31);

                    SharedPreferences pref=context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);


                    if (n % 2 == 0)
                    {   boolean rate =pref.getBoolean("rate",false);
                        // "rate" becomes true only through the rate-now button in showRateDialog();
                        // after that the dialog is not offered from here again.
                        if (rate == false)
                        {
                            // rateDeclined is a static flag set by the cancel button, so one
                            // cancel stops the dialog for the rest of the process.
                            if(!AdHelper.rateDeclined) {
                                showRateDialog();
                            }
                        }
                    }

                    // Hides the button at once, and the rebind that follows notifyDataSetChanged
                    // then shows share instead because the copied file now exists.
                    downloadButton.setVisibility(View.GONE);

                    channelSrc.close();
                    channelDst.close();
                } finally {
                    if (channelSrc != null) {
                        channelSrc.close();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        /**
         * Copies one file into outputPath under its own name, or copies a directory recursively.
         * For example, an input folder /in/clips holding a.mp4 with output /out is copied to
         * /out/clips/a.mp4. After each single-file copy it asks the media scanner to index the new
         * file so gallery apps list it.
         */
        public void saveVideo(String inputPath, String outputPath) {
            try {
                File file = new File(inputPath);
                File file2 = new File(outputPath, file.getName());
                if (file.isDirectory()) {
                    String[] children = file.list();
                    for (String saveFile : children) {
                        saveVideo(new File(file, saveFile).getPath(), file2.getPath());
                    }
                    return;
                }
                copyFile(file, file2);
                try {

                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                    String downloadpath=AdHelper.downloadPath;
                    String appName=AdHelper.appName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Glide.with(context).load(videos.get(position).path).into(((VideoViewHolder) holder).thumbnailView);
        ((VideoViewHolder) holder).titleView.setText(videos.get(position).name);


        String sdcard = Environment.getExternalStorageDirectory().getPath();

        String appName = AdHelper.appName;
        try {
            // Plain string concatenation, so AdHelper.downloadPath must end with a separator:
            // "/x/Dl/" plus "a.mp4" checks /x/Dl/a.mp4.
            String downloadpath = AdHelper.downloadPath + videos.get(position).name;
            File file = new File(downloadpath);
            // An existing copy shows only share, and a missing one shows only download.
            if (file.exists()) {
                ((VideoViewHolder) holder).shareButton.setVisibility(View.VISIBLE);
                ((VideoViewHolder) holder).downloadButton.setVisibility(View.GONE);

            } else {
                ((VideoViewHolder) holder).shareButton.setVisibility(View.GONE);
                ((VideoViewHolder) holder).downloadButton.setVisibility(View.VISIBLE);

            }
        }
        catch (Exception e){
        }


        ((VideoViewHolder) holder).titleView.setSelected(true);
        ((VideoViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            // Uses the position captured at bind time, not the holder's current position, and
            // sends the whole list as the extra "arraylist2". Because ArrayList goes through the
            // Serializable overload, MediaItem must be serializable. The type is sent as a string,
            // and "atype" is always "1".
            public void onClick(View v) {
                MediaItem video = videos.get(position);
                Intent i = new Intent(context, S_wp_video_Activity.class);
                i.putExtra("arraylist2", videos);
                i.putExtra("pos", position);
                i.putExtra("video", video.path);
                i.putExtra("type", ""+video.type);
                i.putExtra("atype", "1");
                context.startActivity(i);
            }
        });


        ((VideoViewHolder) holder).downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves the bound item like the holder's own listener does, then rebinds every row
                // so the existence check in this method flips the row to share.
                MediaItem video = videos.get(position);
                String path = "";
                if (video.type == 0) {
                    path = AdHelper.downloadPath;
                }
                ((VideoViewHolder)holder).saveVideo(video.path, path);
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row keeps the layout params from its
        // XML.
        return new VideoListAdapter2.VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.s_item_videos, parent, false));
    }

    public VideoListAdapter2(Context mContext, ArrayList<MediaItem> values) {
        videos = values;
        context = mContext;

    }

    /**
     * Builds and shows the rate dialog. It is not cancelable, so only its three buttons close it:
     * rate now stores "rate" and opens the store listing, share sends a text link, and cancel sets
     * AdHelper.rateDeclined.
     */
    public void showRateDialog() {

        final SharedPreferences preferences = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);

        final RatingBar dialogRatingBar;
        Button tvRateNow,tvRateCancel,shareRate;
        final Dialog dialog;

        final SharedPreferences.Editor editor = preferences.edit();
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rate_us);

        dialogRatingBar = (RatingBar) dialog.findViewById(R.id.dialogRatingBar);
        dialogRatingBar.setNumStars(5);

        dialog.setCancelable(false);
        dialog.show();

        tvRateNow = (Button) dialog.findViewById(R.id.tvRateNow);
        shareRate = (Button) dialog.findViewById(R.id.tvshare);
        tvRateCancel = (Button) dialog.findViewById(R.id.tvRateCancel);

        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // commit writes synchronously, so the flag is stored before the store opens.
                editor.putBoolean("rate", true);
                editor.commit();


                // starRating holds the last star count from the bar (0..5). Above 3 shows the
                // good-rating toast; both branches open the store listing.
                if (AdHelper.starRating >3)
                {
                    Toast.makeText(context, "Thanks For Good Rating", Toast.LENGTH_SHORT).show();


                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store activity out of the back stack, and NEW_DOCUMENT
                    // with MULTIPLE_TASK opens it in its own task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        context.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // Devices without an app for the market scheme open the web listing
                        // instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }

                    dialog.cancel();

                }


                if (AdHelper.starRating <=3)
                {
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        context.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                    Toast.makeText(context, "Thanks For Rating", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }


            }
        });

        shareRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                try {
                    // The dialog is already closed here, and any exception from building or
                    // starting the share is swallowed.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String appname = ResourceUtil.getString(R.string.app_name) + "\n";
                    String content = "All Video Downloader is very fast and easy.\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, content);
                    share.putExtra(Intent.EXTRA_SUBJECT, appname);
                    context.startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        tvRateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.rateDeclined = true;
                dialog.cancel();

            }
        });

        dialogRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Truncates the float rating, so 3.5 stars becomes 3, which counts as not good in
                // the rate-now check.
                AdHelper.starRating = (int)ratingBar.getRating();
            }
        });
        dialog.show();

    }
}
