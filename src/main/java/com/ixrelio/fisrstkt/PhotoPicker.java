/*
 * A text-field form control that shows a feature attribute as plain text and returns its current
 * text. setValue and setTextValue both look up this control's field in the field map, read the
 * feature attribute stored under that field's alias, and put the string into the field. The
 * lookups use mFieldName, which nothing in this class assigns, and init does nothing.
 * setClearAction is a static helper that makes any EditText empty itself when its right-hand
 * drawable is tapped.
 */
package com.ixrelio.fisrstkt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPicker extends AppCompatEditText implements IControl {
    private static final String USE_LOGIN = "ngw_login";
    protected String mFieldName;
    protected boolean mIsShowLast;

    public PhotoPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PhotoPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoPicker(Context context) {
        super(context);
    }


    @Override
    public void setValue(JSONObject feature, java.util.HashMap<String, Field> fieldMap) {
        // If the feature is null or lacks the key, val stays null and setText(null) leaves the
        // field showing no text.
        String val = null;
        if (feature != null) {
            try {
                val = feature.getString(fieldMap.get(mFieldName).mAlias);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        setText(val);

    }

    /**
     * Behaves exactly like setValue: both write the alias-keyed attribute into the field as text.
     */
    @Override
    public void setTextValue(JSONObject feature, java.util.HashMap<String, Field> fieldMap) {
        String val = null;
        if (feature != null) {
            try {
                val = feature.getString(fieldMap.get(mFieldName).mAlias);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        setText(val);

    }

    @Override
    public String getFieldName() {
        return mFieldName;
    }

    @Override
    public void addToLayout(ViewGroup layout) {
        layout.addView(this);
    }

    /**
     * Nothing is written to the bundle.
     */
    @Override
    public void saveState(Bundle savedInstanceState) {

    }

    @Override
    public Object getValue() {
        // Returns the current text, so an empty field yields an empty string rather than null.
        return getText().toString();
    }

    public void init(JSONObject jsonPadControl) throws JSONException {

    }

    public static void setClearAction(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {

            // Index 2 is the right-hand entry in the left, top, right, bottom array that
            // getCompoundDrawables returns.
            final int RIGHT = 2;

            public boolean onTouch(View view, MotionEvent event) {

                // clears the text when the right compound drawable is tapped
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int x = view.getWidth();
                    Drawable d = editText.getCompoundDrawables()[RIGHT];
                    int w = d.getBounds().width();
                    // A tap counts when it lands within the drawable's width of the right edge.
                    // For example, width = 500 and w = 40 means x ≥ 460.
                    if (event.getX() >= (x - w)) {
                        editText.setText("");
                        editText.clearFocus();
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch in its usual way.
                return false;
            }
        });
    }

}
