package com.ixrelio.fisrstkt;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A free text field. Its value is its text.
 */
public class TextEdit extends AppCompatEditText implements IControl {
    protected String mFieldName;

    public TextEdit(Context context) {
        super(context);
    }

    public TextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A saved value overrides the "text" attribute; a saved object without this field's alias
     * throws.
     */
    public void init(JSONObject json, HashMap<String, Field> fieldsMap, JSONObject savedJsonObject) throws JSONException {
        JSONObject atts = json.getJSONObject("attributes");
        mFieldName = atts.getString("field");
        if (savedJsonObject != null) {
            setText(savedJsonObject.getString(fieldsMap.get(mFieldName).mAlias));
        } else {
            setText(atts.optString("text"));
        }
        setEnabled(true);
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void addToLayout(ViewGroup vg) {
        vg.addView(this);
    }

    public Object getValue() {
        return getText().toString();
    }

    /**
     * A missing key clears the text.
     */
    @Override
    public void setValue(JSONObject feature, HashMap<String, Field> fieldsMap) {
        String val = null;
        if (feature != null) {
            try {
                val = feature.getString(fieldsMap.get(mFieldName).mAlias);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setText(val);
    }

    /**
     * Takes the form element's attributes, whose "text" holds the value looked up in the database.
     */
    @Override
    public void setTextValue(JSONObject attributes, HashMap<String, Field> fieldsMap) {
        if (attributes != null) {
            setText(attributes.optString("text"));
        }
    }

    @Override
    public void saveState(Bundle outState) {

    }
}
