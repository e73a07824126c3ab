/*
 * Displays the "text" attribute of its form element as a caption and takes no part in reading or
 * writing feature values.
 */
package com.ixrelio.fisrstkt;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A caption shown above the next control. It has no field, so it is never registered or saved.
 */
public class TextLabel extends AppCompatTextView implements IControl {

    public TextLabel(Context context) {
        super(context);
    }

    public TextLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(JSONObject json) throws JSONException {
        JSONObject atts = json.getJSONObject("attributes");
        setText(atts.optString("text"));
    }

    public String getFieldName() {
        return null;
    }

    public void addToLayout(ViewGroup vg) {
        vg.addView(this);
    }

    /**
     * Returns the caption, though no field stores it.
     */
    public Object getValue() {
        return getText().toString();
    }

    /**
     * The caption comes only from init; feature values and looked-up text are ignored.
     */
    @Override
    public void setValue(JSONObject feature, HashMap<String, Field> fieldsMap) {

    }

    @Override
    public void setTextValue(JSONObject feature, HashMap<String, Field> fieldsMap) {

    }

    @Override
    public void saveState(Bundle outState) {

    }
}
