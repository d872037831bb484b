/*
 * RecyclerView adapter over saved VideoInfo entries. Each row shows a Glide thumbnail loaded from
 * the entry's URL, with its path as the title. Tapping the thumbnail, or choosing play in the
 * row's popup menu, starts S_activity_video_player with the whole list, the position and a file
 * path of AdHelper.downloadPath plus the entry's path. The popup can also share the file through a
 * FileProvider URI, or delete it after confirmation. deleteVideo removes the file and the entry,
 * then the confirm listener rebinds the list and shows SavedVideosFragment's static empty view
 * once nothing is left.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.download.allvideodownloader.Activity.S_activity_video_player;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;

import app.category.SavedVideosFragment;
import app.download.aidl.AdHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Stays 1 at rest. The delete item sets it to 2 only while building the dialog and resets it
     * before the user answers, because show() does not block.
     */
    public int actionState = 1;
    /**
     * Overwritten on every bind, so it holds the last row bound, not one the user picked.
     */
    public VideoInfo selectedVideo;
    /**
     * Same list object the caller passed in, so removals in deleteVideo are seen by the caller
     * too. The player intents and every menu action index into it by position.
     */
    public ArrayList<VideoInfo> videos;

    /**
     * Holds the four views of one s_item_saved_video row, looked up once when the row is inflated.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView moreButton;
        public ImageView playIcon;
        public ImageView thumbnail;
        public TextView title;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            this.title = (TextView) itemView.findViewById(R.id.txt_title);
            this.playIcon = (ImageView) itemView.findViewById(R.id.img_play);
            this.moreButton = (ImageView) itemView.findViewById(R.id.img_btn_more);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.s_item_saved_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoInfo video = videos.get(position);
        // The thumbnail comes from the entry's URL, while the player and share actions use its
        // file path.
        RequestBuilder<Drawable> load = Glide.with(context).load(videos.get(position).getUrl());
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        load.into(viewHolder.thumbnail);
        selectedVideo = videos.get(position);
        // Selecting the title lets it scroll if the layout gives it marquee ellipsizing.
        viewHolder.title.setText(videos.get(position).getPath());
        viewHolder.title.setSelected(true);
        // The listener captures this bind's position and reads the entry at that index only when
        // tapped.
        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoInfo video = videos.get(position);
                ((VideoViewHolder) holder).playIcon.setVisibility(View.GONE);
                Intent intent = new Intent(context, S_activity_video_player.class);
                // No separator is inserted: a downloadPath of "/sdcard/Dl/" and a path of "a.mp4"
                // give "/sdcard/Dl/a.mp4". downloadPath must therefore end with one.
                intent.putExtra("video_path", AdHelper.downloadPath + video.getPath());
                // The list travels through putExtra's Serializable overload, so each VideoInfo
                // must be serializable when the intent is marshalled.
                intent.putExtra("arraylist1", videos);
                intent.putExtra("positionnn1", position);
                intent.putExtra("video", video.getUrl());
                intent.putExtra("type", "" + video.getType());
                intent.putExtra("atype", "0");
                context.startActivity(intent);
                notifyDataSetChanged();
            }
        });
        // Each bind creates a new MoreClickListener tied to this holder and position.
        viewHolder.moreButton.setOnClickListener(new MoreClickListener(this, holder, position));
    }

    public VideoListAdapter(Context context, ArrayList<VideoInfo> arrayList) {
        this.videos = arrayList;
        this.context = context;
    }

    @SuppressLint({"WrongConstant"})
    public void deleteVideo(String path, int position) {
        File file = new File(path);
        if (file.exists()) {
            if (file.delete()) {
                // remove(int) shifts every later entry down one index, which is why the whole list
                // is rebound after a delete.
                videos.remove(position);
                Toast.makeText(context, "Delete Successfully", Toast.LENGTH_SHORT).show();
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append("file Deleted :");
                sb.append(path);
                printStream.println(sb.toString());
                return;
            }
            // Reached only when the file exists but cannot be deleted. The list is left as it was.
            Toast.makeText(context, "Delete Failed", Toast.LENGTH_SHORT).show();
            PrintStream printStream2 = System.out;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("file not Deleted :");
            sb2.append(path);
            printStream2.println(sb2.toString());
        }
    }

    /**
     * Handles the row's more button by opening a popup anchored on it. The nested listeners act on
     * adapter.videos at the captured position.
     */
    public class MoreClickListener implements View.OnClickListener {
        public final VideoListAdapter adapter;
        public final RecyclerView.ViewHolder holder;
        public final int position;

        public class DeleteCancelListener implements DialogInterface.OnClickListener {
            public DeleteCancelListener() {
            }

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Closes the dialog without deleting anything.
                dialog.cancel();
            }
        }

        @Override
        public void onClick(View v) {
            PopupMenu popupMenu = new PopupMenu(v.getContext(), ((VideoViewHolder) holder).moreButton);
            popupMenu.getMenuInflater().inflate(R.menu.player_user_liked_popup_menu, popupMenu.getMenu());
            // An inner instance, so the menu listener reads this MoreClickListener's adapter,
            // holder and position.
            popupMenu.setOnMenuItemClickListener(new PopupMenuItemClickListener());
            popupMenu.show();
        }

        public MoreClickListener(VideoListAdapter videoListAdapter, RecyclerView.ViewHolder viewHolder, int position) {
            this.adapter = videoListAdapter;
            this.holder = viewHolder;
            this.position = position;
        }

        public class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
            public PopupMenuItemClickListener() {
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Play builds the same intent as a thumbnail tap, except it adds no "video" URL
                // extra and does not rebind the list afterwards.
                if (menuItem.getItemId() == R.id.menu_play) {
                    VideoInfo video = adapter.videos.get(position);
                    ((VideoViewHolder) holder).playIcon.setVisibility(View.GONE);
                    Intent intent = new Intent(adapter.context, S_activity_video_player.class);
                    intent.putExtra("arraylist1", adapter.videos);
                    intent.putExtra("positionnn1", position);
                    intent.putExtra("video_path", AdHelper.downloadPath + video.getPath());
                    intent.putExtra("type", "" + video.getType());
                    intent.putExtra("atype", "0");
                    adapter.context.startActivity(intent);
                } else if (menuItem.getItemId() == R.id.menu_share) {
                    // The authority is the package name plus ".fileProvider". It must match the
                    // app's declared provider, or getUriForFile throws IllegalArgumentException.
                    Uri videoURI = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".fileProvider", new File(AdHelper.downloadPath + adapter.videos.get(position).getPath()));
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("video/mp4");
                    String myAppName = AdHelper.appName;
                    String shareMsg = new StringBuilder("All Video Downloader is very fast and easy.\n")
                            .append("https://play.google.com/store/apps/details?id=").append(adapter.context.getPackageName())
                            .toString();
                    shareIntent.putExtra("android.intent.extra.TEXT", shareMsg);
                    shareIntent.putExtra("android.intent.extra.SUBJECT", myAppName);
                    // The file goes as EXTRA_STREAM, with the message text and the app name as
                    // subject beside it.
                    shareIntent.putExtra("android.intent.extra.STREAM", videoURI);
                    adapter.context.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                } else if (menuItem.getItemId() == R.id.menu_delete) {
                    adapter.actionState = 2;
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                    builder.setTitle("Delete entry");
                    builder.setMessage("Are you sure you want to delete Video?");
                    builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener());
                    builder.setNegativeButton(android.R.string.no, new DeleteCancelListener());
                    // show() returns at once, so the deletion happens later in
                    // DeleteConfirmListener, only if the user confirms.
                    builder.show();
                    adapter.actionState = 1;
                }
                return true;
            }

            public class DeleteConfirmListener implements DialogInterface.OnClickListener {
                public DeleteConfirmListener() {
                }

                @Override
                @SuppressLint({"WrongConstant"})
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The path is built the same way as for playing, and the entry is removed
                        // at the captured position.
                        adapter.deleteVideo(AdHelper.downloadPath + adapter.videos.get(position).getPath(), position);
                        // When the last entry has been removed, the fragment's static empty view
                        // is shown.
                        if (adapter.videos.size() == 0) {
                            // emptyView is a static field of the fragment, so this works only
                            // while that view has been set.
                            SavedVideosFragment.emptyView.setVisibility(View.VISIBLE);
                            SavedVideosFragment.emptyView.setText("Video List Empty.....");
                        }
                        // Rebinding every row makes the positions captured by row listeners match
                        // the shortened list again.
                        adapter.notifyDataSetChanged();
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                }
            }
        }
    }
}
