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
 * An automatic number, shown as prefix + number + suffix. A new feature takes the next number of
 * the layer's stored count; a feature that has a value keeps it.
 */
public class Counter extends AppCompatTextView implements IControl {
    protected String mFieldName;
    protected long mInitValue;
    protected long mIncrement;
    protected String mPrefix;
    protected String mSuffix;
    protected long mIncremented = -1;

    public Counter(Context context) {
        super(context);
    }

    public Counter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(JSONObject json) throws JSONException {
        JSONObject atts = json.getJSONObject("attributes");
        mFieldName = atts.getString("field");
        mInitValue = atts.optLong("init_value", 0);
        mIncrement = atts.optLong("increment", 1);
        mPrefix = atts.optString("prefix");
        mSuffix = atts.optString("suffix");
        setText(mPrefix + mInitValue + mSuffix);
        setEnabled(false);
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
     * The count to store for the layer after saving, or -1 when this feature kept its own value.
     */
    public long getIncremented() {
        return mIncremented;
    }

    @Override
    public void setValue(JSONObject feature, HashMap<String, Field> fieldsMap) {
        setValue(feature, fieldsMap, null);
    }

    /**
     * count is the stored next number of the layer ("0" or null when none is stored yet). The
     * number shown is the larger of it and "init_value".
     */
    public void setValue(JSONObject feature, HashMap<String, Field> fieldsMap, String count) {
        String val = null;
        if (feature != null && fieldsMap != null) {
            val = feature.optString(fieldsMap.get(mFieldName).mAlias);
        }
        if (val != null && !val.isEmpty()) {
            setText(val);
            mIncremented = -1;
            return;
        }
        long next = Math.max(mInitValue, count == null ? 0 : Long.parseLong(count));
        setText(mPrefix + next + mSuffix);
        mIncremented = next + mIncrement;
    }

    @Override
    public void setTextValue(JSONObject attributes, HashMap<String, Field> fieldsMap) {
        if (attributes != null) {
            setText(attributes.optString("text"));
            mIncremented = -1;
        }
    }

    @Override
    public void saveState(Bundle outState) {

    }
}
