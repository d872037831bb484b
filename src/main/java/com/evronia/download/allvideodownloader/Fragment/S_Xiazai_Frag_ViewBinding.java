/*
 * Connects the fragment's two view fields to the inflated layout and clears them again on unbind.
 * Utils fails with an error when R.id.na or R.id.qt is missing or has another type.
 */
package com.evronia.download.allvideodownloader.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evronia.download.allvideodownloader.R;

public class S_Xiazai_Frag_ViewBinding implements Unbinder {
    public S_Xiazai_Frag target;

    public S_Xiazai_Frag_ViewBinding(S_Xiazai_Frag target, View view) {
        this.target = target;
        target.mRecView = Utils.castView(
                Utils.findRequiredView(
                        view,
                        R.id.na,
                        "field 'mRecView'"
                ),
                R.id.na,
                "field 'mRecView'",
                RecyclerView.class
        );

        target.mTvDelete = Utils.castView(
                Utils.findRequiredView(
                        view,
                        R.id.qt,
                        "field 'mTvDelete'"
                ),
                R.id.qt,
                "field 'mTvDelete'",
                TextView.class
        );
    }

    @Override
    public void unbind() {
        S_Xiazai_Frag boundTarget = target;
        // unbind clears target before nulling the views, so a second call throws
        // IllegalStateException.
        if (boundTarget != null) {
            target = null;
            boundTarget.mRecView = null;
            boundTarget.mTvDelete = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
