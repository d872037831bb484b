/*
 * Shows the still images in the status folder named by AdHelper.whatsappStatusDir as a two-column
 * grid, newest first, with pull-to-refresh. loadStatuses rebuilds the list and adapter from disk
 * and then stops the refresh spinner. It runs when the view is created, in onStart, when the tab
 * becomes visible, on a local "TAG_REFRESH_Image" broadcast and on each pull. onCreateView must
 * run first, because loadStatuses uses the recycler, the empty text and the refresh layout that it
 * sets.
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

import com.evronia.download.allvideodownloader.R;

import app.download.aidl.AdHelper;
import app.gallery.ImageListAdapter2;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StatusPhotosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    public TextView emptyView;
    /**
     * The list is static, so every instance reads and replaces the same list, and each load swaps
     * in a new one.
     */
    public static ArrayList<MediaItem> statusList;
    public RecyclerView recyclerView;
    public String statusDir;
    public SwipeRefreshLayout swipeRefreshLayout;
    public StatusRefreshReceiver statusRefreshReceiver;

    @SuppressLint({"StaticFieldLeak", "ResourceType"})
    public void loadStatuses() {
        statusList = new ArrayList<>();
        // The folder is read again on each load, so a change to AdHelper.whatsappStatusDir takes
        // effect on the next refresh.
        statusDir = AdHelper.whatsappStatusDir;
        File statusPath = new File(statusDir);
        if (statusPath.exists()) {
            File[] filesList = statusPath.listFiles();
            // The folder may exist but be unreadable.
            if (filesList == null) {
                filesList = new File[0];
            }
            String[] statusDirctories = {""};
            Arrays.sort(filesList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (int i = 0; i < filesList.length; i++) {
                // Hidden files, such as the .nomedia WhatsApp keeps in this folder, are not statuses.
                if (filesList[i].getName().startsWith(".")) {
                    continue;
                }
                // Keeps names that do not end in "gif" or ".mp4". Example: "a.jpg" is listed and
                // "b.gif" and "c.mp4" are not, while "d.MP4" is listed because the check is
                // case-sensitive.
                if (!filesList[i].getName().endsWith("gif") && !filesList[i].getName().endsWith(".mp4")) {
                    // Joined without a separator, so the directory string must end with one.
                    statusDirctories[0] = statusDir + filesList[i].getName();
                    statusList.add(new MediaItem(statusDirctories[0], filesList[i].getName(), 0));
                }
            }
            if (statusList.toArray().length <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("No Status Available \n Check Out some Status & come back again...");
            } else {
                emptyView.setVisibility(View.GONE);
            }
            recyclerView.setAdapter(new ImageListAdapter2(getActivity(), statusList));
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("No Status Available \n Check Out some Status & come back again...");
        }

        // This runs after both branches, so the pull spinner stops whether or not the folder
        // exists.
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onStart() {
        super.onStart();
        statusRefreshReceiver = new StatusRefreshReceiver();
        // reload the list when a local "TAG_REFRESH_Image" broadcast arrives
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(statusRefreshReceiver, new IntentFilter("TAG_REFRESH_Image"));
        loadStatuses();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart registers it again and reloads the list.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(statusRefreshReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            try {
                // The hint can arrive before onCreateView has set the views, so a failing reload
                // is only logged.
                loadStatuses();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.s_fragment_status_pics, viewGroup, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_status);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.contentView);
        // Each pull calls onRefresh, which reloads the list; the spinner is cleared at the end of
        // loadStatuses.
        swipeRefreshLayout.setOnRefreshListener(this);
        emptyView = (TextView) view.findViewById(R.id.textView);
        recyclerView.setHasFixedSize(true);
        loadStatuses();
        return view;
    }



    /**
     * Registered only between onStart and onStop, with a new instance created on each start.
     */
    public class StatusRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadStatuses();
        }
    }

    @Override
    public void onRefresh(){
        loadStatuses();
    }

}
