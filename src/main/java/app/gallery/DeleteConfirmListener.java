/*
 * Handles the yes button of the delete confirmation. It walks back through the animation and click
 * listeners to the adapter, deletes the file at the stored position, finishes the hosting activity
 * and sends a local TAG_REFRESH1 broadcast.
 */
package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    public final DeleteAnimationListener outer;
    public DeleteConfirmListener(DeleteAnimationListener deleteAnimationListener)
    {
        outer = deleteAnimationListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        try
        {
            final DeleteClickListener deleteClickListener = outer.outer;
            final ImageGalleryAdapter adapter = deleteClickListener.adapter;
            // A second dialog confirmed after a delete would read a position the removal has
            // shifted.
            if (((Activity) adapter.context).isFinishing())
            {
                return;
            }
            // The path is read before deleteFile runs, because a successful delete removes that
            // entry and shifts every later item down one index.
            final String path = adapter.items.get(deleteClickListener.position).path;
            final int position = outer.outer.position;
            // deleteFile removes the list entry only when the file existed and was deleted, so a
            // failed or missing file still leads to the activity being finished below.
            adapter.deleteFile(path, position);
            outer.outer.adapter.notifyDataSetChanged();
            ((Activity) outer.outer.adapter.context).finish();
            outer.outer.adapter.notifyDataSetChanged();
            // Tell listeners that the image list changed
            LocalBroadcastManager.getInstance(outer.outer.adapter.context).sendBroadcast(new Intent("TAG_REFRESH1"));
        }
        catch (IndexOutOfBoundsException ex)
        {
        }
    }
}
