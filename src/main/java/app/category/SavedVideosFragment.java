/*
 * Lists downloaded videos as a two-column grid, newest first. It reads the download folder and
 * keeps every file that does not end in an image extension. loadVideos rebuilds the list and
 * adapter on each call; it runs when the view is created, in onStart, when the tab becomes visible
 * and when a local "TAG_REFRESH" broadcast arrives. It reads the same folder as
 * SavedImagesFragment, and a file such as "notes.txt" matches neither exclusion, so it appears in
 * both lists.
 */
package app.category;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;

import app.gallery.VideoListAdapter;
import app.download.aidl.AdHelper;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedVideosFragment extends Fragment {
    /**
     * This static field is separate from the one on the images page. It holds the text view of
     * this class's most recently created instance.
     */
    public static TextView emptyView;
    public ArrayList<VideoInfo> videoList;
    public RecyclerView recyclerView;
    public VideosRefreshReceiver videosRefreshReceiver;

    @Override
    public void onStart() {
        super.onStart();
        videosRefreshReceiver = new VideosRefreshReceiver();
        // reload the list when a local "TAG_REFRESH" broadcast arrives
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(videosRefreshReceiver, new IntentFilter("TAG_REFRESH"));
        loadVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart registers it again and reloads the list.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(videosRefreshReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // The hint can arrive before onCreateView has set the views, so a failing reload is
            // only logged.
            try {
                loadVideos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint({"StaticFieldLeak", "WrongConstant"})
    public void loadVideos() {
        videoList = new ArrayList<>();
        File statusPath = new File(AdHelper.downloadPath);
        // A missing folder, or one that listFiles cannot read, shows the empty message instead.
        if (statusPath.exists() && statusPath.listFiles() != null) {
            File[] filesList = statusPath.listFiles();
            String[] videoDirectories = {""};
            Arrays.sort(filesList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (int i = 0; i < filesList.length; i++) {
                // The check is case-sensitive and requires the dot, so "a.JPG" or "b.gif" is
                // listed as a video.
                if (!filesList[i].getName().endsWith(".jpg") && !filesList[i].getName().endsWith(".png") && !filesList[i].getName().endsWith(".jpeg")) {
                    // Concatenated without a separator, so this relies on downloadPath ending with
                    // one.
                    videoDirectories[0] = AdHelper.downloadPath + filesList[i].getName();
                    videoList.add(new VideoInfo(videoDirectories[0], filesList[i].getName(), 0));
                }
            }
            if (videoList.toArray().length <= 0){
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("Video List Empty.....");
            } else{emptyView.setVisibility(View.GONE);}
            VideoListAdapter videoListAdapter = new VideoListAdapter(getActivity(), videoList);
            recyclerView.setAdapter(videoListAdapter);
            videoList.size();
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        else{
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("Video List Empty.....");
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.s_fragment_save_pictures, viewGroup, false);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_status);
        emptyView = (TextView) inflate.findViewById(R.id.textView);
        recyclerView.setHasFixedSize(true);
        loadVideos();
        return inflate;
    }

    /**
     * Reloads on the "TAG_REFRESH" action. A new receiver is registered in each onStart and
     * removed in onStop.
     */
    public class VideosRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadVideos();
        }
    }
}
