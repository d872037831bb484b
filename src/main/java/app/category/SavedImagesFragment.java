/*
 * Lists the non-video files in the download folder as a two-column grid, newest first. loadImages
 * rebuilds the list from disk and replaces the grid's adapter on each call. It runs when the view
 * is created, in onStart, when the page becomes the visible pager tab and when a local
 * "TAG_REFRESH1" broadcast arrives. The receiver is registered only between onStart and onStop.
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

import app.gallery.ImageListAdapter;
import app.download.aidl.AdHelper;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("WrongConstant")
public class SavedImagesFragment extends Fragment {
    /**
     * The field is static, so it points at the text view of the most recently created instance,
     * and every instance shows and hides that one view.
     */
    public static TextView emptyView;
    public static ArrayList<MediaItem> imageList;
    public RecyclerView recyclerView;
    public ImagesRefreshReceiver imagesRefreshReceiver;

    @Override
    public void onStart() {
        super.onStart();
        imagesRefreshReceiver = new ImagesRefreshReceiver();
        // reload the list when a local "TAG_REFRESH1" broadcast arrives
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(imagesRefreshReceiver, new IntentFilter("TAG_REFRESH1"));
        loadImages();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart registers it again and reloads the list.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(imagesRefreshReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // The hint can arrive before onCreateView has set the views, so a failing reload is
            // only logged here.
            try {
                loadImages();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void loadImages() {
        // Each call starts a new list, so files removed from the folder drop out of the grid.
        imageList = new ArrayList<>();
        File statusPath = new File(AdHelper.downloadPath);
        if (statusPath.exists() && statusPath.listFiles() != null) {
            File[] filesList = statusPath.listFiles();
            String[] videoDirectories = {""};
            // Sorts by modification time, newest first.
            Arrays.sort(filesList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (int i = 0; i < filesList.length; i++) {
                // Anything not ending in "mp4" or "webm" counts as an image. Example: "a.jpg" and
                // "notes.txt" are listed, but "clip.mp4" is not.
                if (!filesList[i].getName().endsWith("mp4") && !filesList[i].getName().endsWith("webm")) {
                    // The path is built by plain concatenation, so downloadPath must end with a
                    // separator.
                    videoDirectories[0] = AdHelper.downloadPath + filesList[i].getName();
                    imageList.add(new MediaItem(videoDirectories[0], filesList[i].getName(), 0));
                }
            }
            // The empty message shows when no file passed the filter; otherwise it is hidden.
            if (imageList.toArray().length <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("Image List Empty.....");
            } else {
                emptyView.setVisibility(View.GONE);
            }
            recyclerView.setAdapter(new ImageListAdapter(getActivity(), imageList));
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("Image List Empty.....");
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.s_fragment_save_pictures, viewGroup, false);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_status);
        emptyView = (TextView) inflate.findViewById(R.id.textView);
        recyclerView.setHasFixedSize(true);
        loadImages();
        return inflate;
    }

    /**
     * Broadcasts sent while the fragment is stopped are missed, but onStart reloads the list
     * anyway.
     */
    public class ImagesRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadImages();
        }
    }
}
