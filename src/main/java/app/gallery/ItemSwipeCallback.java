/*
 * Lets an ItemTouchHelper swipe rows of a TabListAdapter away sideways while blocking drag
 * reordering, and reports each swipe to the adapter's listener.
 */
package app.gallery;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemSwipeCallback extends ItemTouchHelper.Callback {
    public TabListAdapter adapter;

    public ItemSwipeCallback(TabListAdapter tabListAdapter) {
        adapter = tabListAdapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions are allowed; swipes may go left or right.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The position is read when the swipe completes. If the adapter has no listener, the swipe
        // is not reported to anyone.
        int adapterPosition = viewHolder.getAdapterPosition();
        TabListAdapter.OnItemSwipeListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemDismissed(adapterPosition);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
