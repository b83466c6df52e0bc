/*
 * Stand-in for RippleView (com.andexert.library, not served by any registry here): a clickable
 * layout that holds its child, without the ripple animation.
 */
package com.andexert.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleView extends RelativeLayout {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
