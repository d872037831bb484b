/*
 * Click handler for one history row that asks before deleting. onClick builds and shows a yes/no
 * dialog; only the positive button calls deleteHistoryItem with the position captured at
 * construction, while the negative button just cancels the dialog.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;

import androidx.appcompat.app.AlertDialog;

public class HistoryDeleteClickListener implements View.OnClickListener {
    public final S_HistoryListActivity activity;
    public final int rowIndex;
	public final int position;

	public HistoryDeleteClickListener(S_HistoryListActivity s_historyListActivity, int i) {
		this.activity = s_historyListActivity;
        this.rowIndex = i;
        this.position = i;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Delete entry");
		builder.setMessage("Are you sure you want to Delete History?");
		// The delete runs only when the user confirms, so the stored position must still point at
		// the same row then; a list changed while the dialog is open deletes whatever now sits
		// there.
		builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			@SuppressLint("WrongConstant")
			public void onClick(DialogInterface dialog, int which) {
				activity.deleteHistoryItem(position);
			}
		});
		builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		builder.show();
	}
}
