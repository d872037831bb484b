/*
 * Runs when the delete button's fade-in animation ends and shows a yes/no confirmation dialog on
 * the adapter's context. The yes button hands off to DeleteConfirmListener, which reaches the
 * adapter and the page position back through this object's outer field.
 */
package app.gallery;

import android.animation.Animator;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.daimajia.androidanimations.library.YoYo;

public class DeleteAnimationListener implements YoYo.AnimatorCallback
{
    /**
     * Back-reference that DeleteConfirmListener walks to reach the clicked position and the
     * adapter.
     */
    public final DeleteClickListener outer;
    public DeleteAnimationListener(DeleteClickListener deleteClickListener)
    {
        outer = deleteClickListener;
    }

    @Override
    public void call(Animator animator)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(outer.adapter.context);
        builder.setTitle("Delete entry");
        // Dialog message
        builder.setMessage("Are you sure you want to delete Image?");
        int i = android.R.string.yes;
        DeleteConfirmListener onClickListener = new DeleteConfirmListener(this);
        builder.setPositiveButton(i,onClickListener);
        int i2 = android.R.string.no;
        DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No only cancels the dialog, so the file and the item list stay untouched.
                dialog.cancel();
            }
        };
        builder.setNegativeButton(i2,onClickListener2);
        builder.show();
    }

}
