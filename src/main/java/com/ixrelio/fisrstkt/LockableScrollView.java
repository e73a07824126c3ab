/*
 * A ScrollView whose touch scrolling can be switched off and on at run time through one flag,
 * which starts as true. When the flag is false, both touch handlers return false before the
 * superclass sees the event.
 */
package com.ixrelio.fisrstkt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView
{
    private boolean isEnableScrolling = true;

    public LockableScrollView(Context context)
    {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LockableScrollView (Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isEnableScrolling() {
        return isEnableScrolling;
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.isEnableScrolling = enableScrolling;
    }

    /**
     * Returning false while locked means this view never takes a gesture away from its children,
     * so they keep receiving the touches instead of the scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnableScrolling())
        {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * While locked, touches that reach this view are reported as unhandled and the superclass
     * scroll handling is skipped, so the content stays put; calls such as scrollTo are not
     * affected by this override.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnableScrolling())
        {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
