/*
 * A form checkbox control that reads its field name, label and initial checked state from the JSON
 * "attributes" object, and reports its value as the integer 1 or 0. The initial state comes from a
 * saved JSON object keyed by the field's alias when one is given, and otherwise from "init_value".
 * setValue reads the same alias key, while setTextValue reads the fixed key "text". In both, a
 * null object or a failed JSON read leaves the box unchecked. saveState stores nothing.
 */
package com.ixrelio.fisrstkt;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Checkbox extends androidx.appcompat.widget.AppCompatCheckBox implements IControl {
    protected boolean mIsShowLast;
    protected String mFieldName;

    public Checkbox(Context context) {
        super(context);
    }

    public Checkbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(JSONObject json, HashMap<String, com.ixrelio.fisrstkt.Field> fieldsMap, JSONObject savedJsonObject) throws JSONException {
        JSONObject atts = json.getJSONObject("attributes");
        mFieldName = atts.getString("field");
        Boolean newValue = null;
        if(savedJsonObject!=null){
            // Any nonzero integer counts as checked, for example 2 gives true. A missing alias key
            // throws JSONException out of init.
            newValue = (savedJsonObject.getInt(fieldsMap.get(mFieldName).mAlias)==0) ? false : true;
        } else {
            newValue = atts.getBoolean("init_value");
        }

        setChecked((newValue != null) ? newValue : false);
        setText(atts.getString("text"));
        setEnabled(true);
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void addToLayout(ViewGroup vg) {
        vg.addView(this);
    }

    public Object getValue() {
        // An Integer rather than a boolean is returned, matching the 0/1 encoding that init and
        // setValue read back.
        return isChecked() ? 1 : 0;
    }

    @Override
    public void setValue(JSONObject newValues, HashMap<String,Field> fieldsMap) {
        Boolean newValue = null;

        if(newValues != null) {
            try {
                String key = fieldsMap.get(mFieldName).mAlias;
                newValue = (newValues.getInt(key) == 0) ? false : true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setChecked((newValue != null) ? newValue : false);
    }
    @Override
    public void setTextValue(JSONObject newValues, HashMap<String,Field> fieldsMap) {
        Boolean newValue = null;

        if(newValues != null) {
            try {

                newValue = (newValues.getInt("text") == 0) ? false : true;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setChecked((newValue != null) ? newValue : false);
    }

    @Override
    public void saveState(Bundle outState) {

    }
}
