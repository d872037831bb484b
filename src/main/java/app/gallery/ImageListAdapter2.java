/*
 * Backs a RecyclerView list of media items, where each row shows a Glide thumbnail, a scrolling
 * title, and either a download or a share button. Which button shows depends on whether a file
 * with the item's name already exists under AdHelper.downloadPath. Tapping the thumbnail opens
 * S_Wp_image_Activity; download runs copyToDirectory, which walks directories down to copyFile and
 * then asks the media scanner to index each copy. After a successful copy, copyFile refreshes the
 * list so the row switches to share, and may show the rate dialog, whose choices are kept in the
 * "my_pref" preferences and AdHelper's static fields. Share sends the file through the app's
 * FileProvider.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import app.download.aidl.AdHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evronia.download.allvideodownloader.Activity.S_Wp_image_Activity;
import com.evronia.download.allvideodownloader.R;
import model.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Random;

import util.ResourceUtil;

public class ImageListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list itself, so rows follow any later change to it once
     * notifyDataSetChanged runs.
     */
    public ArrayList<MediaItem> items;
    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String imagePath = items.get(position).path;
        RequestBuilder<Drawable> requestBuilder1 = Glide.with(this.context).load(imagePath);

        final RequestBuilder<Drawable> requestBuilder = requestBuilder1;

        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder.
        final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        requestBuilder.into(imageViewHolder.imageView);
        ((ImageViewHolder) holder).titleView.setText(items.get(position).name);
        ((ImageViewHolder) holder).titleView.setSelected(true);
       try {
            // The name is appended straight to downloadPath, so a match needs downloadPath to end
            // with a separator, e.g. "/x/Saved/" + "a.jpg". Both branches set both buttons because
            // a recycled holder still carries the previous row's visibility; if this throws, the
            // buttons stay as they were.
            String path = new StringBuilder().append(AdHelper.downloadPath).append(items.get(position).name).toString();
            if (new File(path).exists()) {
                ((ImageViewHolder) holder).downloadButton.setVisibility(View.GONE);
                ((ImageViewHolder) holder).shareButton.setVisibility(View.VISIBLE);
            }else {
                ((ImageViewHolder) holder).downloadButton.setVisibility(View.VISIBLE);
                ((ImageViewHolder) holder).shareButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                MediaItem mi=items.get(position);
                Intent i = new Intent(context, S_Wp_image_Activity.class);
                // The viewer gets the bound position, the file path, the type as text and a fixed
                // "atype" of "1".
                i.putExtra("positionnn", position);
                i.putExtra("image", mi.path);
                i.putExtra("type", mi.type+"");
                i.putExtra("atype", "1");
                context.startActivity(i);
            }
        });
        // This replaces the listener set in ImageViewHolder's constructor, since a view keeps one
        // click listener. The added notifyDataSetChanged rebinds the rows so the copied item shows
        // share instead of download.
        imageViewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                MediaItem mi=items.get(position);
                String folder_main = "";

            // Only type 0 gets a target folder; any other type passes an empty folder string on to
            // copyToDirectory.
            if (mi.type==0){
                    folder_main = AdHelper.downloadPath;
                }
                copyToDirectory(mi.path, folder_main);
                notifyDataSetChanged();
            }
        });
        imageViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                MediaItem mi=items.get(position);
                // The suffix test is case-sensitive, and a path ending in anything but ".jpg" or
                // ".mp4" does nothing on tap.
                if (mi.path.endsWith(".jpg")) {
                    shareMedia("image/jpg", mi.path);
                } else if (mi.path.endsWith(".mp4")) {
                    shareMedia("video/mp4", mi.path);
                }
            }
        });
    }

    /**
     * Copies one file by first creating the parent folders and an empty target, then moving
     * source.size() bytes from position 0 through FileChannel.transferFrom. An IOException while
     * creating the target escapes unchecked through sneakyThrow to copyToDirectory's catch; any
     * failure during the copy is only printed.
     */
    @SuppressLint("WrongConstant")
    public void copyFile(File sourceFile, File destFile) {
        try {
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }

            if (!destFile.exists()) {
                destFile.createNewFile();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
            Toast.makeText(context, "Image Saved successfully", Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
            // nextInt(21) yields 0 to 20, of which 11 values are even, so each save prompts with
            // odds 11/21. That happens only while "rate" is not stored and rateDeclined is unset.
            int randomNumber = new Random().nextInt(21) + 0;
            SharedPreferences pref1 = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
            // Now and then ask for a rating after a successful save
            if (randomNumber % 2 == 0 && !pref1.getBoolean("rate", false)) {
                int rating = AdHelper.starRating;
                if (!AdHelper.rateDeclined) {
                    showRateDialog();
                }
            }
            // On the success path both channels close here; the catch below closes whichever were
            // opened, and a failure while closing replaces the throwable that gets printed.
            source.close();
            destination.close();
        } catch (Throwable th) {
            try {
                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }
            } catch (Throwable th2) {
                th = th2;
            }
            th.printStackTrace();
        }
    }

    public ImageListAdapter2(Context context, ArrayList<MediaItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.s_wp_item_pictures, parent, false));
    }

    /**
     * Looks up the row's views and wires default share and download handlers that read the item by
     * getAdapterPosition; onBindViewHolder replaces both handlers for every bound row.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, shareButton, downloadButton;
        public TextView titleView;


        public ImageViewHolder(View convertView) {
            super(convertView);
            this.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            this.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            this.shareButton = (ImageView) convertView.findViewById(R.id.img_btn_share);
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    MediaItem mi=ImageListAdapter2.this.items.get(getAdapterPosition());
                    if (mi.path.endsWith(".jpg")) {
                    ImageListAdapter2.this.shareMedia("image/jpg", mi.path);
                } else if (mi.path.endsWith(".mp4")) {
                    ImageListAdapter2.this.shareMedia("video/mp4", mi.path);
                }
            }
        });
            this.downloadButton = (ImageView) convertView.findViewById(R.id.img_btn_download);
            this.downloadButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                MediaItem mi=ImageListAdapter2.this.items.get(getAdapterPosition());
                String folder_main = "";
                if (mi.type==0) {
                    folder_main = AdHelper.downloadPath;
                }
                ImageListAdapter2.this.copyToDirectory(mi.path, folder_main);
            }
        });

        }
    }


    /**
     * For a directory, copies each child into targetDirectory/<directory name>, so the tree is
     * mirrored: /a/pics/x.jpg with target /d becomes /d/pics/x.jpg. For a file, calls copyFile,
     * which creates the missing folders, and then broadcasts MEDIA_SCANNER_SCAN_FILE so gallery
     * apps index the copy. Errors are printed, not passed to the caller.
     */
    public void copyToDirectory(String sourceFilePath, String targetDirectory) {
        try {
            File sourceFile = new File(sourceFilePath);
            File destinationFile = new File(targetDirectory, sourceFile.getName());

            if (sourceFile.isDirectory()) {
                // If list() returns null, the resulting exception lands in the outer catch and is
                // only printed.
                for (String fileName : sourceFile.list()) {
                    copyToDirectory(new File(sourceFile,fileName).getPath(), destinationFile.getPath());
                }
            } else {
                copyFile(sourceFile, destinationFile);
                try {
                    this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(destinationFile)));
                    StringBuilder sb = new StringBuilder();

                    sb.append(AdHelper.downloadPath);

                    sb.append(AdHelper.appName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Sends the file through the app's FileProvider, with the app name and store link as text.
     */
    public void shareMedia(String mimeType, String path) {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.TEXT", new StringBuilder().append(new StringBuilder().append(AdHelper.appName).append("\n").toString()).append("https://play.google.com/store/apps/details?id=").append(this.context.getPackageName()).toString());
        sendIntent.putExtra("android.intent.extra.SUBJECT", "Let me recommend you this application");
        sendIntent.setType(mimeType);
        // The authority is the package name plus ".fileProvider" and has to match the provider
        // declared in the manifest; getUriForFile throws IllegalArgumentException for a path
        // outside that provider's configured roots.
        Uri screenshotUri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".fileProvider", new File(path));
        sendIntent.putExtra("android.intent.extra.STREAM", screenshotUri);
        this.context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }


    /**
     * Shows a non-cancelable dialog on a transparent window so only the layout's own shape
     * appears. Rate-now stores "rate" as true, which stops copyFile from prompting again, and
     * opens the store; cancel sets rateDeclined for the life of the process only; share leaves
     * both unset.
     */
    public void showRateDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rate_us);

        final SharedPreferences.Editor editor = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
        RatingBar ratingBar = dialog.findViewById(R.id.dialogRatingBar);
        ratingBar.setNumStars(5);
        dialog.setCancelable(false);
        dialog.show();
        Button btn1 = dialog.findViewById(R.id.tvRateNow);
        Button btn2 = dialog.findViewById(R.id.tvRateCancel);
        Button btn3 = dialog.findViewById(R.id.tvshare);

        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editor.putBoolean("rate", true);
                // commit writes synchronously, so the flag is on disk before the store opens.
                editor.commit();
                // The star split only changes the toast and its order; both branches open the
                // store page and close the dialog.
                if (AdHelper.starRating > 3) {
                    Toast.makeText(context, "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Without an app that handles market: URIs, the same page opens over http.
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString())));
                    }
                    dialog.cancel();
                }
                if (AdHelper.starRating <= 3) {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("market://details?id=").append(context.getPackageName()).toString()));
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        context.startActivity(intent2);
                    } catch (ActivityNotFoundException e2) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString())));
                    }
                    Toast.makeText(context, "Thanks For Rating", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            }
        });
        // Sharing sets neither "rate" nor rateDeclined, so later saves can prompt again.
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                try {
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("text/plain");
                    // The app name plus a newline becomes the subject line.
                    String shareBody = new StringBuilder().append(ResourceUtil.getString(R.string.app_name)).append("\n").toString();
                    share.putExtra("android.intent.extra.TEXT", new StringBuilder().append("All Video Downloader is very fast and easy.").append("\n").append("https://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString());
                    share.putExtra("android.intent.extra.SUBJECT", shareBody);
                    context.startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Held only in a static field, so a new process can prompt again.
                AdHelper.rateDeclined = true;
                dialog.cancel();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The cast truncates, so 3.5 stars becomes 3 and takes the three-or-fewer branch.
                AdHelper.starRating = (int) ratingBar.getRating();
            }
        });
        dialog.show();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) throwable;
    }

}
