/*
 * Lists status videos as MediaItem rows and keeps the list current. Every refresh path runs
 * loadStatusVideos, which rebuilds the list and adapter from disk. The views it writes to are
 * looked up in onCreateView. The receiver is registered in onStart and removed in onStop, so
 * broadcasts only reload a started fragment.
 */
package app.category;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.aidl.AdHelper;
import app.gallery.VideoListAdapter2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import androidx.fragment.app.Fragment;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the .mp4 files from the status folder in a two-column grid. It reloads on first view
 * creation, on each start, when it becomes visible, on swipe-to-refresh, and on the local broadcast
 * handled by StatusReceiver while started.
 */
public class StatusVideosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public ArrayList<MediaItem> statusItems;
    public String statusDirectory;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created anew in each onStart, and onStop unregisters this same instance, so the two calls
     * must stay paired.
     */
    public StatusReceiver mReceiver;

    @SuppressLint({"StaticFieldLeak", "WrongConstant"})
    public void loadStatusVideos() {
        // A fresh list on each call; only the adapter made below gets it, and earlier adapters
        // keep their old list.
        statusItems = new ArrayList<>();
        // Re-read on every load, so a change to AdHelper.whatsappStatusDir takes effect at the
        // next refresh.
        statusDirectory = AdHelper.whatsappStatusDir;

        File directory = new File(statusDirectory);
        if (directory.exists()) {
            File[] files = directory.listFiles();
            // The directory may exist but be unreadable
            if (files == null) {
                files = new File[0];
            }

            // Grid order is newest first, not the order listFiles returns.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            String path[] = new String[1];
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().endsWith(".mp4")) {
                    // The path is the directory string joined to the name with no separator added,
                    // so the directory must end in one: "/s/" + "a.mp4" gives "/s/a.mp4". The
                    // endsWith check is case-sensitive, so "A.MP4" is skipped.
                    path[0] = statusDirectory + files[i].getName();
                    statusItems.add(new MediaItem(path[0], files[i].getName(), 0));
                }
            }

            // True when no .mp4 matched, including an unreadable folder that was turned into an
            // empty array above.
            if (statusItems.toArray().length <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("No Status Available \n Check Out some Status & come back again...");
            } else
                emptyView.setVisibility(View.GONE);


            // A new adapter and layout manager replace the old ones on every load instead of
            // updating them.
            VideoListAdapter2 adapter = new VideoListAdapter2(getContext(), statusItems);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("No Status Available \n Check Out some Status & come back again...");
        }
        // Runs on both branches, so the swipe spinner stops after every pull-to-refresh.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        mReceiver = new StatusReceiver();
        // Reloads happen only for local broadcasts whose action equals this string exactly.
        IntentFilter mIntentFilter = new IntentFilter("TAG_REFRESH_video");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, mIntentFilter);
        // A broadcast sent while the screen was stopped reached no receiver.
        loadStatusVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loadStatusVideos writes to views assigned in onCreateView. Any exception it throws here
        // is printed instead of passed on.
        if (isVisibleToUser) {
            try {
                loadStatusVideos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.evronia.download.allvideodownloader.R.layout.s_fragment_status_videos, container, false);

        recyclerView = view.findViewById(com.evronia.download.allvideodownloader.R.id.rv_status);
        swipeRefresh = view.findViewById(com.evronia.download.allvideodownloader.R.id.contentView);
        // The fragment itself handles the pull, through onRefresh.
        swipeRefresh.setOnRefreshListener(this);
        emptyView = view.findViewById(com.evronia.download.allvideodownloader.R.id.textView);
        recyclerView.setHasFixedSize(true);

        // Runs after the three views are found, because loadStatusVideos writes to all of them.
        loadStatusVideos();
        return view;
    }

    @Override
    public void onRefresh() {
        loadStatusVideos();
    }

    /**
     * An inner class, not static, so onReceive can call the enclosing fragment's loadStatusVideos.
     */
    public class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadStatusVideos();
        }
    }
}
