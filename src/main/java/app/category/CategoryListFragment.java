/*
 * Shows one category of videos as a two-column grid. It loads the grid page by page through a
 * three-step network chain, filters it with a search box, and lets each row play, download or
 * share its video. onCreateView wires the views, the search watcher and the scroll listener, then
 * starts the first load. loadCategories asks for a status, then a token; requestCategories then
 * asks for the page of videos, and CategoryCallback merges the reply into all_entries and the
 * adapter's items, while loadFailed ends any step that fails. The loading flag and the page
 * counter are shared by the scroll listener, the chain and its callbacks, and the adapter writes
 * dialog and position fields that the download listeners read back.
 */
package app.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.StatusApi;
import app.api.StatusResponse;
import app.api.TokenResponse;
import app.api.VideoListAdapter;
import app.download.aidl.AdHelper;
import app.task.ShowNotCompletedTask;

import com.evronia.download.allvideodownloader.Activity.S_VideoPlayerActivity;
import com.evronia.download.allvideodownloader.R;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.OkHttpDownloader;
import com.coolerfall.download.Priority;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the screen's views and load state in public fields, so CategoryCallback and the download
 * listeners can read and change them directly.
 */
public class CategoryListFragment extends Fragment {
    /**
     * Built on the primary client and used both for the status request and for each page of
     * videos.
     */
    public StatusApi statusApi;
    /**
     * Built on the secondary client and used only for the token request, which comes between the
     * status and the videos.
     */
    public StatusApi secondaryApiService;

    /**
     * Rebuilt on every row bind and shown when a download starts from a row button. It is null
     * until the first row has been bound.
     */
    public Dialog loadingDialog;
    public CategoryAdapter adapter;
    /**
     * Every entry loaded so far, across all pages, in the order the pages arrived. The search
     * filter reads from this list and never writes to it, so filtering removes nothing from it; a
     * refresh in CategoryCallback clears it.
     */
    public List<VideoListAdapter.VideoEntry> all_entries = new ArrayList<>();
    /**
     * Category id taken from the "someInt" argument. In requestCategories the id "1" is sent to
     * the server as "0".
     */
    public String category_id;
    public Dialog progressDialog;
    /**
     * Rows of the last page received. requestCategories empties it, and CategoryCallback replaces
     * it with the reply's videos.
     */
    public List<VideoListAdapter.VideoEntry> entries;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Number of the last page requested. It starts at 0 and loadCategories raises it before the
     * request, so the first request asks for page 1.
     */
    public int page = 0;
    /**
     * True while a load chain runs, which stops the scroll listener from starting another.
     * loadFailed or a successful CategoryCallback sets it back to false.
     */
    public boolean loading;
    /**
     * Set to true by loadCategories. onCreateView resets it to false just before it is tested.
     */
    public boolean hasLoaded = false;
    /**
     * Set to 20 in onCreateView. The scroll listener only considers more pages once the adapter
     * holds at least this many items.
     */
    public int pageSize;
    public GridLayoutManager layoutManager;
    public TextView noDataText;
    public TextView dialogText;
    /**
     * dialogText and loadingDialog under the names the download listeners read them by; each bind
     * sets them together.
     */
    public TextView progressText;
    public Dialog downloadDialog;
    /**
     * Static, so it points at the search box of whichever instance ran onCreateView last. Creating
     * a second instance repoints it for every instance.
     */
    public static EditText searchEditText;
    /**
     * This instance's own search box, which the screen's search field writes into.
     */
    public EditText pageSearchEditText;
    /**
     * The item count the list must exceed before getItemViewType gives any row its second view
     * type. It is also the number that view type takes.
     */
    public int adInterval = 9;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.s_fragment_category_list, container, false);
        this.statusApi = ApiClient.getClient().create(StatusApi.class);
        this.secondaryApiService = ApiClient.getSecondaryClient().create(StatusApi.class);
        // getArguments must return a bundle here, so the fragment has to be created with its
        // arguments set.
        this.category_id = getArguments().getString("someInt");
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progress);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.onlinesong);
        this.noDataText = (TextView) inflate.findViewById(R.id.tv_nodata);
        searchEditText = (EditText) inflate.findViewById(R.id.etSearch);
        this.pageSearchEditText = searchEditText;
        this.progressDialog = new Dialog(getActivity());
        this.progressDialog.setContentView(R.layout.load_data_progress_dialog);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressDialog.setCancelable(false);
        // Resets the paging state, so a recreated view starts again from page 1 with a refresh
        // load.
        this.page = 0;
        this.loading = false;
        this.hasLoaded = false;
        this.pageSize = 20;
        // The network state is checked once, at this point. A connection lost later shows up only
        // as failed requests that end in loadFailed.
        NetworkInfo networkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isConnected;
        // All three conditions must hold. Without an active, connected and available network, the
        // message is shown and no load starts, but the grid, the watcher and the scroll listener
        // below are still set up.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            isConnected = true;
        } else {
            noDataText.setText("No Internet connection!");
            isConnected = false;
        }
        if (isConnected) {
            if (!this.hasLoaded) {
                // A refresh load, so CategoryCallback clears both lists before it adds the first
                // page.
                loadCategories(true);
            } else {
                this.progressBar.setVisibility(View.GONE);
                Collections.shuffle(this.adapter.items);
                this.adapter.notifyDataSetChanged();
            }
        }
        // Registered before the adapter exists. The watcher reads the adapter field only when text
        // changes, which happens after onCreateView has assigned it.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // A query that starts with a space is ignored and leaves the list as it was.
                // Surrounding spaces are trimmed only after this check.
                if (!String.valueOf(charSequence).startsWith(" ")) {
                    List<VideoListAdapter.VideoEntry> list = CategoryListFragment.this.all_entries;
                    // For example, "Cat " becomes "cat", which matches an entry named "Funny
                    // CATS".
                    String query = String.valueOf(charSequence).toLowerCase().trim();
                    ArrayList arrayList = new ArrayList();
                    Iterator<VideoListAdapter.VideoEntry> iterator = list.iterator();
                    // Keeps the entries whose title contains the query, ignoring case.
                    while (iterator.hasNext()) {
                        VideoListAdapter.VideoEntry entry = iterator.next();
                        if (entry.name.toLowerCase().contains(query)) {
                            arrayList.add(entry);
                        }
                    }
                    // The matches go into a new list that is assigned to adapter.items, so
                    // all_entries stays whole. An empty query matches every entry and so brings
                    // back the full loaded list.
                    if (arrayList.size() >= 0) {
                        CategoryAdapter categoryAdapter = CategoryListFragment.this.adapter;
                        ArrayList filtered = new ArrayList();
                        categoryAdapter.items = filtered;
                        filtered.addAll(arrayList);
                        categoryAdapter.notifyDataSetChanged();
                        return;
                    }
                    CategoryAdapter categoryAdapter3 = CategoryListFragment.this.adapter;
                    ArrayList filtered = new ArrayList();
                    categoryAdapter3.items = filtered;
                    filtered.addAll(arrayList);
                    categoryAdapter3.notifyDataSetChanged();
                }
            }
        });
        // Starts empty. Rows arrive through CategoryCallback.
        this.adapter = new CategoryAdapter(getActivity());
        // Two columns, vertical, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        this.layoutManager = gridLayoutManager;
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Runs on every scroll step and decides whether the next page should be fetched.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                int visibleItemCount = CategoryListFragment.this.layoutManager.getChildCount();
                int totalItemCount = CategoryListFragment.this.layoutManager.getItemCount();
                int firstVisibleItem = CategoryListFragment.this.layoutManager.findFirstVisibleItemPosition();
                boolean notLoading = !CategoryListFragment.this.loading;
                // With 6 rows visible starting at position 14 in a list of 20, 14 + 6 = 20, which
                // counts as reaching the end.
                boolean reachedEnd = visibleItemCount + firstVisibleItem >= totalItemCount;
                // findFirstVisibleItemPosition returns -1 when no row is shown, so an empty grid
                // does not start a load.
                boolean hasItems = firstVisibleItem >= 0;
                // Only the total row count is compared with pageSize. A list of 13 rows never asks
                // for more by scrolling, while a list of 33 does.
                boolean fullPage = totalItemCount >= CategoryListFragment.this.pageSize;
                // Reaching the end of a full page asks for the next one.
                if (hasItems && reachedEnd && fullPage && notLoading) {
                    CategoryListFragment.this.loadCategories(false);
                }
            }
        });
        return inflate;
    }

    /**
     * Marks the list as loaded and busy before any request, so the scroll listener's notLoading
     * check is false while this chain runs. A request that fails ends it through loadFailed.
     */
    public void loadCategories(final boolean refresh) {
        this.hasLoaded = true;
        this.loading = true;
        // Incremented before requesting, so this call uses the new page number. A chain that fails
        // gives it back.
        this.page++;
        // First step of the chain, the status request. Only a 200 reply lets the chain go on.
        this.statusApi.getStatus().enqueue(new Callback<StatusResponse>() {
            @Override
            public void onFailure(Call<StatusResponse> call, Throwable th) {
                CategoryListFragment.this.loadFailed();
            }

            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // The chain moves on to the token request only when the status is 200. Any other
                // status ends it as a failure.
                if (response.code() == 200) {
                    StatusResponse statusResponse = (StatusResponse) response.body();
                    statusResponse.getClass();
                    // Second step, the token request, made on the secondary service.
                    CategoryListFragment.this.secondaryApiService.getToken().enqueue(new Callback<TokenResponse>() {
                        @Override
                        public void onFailure(Call<TokenResponse> tokenCall, Throwable th) {
                            CategoryListFragment.this.loadFailed();
                        }

                        @Override
                        public void onResponse(Call<TokenResponse> tokenCall, Response<TokenResponse> tokenResult) {
                            if (tokenResult.code() == 200) {
                                Object body = tokenResult.body();
                                // A missing token body ends the chain as a failure, and no
                                // category request is made.
                                if (body != null) {
                                    TokenResponse tokenResponse = (TokenResponse) body;
                                    CategoryListFragment categoryListFragment = CategoryListFragment.this;
                                    // Only the first element of the token data is used, and it is
                                    // sent as "Bearer " followed by its token.
                                    tokenResponse.data.get(0).getClass();
                                    categoryListFragment.requestCategories("Bearer " + tokenResponse.data.get(0).token, refresh);
                                    return;
                                }
                            }
                            CategoryListFragment.this.loadFailed();
                        }
                    });
                } else {
                    CategoryListFragment.this.loadFailed();
                }
            }
        });
    }

    /**
     * Ends a chain that failed: the page goes back for the next try, the spinner stops and the
     * user is told.
     */
    public void loadFailed() {
        this.page--;
        this.loading = false;
        this.progressBar.setVisibility(View.GONE);
        Toast.makeText(this.progressBar.getContext(), "Could not load videos", Toast.LENGTH_SHORT).show();
    }

    /**
     * Third step of the chain. It builds the page request with the bearer token and gives the
     * reply to CategoryCallback. The refresh flag decides whether that callback replaces the lists
     * or appends to them. The page goes out as text, so page 2 is sent as "2".
     */
    public void requestCategories(String str, boolean refresh) {
        Call<VideoListAdapter> callVideos;
        this.entries = new ArrayList<>();
        // Category "1" is requested from the server as category "0". Any other id is sent
        // unchanged.
        if (this.category_id.equals("1")) {
            callVideos = this.statusApi.getVideos(str, "0", String.valueOf(this.page));
        } else {
            callVideos = this.statusApi.getVideos(str, this.category_id, String.valueOf(this.page));
        }
        callVideos.enqueue(new CategoryCallback(this, refresh));
    }

    /**
     * Grid adapter over items, which holds either the full loaded list or the latest search
     * result. Each row binds a title and a thumbnail, and shows either a share button or a
     * download button.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<VideoListAdapter.VideoEntry> items;
        public Context context;
        /**
         * The row whose download or share button was pressed last. The download's destination path
         * is built from this row.
         */
        public int selectedPosition = 0;
        /**
         * selectedPosition under the name the download listeners read it by; set with it.
         */
        public int position = 0;

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public CategoryAdapter(Context context2) {
            this.context = context2;
            this.items = new ArrayList<>();
        }

        /**
         * The fragment this adapter belongs to; the download listeners read it here.
         */
        public final CategoryListFragment fragment = CategoryListFragment.this;

        /**
         * Returns the same fragment as the field above. The click handlers use it to get the
         * context and loadingDialog.
         */
        final CategoryListFragment getFragment() {
            return CategoryListFragment.this;
        }

        @Override
        public int getItemViewType(int i) {
            // Rows at positions 8, 17, 26 and so on, where (i + 1) is a multiple of 9, get view
            // type adInterval once the list holds more than adInterval items; every other row gets
            // 0. For example, with 20 items, position 17 gets 9 and position 16 gets 0.
            return this.items.size() > CategoryListFragment.this.adInterval && this.items.size() > 0 && (i + 1) % 9 == 0 ? CategoryListFragment.this.adInterval : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Every view type inflates the same row layout, so the type only keeps the rows in
            // separate recycling pools.
            return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.s_item_categroy_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
            CategoryListFragment categoryListFragment = CategoryListFragment.this;
            EditText unused = CategoryListFragment.searchEditText;
            // Each bind builds a new wait dialog and points the fragment's loadingDialog,
            // dialogText, downloadDialog and progressText at it. A download therefore shows the
            // dialog from the latest bind, whichever row that bind was for.
            categoryListFragment.loadingDialog = new Dialog(categoryListFragment.getActivity());
            categoryListFragment.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View dialogView = categoryListFragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_download, (ViewGroup) null);
            categoryListFragment.loadingDialog.setContentView(dialogView);
            categoryListFragment.loadingDialog.setCancelable(false);
            categoryListFragment.dialogText = (TextView) categoryListFragment.loadingDialog.findViewById(R.id.tvDialogText);
            categoryListFragment.dialogText.setText("Please Wait");
            categoryListFragment.downloadDialog = categoryListFragment.loadingDialog;
            categoryListFragment.progressText = categoryListFragment.dialogText;
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            TextView textView = itemViewHolder.title;
            this.items.get(i).getClass();
            textView.setText(this.items.get(i).name);
            RequestManager imageRequest = Glide.with(this.context);
            this.items.get(i).getClass();
            imageRequest.load(this.items.get(i).thumbnail).into(itemViewHolder.thumbnail);
            // The video file path is AdHelper.downloadPath, then the entry's getcName, then
            // ".mp4". Both click handlers rebuild the same path, so a row shows share when that
            // file exists and download when it does not. If an exception is thrown here, both
            // buttons stay as the recycled view last had them.
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(AdHelper.downloadPath);
                this.items.get(i).getClass();
                sb.append(this.items.get(i).getcName());
                sb.append(".mp4");
                if (new File(sb.toString()).exists()) {
                    ((ItemViewHolder) holder).shareButton.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).downloadButton.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).shareButton.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).downloadButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception unused3) {
            }
            // Hands the whole current list to the player through shared preferences rather than
            // through the intent. The intent carries only the row position, the category id and
            // the "user" tag.
            itemViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Gson serializer = new Gson();
                    List<VideoListAdapter.VideoEntry> list = CategoryAdapter.this.items;
                    String str;
                    // A null list is written as the JSON text null.
                    if (list == null) {
                        JsonNull nullElement = JsonNull.INSTANCE;
                        StringWriter stringWriter = new StringWriter();
                        try {
                            serializer.toJson(nullElement, serializer.newJsonWriter(stringWriter));
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                        str = stringWriter.toString();
                    } else {
                        Class<?> cls = list.getClass();
                        StringWriter stringWriter3 = new StringWriter();
                        try {
                            // The list is serialized with its runtime class, for example
                            // ArrayList.
                            serializer.toJson(list, cls, serializer.newJsonWriter(stringWriter3));
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                        str = stringWriter3.toString();
                    }

                    // commit writes synchronously, so the list is stored before startActivity
                    // runs.
                    SharedPreferences.Editor edit = CategoryListFragment.this.getActivity().getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE).edit();
                    edit.putString("MyObject", str);
                    edit.commit();
                    Intent intent = new Intent(CategoryListFragment.this.getActivity(), S_VideoPlayerActivity.class);
                    // i is the position captured when the row was bound. It indexes the list just
                    // stored, which may be a search result rather than all_entries.
                    intent.putExtra("position", i);
                    intent.putExtra("cat_id", CategoryListFragment.this.category_id);
                    intent.putExtra("frag", "user");
                    CategoryListFragment.this.startActivity(intent);
                }
            });
            itemViewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final CategoryAdapter categoryAdapter = CategoryAdapter.this;
                    // Both position fields are set first, because the destination path below reads
                    // selectedPosition and the download listener reads position.
                    categoryAdapter.selectedPosition = i;
                    categoryAdapter.position = i;
                    categoryAdapter.items.get(i).getClass();
                    String str = AdHelper.downloadPath;
                    categoryAdapter.items.get(i).getClass();
                    StringBuilder sb = new StringBuilder(str);
                    categoryAdapter.items.get(i).getClass();
                    String path = sb.append(categoryAdapter.items.get(i).getcName()).append(".mp4").toString();
                    File file = new File(path);
                    // An existing file means the video is already downloaded, so only a toast is
                    // shown and nothing is queued.
                    if (file.exists()) {
                        Toast.makeText(CategoryAdapter.this.context, "Already Video Download", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    categoryAdapter.items.get(i).getClass();
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    // A new download manager, with three worker threads over a fresh OkHttp
                    // client, is built on every click.
                    DownloadManager.Builder managerBuilder = new DownloadManager.Builder();
                    managerBuilder.context(categoryAdapter.getFragment().getContext());
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    OkHttpClient client = clientBuilder.build();
                    managerBuilder.downloader(OkHttpDownloader.create(client));
                    managerBuilder.threadPoolSize(3);
                    DownloadManager downloadManager = managerBuilder.build();
                    ShowNotCompletedTask.getInstance(categoryAdapter.getFragment().getContext()).show(categoryAdapter.items.get(i).name, categoryAdapter.items.get(i).url);
                    // getContext is cast to Activity here. The dialog is shown only while that
                    // activity is not finishing. A BadTokenException from a window that is gone is
                    // ignored, so the download is still queued.
                    if (!((Activity) categoryAdapter.getFragment().getContext()).isFinishing()) {
                        try {
                            Dialog dialog = categoryAdapter.getFragment().loadingDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                        } catch (WindowManager.BadTokenException e) {
                        }
                    }
                    DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder();
                    requestBuilder.url(categoryAdapter.items.get(i).url);
                    // Up to 5 retries, two seconds apart, with progress reported every second.
                    requestBuilder.retryTime(5);
                    TimeUnit unit = TimeUnit.SECONDS;
                    requestBuilder.retryInterval(2L, unit);
                    requestBuilder.progressInterval(1L, unit);
                    requestBuilder.priority(Priority.HIGH);
                    requestBuilder.allowedNetworkTypes(3);
                    String downloadPath = AdHelper.downloadPath;
                    categoryAdapter.items.get(categoryAdapter.selectedPosition).getClass();
                    // This is the same path as the existence check above, because selectedPosition
                    // has just been set to i.
                    requestBuilder.destinationFilePath(downloadPath + categoryAdapter.items.get(categoryAdapter.selectedPosition).getcName() + ".mp4");
                    // VideoDownloadListener gets the adapter, and through it reaches the
                    // fragment's dialog fields and the position field.
                    requestBuilder.downloadCallback(new VideoDownloadListener(categoryAdapter));
                    downloadManager.add(requestBuilder.build());
                }
            });
            // Shares the downloaded file if it exists. Otherwise it downloads the video first, in
            // the same way as the download button, but with ShareDownloadListener as the callback.
            itemViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CategoryAdapter.this.selectedPosition = i;
                    CategoryAdapter.this.position = i;
                    String str = AdHelper.downloadPath;
                    CategoryAdapter.this.items.get(i).getClass();
                    StringBuilder sb = new StringBuilder(str);
                    CategoryAdapter.this.items.get(i).getClass();
                    String path = sb.append(CategoryAdapter.this.items.get(i).getcName()).append(".mp4").toString();
                    File file = new File(path);
                    if (file.exists()) {
                        Context context = CategoryListFragment.this.getContext();
                        StringBuilder sb2 = new StringBuilder(str);
                        CategoryAdapter.this.items.get(i).getClass();
                        String sharePath = sb2.append(CategoryAdapter.this.items.get(i).getcName()).append(".mp4").toString();
                        // The file is shared as a content URI from FileProvider under this
                        // authority. getUriForFile throws if no provider with that authority is
                        // set up for the path.
                        Uri uri = FileProvider.getUriForFile(context, "com.evronia.download.allvideodownloader.fileProvider", new File(sharePath));
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/mp4");
                        String str2 = AdHelper.appName;
                        // The text carries a store link built from this app's package name, and
                        // the subject is AdHelper.appName.
                        intent.putExtra("android.intent.extra.TEXT",
                                new StringBuilder("All Video Downloader is very fast and easy.\n")
                                        .append("https://play.google.com/store/apps/details?id=")
                                        .append(CategoryListFragment.this.getContext().getPackageName()).toString());
                        intent.putExtra("android.intent.extra.SUBJECT", str2);
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        String uriText = "" + uri;
                        // The chooser is started from the fragment's context.
                        CategoryListFragment.this.getContext().startActivity(Intent.createChooser(intent, "Share Video"));
                        return;
                    }
                    final CategoryAdapter categoryAdapter = CategoryAdapter.this;
                    categoryAdapter.items.get(i).getClass();
                    DownloadManager.Builder managerBuilder = new DownloadManager.Builder();
                    managerBuilder.context(categoryAdapter.getFragment().getContext());
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    OkHttpClient client = clientBuilder.build();
                    managerBuilder.downloader(OkHttpDownloader.create(client));
                    managerBuilder.threadPoolSize(3);
                    DownloadManager downloadManager = managerBuilder.build();
                    ShowNotCompletedTask.getInstance(categoryAdapter.getFragment().getContext()).show(categoryAdapter.items.get(i).name, categoryAdapter.items.get(i).url);
                    if (!((Activity) categoryAdapter.getFragment().getContext()).isFinishing()) {
                        try {
                            Dialog dialog = categoryAdapter.getFragment().loadingDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                        } catch (WindowManager.BadTokenException e) {
                        }
                    }
                    DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder();
                    requestBuilder.url(categoryAdapter.items.get(i).url);
                    requestBuilder.retryTime(5);
                    TimeUnit unit = TimeUnit.SECONDS;
                    requestBuilder.retryInterval(2L, unit);
                    requestBuilder.progressInterval(1L, unit);
                    requestBuilder.priority(Priority.HIGH);
                    requestBuilder.allowedNetworkTypes(3);
                    String downloadPath = AdHelper.downloadPath;
                    categoryAdapter.items.get(categoryAdapter.selectedPosition).getClass();
                    requestBuilder.destinationFilePath(downloadPath + categoryAdapter.items.get(categoryAdapter.selectedPosition).getcName() + ".mp4");
                    // ShareDownloadListener receives the adapter in the same way as
                    // VideoDownloadListener.
                    requestBuilder.downloadCallback(new ShareDownloadListener(categoryAdapter));
                    downloadManager.add(requestBuilder.build());
                }
            });
        }

        /**
         * Holds the five views of one row, looked up once when the row is created.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView thumbnail;
            public CardView cardView;
            public ImageView shareButton;
            public ImageView downloadButton;

            public ItemViewHolder(View view) {
                super(view);
                this.title = (TextView) view.findViewById(R.id.txt_title);
                this.thumbnail = (ImageView) view.findViewById(R.id.iv_image);
                this.cardView = (CardView) view.findViewById(R.id.cardview);
                this.shareButton = (ImageView) view.findViewById(R.id.iv_share);
                this.downloadButton = (ImageView) view.findViewById(R.id.iv_download);
            }
        }
    }
}
