/*
 * An empty FrameLayout that serves as a blank placeholder among the controls. Its init accepts a
 * control description and ignores it, so the view's size comes only from the layout parameters it
 * is given.
 */
package com.ixrelio.fisrstkt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class Space extends FrameLayout {

    public Space(Context context) {
        super(context);
    }

    public Space(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Space(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(JSONObject jsonPadControl) throws JSONException {

    }

}
