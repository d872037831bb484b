/*
 * Click listener whose role is chosen by kind. Kind 0 reports an item click and kind 1 an
 * item-view click, each to the adapter held in target at the holder's current adapter position.
 * Both skip the call when the position is -1 or the adapter has no listener set. Any other kind
 * throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import adapter.QuickAdapter;

import listener.ItemClickListener;
import listener.ItemViewClickListener;

public final class ClickHandler implements View.OnClickListener {
	public final int kind;
	public final Object target;
	public final Object holder;

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0: {
				// The position is read at click time, so it reflects any moves since the holder
				// was bound.
				int pos = ((BaseViewHolder)(holder)).getAdapterPosition();
				// -1: the holder has no adapter position
				if (pos != -1) {
					QuickAdapter target = (QuickAdapter)(this.target);
					int position  = pos;
					QuickAdapter item = target;
					ItemClickListener listener = item.itemClickListener;
					if (listener != null) {
						listener.onItemClick(item, v, position);
					}
				}
				return;
			}
			case 1: {
				int pos = ((BaseViewHolder)(holder)).getAdapterPosition();
				if (pos != -1) {
					QuickAdapter target = (QuickAdapter)(this.target);
					int position  = pos;
					QuickAdapter item = target;
					ItemViewClickListener listener = item.itemViewClickListener;
					if (listener != null) {
						listener.onItemViewClick(item, v, position);
					}
				}
				return;
			}
			default:
				throw null;
		}
	}

	public ClickHandler(int kind, Object target, Object holder) {
		this.kind = kind;
		this.target = target;
		this.holder = holder;
	}
}
