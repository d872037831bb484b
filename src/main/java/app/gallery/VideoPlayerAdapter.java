/*
 * Feeds a RecyclerView with full-size pages built from VideoListAdapter.VideoEntry items. Each
 * bound page gets its thumbnail loaded by Glide and three click listeners, on downloadButton,
 * shareButton and wpLayout. Each listener carries the holder, the shared ItemClickListener, the
 * position and the entry. The items list starts empty and is filled from outside; getItemCount
 * follows its size.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evronia.download.allvideodownloader.R;
import com.google.android.exoplayer2.ui.PlayerView;
import app.download.aidl.AdHelper;
import app.api.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayerAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<VideoListAdapter.VideoEntry> items = new ArrayList();
    public ItemClickListener listener;
    
    
    public interface ItemClickListener {
        /**
         * A tap on the download, share or WhatsApp button of the page at position.
         */
        void onItemClick(int position, VideoListAdapter.VideoEntry item, View view);
    }
    
    /**
     * Keeps only the four views used in binding; the other lookups stay local to the constructor.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public ImageView shareButton;
        public ImageView thumbnail;
        public LinearLayout wpLayout;
        
        public VideoViewHolder(View v) {
            super(v);
            PlayerView playerView = (PlayerView) v.findViewById(R.id.playerview);
            this.downloadButton = (ImageView) v.findViewById(R.id.button_download_video_activity);
            this.shareButton = (ImageView) v.findViewById(R.id.button_share_video_activity);
            LinearLayout linInstagram = (LinearLayout) v.findViewById(R.id.lin_download);
            this.thumbnail = (ImageView) v.findViewById(R.id.img_video);
            LottieAnimationView shareIcon = (LottieAnimationView) v.findViewById(R.id.lottie_progress);
            LottieAnimationView shareIcon1 = (LottieAnimationView) v.findViewById(R.id.lottie_progress1);
            this.wpLayout = (LinearLayout) v.findViewById(R.id.lin_wp);
        }
    }
    
    /**
     * Stores the context Glide loads with and the listener that every bound page reports to.
     */
    public VideoPlayerAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own params, so MATCH_PARENT params are set
        // on the next line to make each page fill the list.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.s_item_video_player_layout, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new VideoViewHolder(itemView);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        VideoViewHolder holder = (VideoViewHolder) holder2;
        try {
            VideoListAdapter.VideoEntry item = this.items.get(position);
            holder.downloadButton.setOnClickListener(new PlayerItemClickListener(holder, this.listener, position, item));
            holder.shareButton.setOnClickListener(new PlayerActionClickListener(holder, this.listener, position, item));
            holder.wpLayout.setOnClickListener(new PlayerMenuClickListener(holder, this.listener, position, item));
            // A holder that is not recyclable is not reused for another position, so the listeners
            // set here stay tied to this entry.
            holder.setIsRecyclable(false);
        } catch (Exception e) {
            // Failures while wiring listeners are swallowed, and binding goes on to the thumbnail
            // load.
            e.getMessage();
        }
        
        // the entry's path is null here, so this block always ends in the ignored exception
        try {
            File file1 = new File(AdHelper.downloadPath);
            File[] listfile = file1.listFiles();
            this.items.get(position);
            boolean exist = new File((String) null).exists();
            System.out.println("Check" + exist);
            if (listfile.length > 0) {
                listfile[0].getName();
                this.items.get(position);
                new File((String) null);
            }
        } catch (Exception e2) {
        }
        // The entry's thumbnail.
        RequestManager request = Glide.with(this.context);
        this.items.get(position);
        // Glide loads the thumbnail value asynchronously into the ImageView, tied to the lifecycle
        // of context.
        request.load(this.items.get(position).thumbnail).into(holder.thumbnail);
    }
}
