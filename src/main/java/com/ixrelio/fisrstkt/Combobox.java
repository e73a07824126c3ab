/*
 * A dropdown form control built from a JSON "values" array. Each entry has a displayed "alias", a
 * stored "name" and an optional "default" flag. init fills the adapter with the aliases and
 * records alias→name in mAliasValueMap. It then selects the entry whose name matches the saved
 * value, falling back to the last entry marked default, or to position 0. getValue maps the
 * selected alias back to its name, so the stored value is the name, not the shown text. setValue
 * and setTextValue rescan the kept array with the same matching rule. saveState stores nothing.
 */
package com.ixrelio.fisrstkt;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.ralvitor.geoeditor.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Combobox extends AppCompatSpinner implements IControl {
    protected boolean mIsShowLast;
    /**
     * Maps each displayed alias to its stored name. If two entries share an alias, the later
     * entry's name wins.
     */
    protected Map<String, String> mAliasValueMap;
    protected String mFieldName;
    /**
     * Kept from init so later calls can rescan the options. It is null when the attributes have no
     * "values" array.
     */
    JSONArray values;
    public Combobox(Context context) {
        super(context);
    }

    public Combobox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Combobox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(JSONObject json, HashMap<String, com.ixrelio.fisrstkt.Field> fieldsMap, JSONObject savedJsonObject) throws JSONException {
        JSONObject atts = json.getJSONObject("attributes");
        mFieldName = atts.getString("field");
        mAliasValueMap = new HashMap<String, String>();
        String savedValue = null;
        if(savedJsonObject!=null){

            // The saved value must exist under the field's alias key, otherwise getString throws
            // out of init.
            savedValue = savedJsonObject.getString(fieldsMap.get(mFieldName).mAlias);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.formtemplate_spinner);

        setAdapter(adapter);
        // savedPos stays -1 when no name matches. When several entries are flagged default, the
        // last one wins: defaults at 1 and 3 with no saved match select 3.
        int savedPos = -1;
        int defaultPos = 0;
        values = atts.optJSONArray("values");
        if(values != null)  {
            for(int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                String name = value.getString("name");
                String alias = value.getString("alias");
                if(value.has("default")){
                    boolean defaultValue = value.getBoolean("default");
                    if(defaultValue)
                        defaultPos = i;
                }

                // The match is against the stored name, not the alias, because that is what
                // getValue hands back for saving.
                if (savedValue != null && savedValue.equals(name)){
                    savedPos = i;
                }

                mAliasValueMap.put(alias, name);
                adapter.add(alias);
            }
        }

        setSelection((savedPos < 0) ? defaultPos : savedPos);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Converts 14dp to pixels with the display density, so a density of 2.0 gives 28 px of top
        // and bottom padding.
        int paddings = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());

        setPadding(0, paddings, 0, paddings);

    }

    public String getFieldName() {
        return mFieldName;
    }


    public void addToLayout(ViewGroup vg) {
        vg.addView(this);
    }

    public Object getValue() {

        String selected = (String)getSelectedItem();

        // The result is null when nothing is selected or the selected text has no entry in the
        // map.
        return mAliasValueMap.get(selected);

    }

    @Override
    public void setValue(JSONObject newValues, HashMap<String,Field> fieldsMap) {
        String newValue = null;
        if(newValues != null) {
            try {
                String key = fieldsMap.get(mFieldName).mAlias;
                // A missing key leaves newValue null, so the selection falls back to the default
                // position.
                newValue = newValues.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int savedPos = -1;
        int defaultPos = 0;
        if(values != null) {
            for (int i = 0; i < values.length(); i++) {
                // Each entry is read in its own try, so one malformed entry is skipped and the
                // loop goes on.
                try {
                    JSONObject value = values.getJSONObject(i);
                    String name = value.getString("name");
                    String alias = value.getString("alias");
                    if(value.has("default")) {
                        boolean defaultValue = value.getBoolean("default");
                        if(defaultValue)
                            defaultPos = i;
                    }
                    if(newValue != null && newValue.equals(name)){
                        savedPos = i;
                    }
                    // Only the map is refreshed here; the adapter keeps the aliases loaded in
                    // init.
                    mAliasValueMap.put(alias, name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        setSelection((savedPos < 0) ? defaultPos : savedPos);
    }

    @Override
    public void setTextValue(JSONObject newValues, HashMap<String,Field> fieldsMap) {
        String newValue = null;
        if(newValues != null) {
            try {
                // This reads the field's alias key, as setValue does, so both methods choose the
                // same selection for the same input.
                String key = fieldsMap.get(mFieldName).mAlias;
                newValue = newValues.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int savedPos = -1;
        int defaultPos = 0;
        if(values != null) {
            for (int i = 0; i < values.length(); i++) {
                try {
                    JSONObject value = values.getJSONObject(i);
                    String name = value.getString("name");
                    String alias = value.getString("alias");
                    if(value.has("default")) {
                        boolean defaultValue = value.getBoolean("default");
                        if(defaultValue)
                            defaultPos = i;
                    }
                    if(newValue != null && newValue.equals(name)){
                        savedPos = i;
                    }
                    mAliasValueMap.put(alias, name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        setSelection((savedPos < 0) ? defaultPos : savedPos);
    }

    @Override
    public void saveState(Bundle outState) {

    }
}
