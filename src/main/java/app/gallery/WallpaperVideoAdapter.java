/*
 * Feeds full-page video items to a RecyclerView, each page showing a thumbnail and download, share
 * and wallpaper buttons. Every button forwards its click, with the item and position, through
 * DownloadClickListener to the ActionListener given to the constructor. Holders are marked not
 * recyclable, so each bound position keeps its own holder.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evronia.download.allvideodownloader.R;
import com.google.android.exoplayer2.ui.PlayerView;

import app.download.aidl.AdHelper;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class WallpaperVideoAdapter extends RecyclerView.Adapter {
    public ArrayList<MediaItem> videos;
    public Context context;
    /**
     * Passed on to every DownloadClickListener, which requires it to be an
     * S_wp_video_Activity.VideoActionListener.
     */
    public ActionListener listener;

    /**
     * Declares no methods, so callers reach the actual callback through the cast in
     * DownloadClickListener.
     */
    public interface ActionListener {

    }

    public class WallpaperVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView shareButton, downloadButton,thumbnail;
        public LinearLayout wallpaperButton;

        public WallpaperVideoViewHolder(View v) {
            super(v);
            PlayerView videoPlayer = (PlayerView) v.findViewById(R.id.playerview);
            LinearLayout lin_share = (LinearLayout) v.findViewById(R.id.lin_share);
            LinearLayout lin_down = (LinearLayout) v.findViewById(R.id.lin_download);
            downloadButton = v.findViewById(R.id.button_download_video_activity);
            shareButton = v.findViewById(R.id.button_share_video_activity);
            wallpaperButton=v.findViewById(R.id.lin_wp);
            thumbnail=v.findViewById(R.id.img_video);

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        WallpaperVideoViewHolder h = (WallpaperVideoViewHolder) holder;
        try {
            final MediaItem video = videos.get(position);
            final ActionListener listener = this.listener;

            // The three buttons get separate listeners with the same position and item, so the
            // receiving callback can tell them apart only by the clicked view.
            h.downloadButton.setOnClickListener(new DownloadClickListener (h,listener,position,video));
            h.shareButton.setOnClickListener(new DownloadClickListener (h,listener,position,video));
            h.wallpaperButton.setOnClickListener(new DownloadClickListener (h,listener,position,video));
            // A holder marked this way is not put back in the recycled pool for reuse by other
            // positions.
            h.setIsRecyclable(false);
        } catch (Exception e) {
            String s=e.getMessage();
        }
        // Runs outside the try, so the thumbnail still loads if the listener setup above failed.
        Glide.with(context).load(videos.get(position).path).into(h.thumbnail);
        File file = new File(AdHelper.downloadPath);
        File[] files = file.listFiles();
        // The download folder may be missing or unreadable.
        if (files == null) {
            files = new File[0];
        }
        String downloadpath=videos.get(position).path;
        File orginalfIle=new File(downloadpath);
        boolean exists=orginalfIle.exists();
        System.out.println("Check"+exists);
        for (int i = 0; i < files.length; i++) {
            int index=videos.get(position).path.lastIndexOf("/");
            String videosName=videos.get(position).path.substring(index+1);
            File fileName=files[i];
            String name=fileName.getName();
            boolean result= name.equals(videosName);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout's root params, so they are replaced with
        // MATCH_PARENT in both directions, making each item fill the list like a page.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.s_wp_video_adapter, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new WallpaperVideoAdapter.WallpaperVideoViewHolder(v);
    }


    /**
     * Keeps the list by reference. The listener may be any ActionListener at construction, but
     * clicks fail unless it has the cast type.
     */
    public WallpaperVideoAdapter(Context mContext, ArrayList<MediaItem> vds, ActionListener listener) {
        this.videos = vds;
        this.context = mContext;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }
}
