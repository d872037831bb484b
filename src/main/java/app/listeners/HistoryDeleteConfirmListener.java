/*
 * On a click, asks for confirmation before clearing all history in the history list activity.
 * Confirming calls the activity's deleteAllHistory with the clicked view and then shows a short
 * toast. Declining cancels the dialog and leaves history untouched.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;

import androidx.appcompat.app.AlertDialog;

public class HistoryDeleteConfirmListener implements View.OnClickListener {
    public final S_HistoryListActivity activity;

    public HistoryDeleteConfirmListener(S_HistoryListActivity S_HistoryListActivity) {
        this.activity = S_HistoryListActivity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Delete entry");
        builder.setMessage("Are you sure you want to delete all History?");
        // The anonymous handler reaches the activity through the outer instance and reuses the
        // view captured from the outer click.
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(DialogInterface dialogInterface, int i) {
                // The toast shows once deleteAllHistory returns, whether or not any rows existed.
                HistoryDeleteConfirmListener.this.activity.deleteAllHistory(view);
                Toast.makeText(HistoryDeleteConfirmListener.this.activity.getApplicationContext(), "Delete Successfully", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelling closes the dialog without any delete.
                dialogInterface.cancel();
            }
        });
        // The dialog is built and shown here; neither handler runs until the user presses a
        // button.
        builder.show();
    }
}
