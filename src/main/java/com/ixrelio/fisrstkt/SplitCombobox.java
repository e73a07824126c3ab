package com.ixrelio.fisrstkt;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A drop-down whose rows show two captions side by side, "alias | alias2" (alias alone when an
 * entry has no alias2). The value is the entry's name. It is created in code, not inflated.
 */
public class SplitCombobox extends AppCompatSpinner implements IControl {
    protected String mFieldName;
    protected List<String> mNames = new ArrayList<>();
    protected int mDefaultPos;

    public SplitCombobox(Context context) {
        super(context);
    }

    /**
     * The last entry marked "default" is selected first, else the first entry.
     */
    public void init(JSONObject json) throws JSONException {
        JSONObject atts = json.getJSONObject("attributes");
        mFieldName = atts.getString("field");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        JSONArray values = atts.optJSONArray("values");
        if (values != null) {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                String alias2 = value.optString("alias2");
                mNames.add(value.getString("name"));
                adapter.add(alias2.isEmpty() ? value.getString("alias") : value.getString("alias") + " | " + alias2);
                if (value.optBoolean("default"))
                    mDefaultPos = i;
            }
        }
        setAdapter(adapter);
        setSelection(mDefaultPos);
        setEnabled(true);
    }

    /**
     * Selects the entry with this name; an unknown or missing name selects the default.
     */
    protected void select(String name) {
        int pos = mNames.indexOf(name);
        setSelection(pos < 0 ? mDefaultPos : pos);
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void addToLayout(ViewGroup vg) {
        vg.addView(this);
    }

    /**
     * Returns null when the list is empty.
     */
    public Object getValue() {
        int pos = getSelectedItemPosition();
        return pos < 0 ? null : mNames.get(pos);
    }

    @Override
    public void setValue(JSONObject feature, HashMap<String, Field> fieldsMap) {
        select(feature == null ? null : feature.optString(fieldsMap.get(mFieldName).mAlias));
    }

    @Override
    public void setTextValue(JSONObject attributes, HashMap<String, Field> fieldsMap) {
        select(attributes == null ? null : attributes.optString("text"));
    }

    @Override
    public void saveState(Bundle outState) {

    }
}
