/*
 * RecyclerView adapter over AppList.DATum entries. onBindViewHolder sets the name, loads the icon
 * url with Glide, and sets a click listener that passes the entry's package name to
 * GooglePlayUtil.openPlayStore. The list is held by reference, and this adapter never changes it.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evronia.download.allvideodownloader.Data.AppList;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.utils.GooglePlayUtil;

import java.util.List;

/**
 * Grid cell per app of the more-apps list: its icon and name. A tap opens the app's store page.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.AppViewHolder> {
    public final Context context;
    public final List<AppList.DATum> items;

    public MoreAppAdapter(Context context, List<AppList.DATum> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        // Made final so the click listener created below keeps this row's entry.
        final AppList.DATum app = items.get(position);
        holder.nameView.setText(app.getName());
        // If the icon fails to load, the launcher mipmap is shown instead.
        Glide.with(context).load(app.getIcon()).error(R.mipmap.ic_launcher).into(holder.iconView);
        // Each bind sets a new listener in place of the old one, so a recycled row opens the store
        // page of the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GooglePlayUtil.openPlayStore(context, app.getPackageName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A static nested holder, so it keeps no reference to the adapter. Its views are looked up
     * once for each inflated row, not on every bind.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.more_app_icon);
            nameView = itemView.findViewById(R.id.more_app_name);
        }
    }
}
