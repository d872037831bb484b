/*
 * RecyclerView adapter over a list of MediaItem. Each card loads the item's path with Glide and
 * shows its name, and a tap on the image starts Socil_Download_image_Activity with the tapped
 * index. onCreateViewHolder always creates an ImageViewHolder, which the cast in onBindViewHolder
 * relies on.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evronia.download.allvideodownloader.Activity.Socil_Download_image_Activity;
import com.evronia.download.allvideodownloader.R;

import java.util.ArrayList;

import model.MediaItem;

/**
 * Lists the saved images as cards. Tapping one opens Socil_Download_image_Activity at that index
 * of SavedImagesFragment.imageList, which is the list this adapter is given.
 */
public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and not copied, so the index sent on a tap refers to this same list.
     */
    public ArrayList<MediaItem> items;
    public Context context;

    public ImageListAdapter(Context context, ArrayList<MediaItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.s_item_saved_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Glide.with(context) ties the image load to that context's lifecycle.
        Glide.with(context).load(items.get(position).path).into(imageViewHolder.imageView);
        imageViewHolder.titleView.setText(items.get(position).name);
        // A TextView with marquee ellipsizing scrolls only while it is selected, so the title is
        // selected here.
        imageViewHolder.titleView.setSelected(true);
        // The viewer reads only "positionnn"; the other extras go with it unread.
        imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The list is read at click time, using the position captured when this row was
                // bound.
                MediaItem mi = items.get(position);
                Intent i = new Intent(context, Socil_Download_image_Activity.class);
                i.putExtra("positionnn", position);
                i.putExtra("image", mi.path);
                i.putExtra("type", mi.type + "");
                i.putExtra("atype", "0");
                context.startActivity(i);
            }
        });
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public ImageViewHolder(View convertView) {
            super(convertView);
            this.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            this.titleView = (TextView) convertView.findViewById(R.id.txt_title);
        }
    }
}
