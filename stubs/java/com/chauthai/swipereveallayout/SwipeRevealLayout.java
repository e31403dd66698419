// Stand-in for SwipeRevealLayout of com.chauthai.swipereveallayout (swipe-reveal-layout), which no registry serves: a plain FrameLayout with the members the app calls.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a row and the action view behind it. This stand-in never reveals the action view, so the
 * row always stays closed.
 */
public class SwipeRevealLayout extends FrameLayout {

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Closes the row, hiding the action view behind it.
     */
    public void close(boolean animation) {
    }
}
