/*
 * Stand-in for NativeAdLayout of the Facebook Audience Network SDK, which the registry does not
 * serve. The app only looks it up and shows or hides it, so it is a plain, empty FrameLayout.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
