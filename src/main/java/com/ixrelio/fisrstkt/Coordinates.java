/*
 * A read-only coordinate row made of a tag label and a value label. Both are looked up as child
 * views R.id.tag and R.id.cordValue, so those children must already exist when init runs. init
 * must also precede setValue(double, String), which writes to both labels. That setValue stores
 * the number and shows "tag : " plus the number with at most six decimals, and getValue returns
 * the shown text. Rows marked hidden are never added to a layout. The JSON-based setValue,
 * setTextValue and saveState do nothing.
 */
package com.ixrelio.fisrstkt;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvitor.geoeditor.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Coordinates extends LinearLayout implements IControl {
    TextView mTag;
    TextView mCordValue;
    protected double mValue;
    protected boolean mIsLat = false;
    protected boolean mHidden;
    String mFieldName;

    public Coordinates(Context context) {
        super(context);
    }

    public Coordinates(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Coordinates(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(JSONObject json) throws JSONException {

        JSONObject atts = json.getJSONObject("attributes");
        mFieldName = atts.getString("field");
        // optBoolean yields false when "hidden" is absent, so rows are shown by default.
        mHidden = atts.optBoolean("hidden");

        mTag = (TextView)findViewById(R.id.tag);
        mCordValue = (TextView)findViewById(R.id.cordValue);

        getFormattedValue();
        setEnabled(false);
    }

    public String getFieldName() {
        return mFieldName;
    }


    public void addToLayout(ViewGroup vg) {
        if(!mHidden)
        vg.addView(this);
    }

    public Object getValue() {
        return mCordValue.getText().toString();
    }


    public void setValue(double value, String tag) {
        mValue = value;
        mTag.setText(tag+" : ");
        mCordValue.setText(getFormattedValue());

    }

    public String getFormattedValue() {

        // Locale.US fixes the dot as separator whatever the device locale. For example, 12.3456789
        // becomes "12.345679" and 3.0 becomes "3".
        DecimalFormat df = new DecimalFormat("#.######", new DecimalFormatSymbols(Locale.US));
        return df.format(mValue);

    }

    /**
     * The flag can only be set, never cleared, so a row stays marked as latitude once flagged.
     */
    public void setIsLat(){
        mIsLat = true;
    }
    public boolean isLat(){
        return mIsLat;
    }

    @Override
    public void setValue(JSONObject newValues, HashMap<String,Field> fieldsMap) {

    }
    @Override
    public void setTextValue(JSONObject newValues, HashMap<String,Field> fieldsMap) {

    }

    @Override
    public void saveState(Bundle outState) {

    }
}
