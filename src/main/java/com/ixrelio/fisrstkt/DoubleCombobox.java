/*
 * A two-level dependent picker: the spinner lists group aliases read from the JSON "values" array,
 * and a companion sub spinner lists the aliases of the selected group's own "values". init must
 * run before anything else, because it creates the sub spinner and the maps and fills the adapter.
 * The maps hold alias to stored name, alias to sub alias to sub name, and alias to the group's sub
 * list and default index. Choosing a group swaps a new adapter into the sub spinner. getValue
 * turns the shown aliases back into stored names, and setValue and setTextValue re-walk the same
 * JSON to restore a saved pair and replace the listener.
 */
package com.ixrelio.fisrstkt;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

import com.ralvitor.geoeditor.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoubleCombobox extends AppCompatSpinner implements IControl
{
    /**
     * Created in init, not in the constructors, so addToLayout, getValue and the restore methods
     * all need init to have run first.
     */
    protected Spinner mSubCombobox;

    protected String mFieldName;
    protected String mSubFieldName;

    /**
     * Keyed by the displayed main alias; a repeated alias overwrites the earlier group in all
     * three maps, so each group needs a distinct alias to keep its own sub list.
     */
    protected Map<String, String> mAliasValueMap;
    protected Map<String, Map<String, String>> mSubAliasValueMaps;
    protected Map<String, AliasList> mAliasSubListMap;

    /**
     * Kept so setValue and setTextValue can walk the definition again; null when the attributes
     * lack "values", which leaves both spinners without items.
     */
    JSONArray values;

    protected boolean mFirstShow = true;
    ArrayAdapter<String> comboboxAdapter;

    public DoubleCombobox(Context context) {
        super(context);
    }

    public DoubleCombobox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleCombobox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * getJSONObject and getString throw JSONException when "attributes", "field_level1" or
     * "field_level2" is missing. Each entry needs "name", "alias" and a "values" array, while
     * "default" is optional.
     */
    public void init(JSONObject jsonDefinition)
            throws JSONException
    {
        mSubCombobox = new Spinner(this.getContext());

        JSONObject attributes = jsonDefinition.getJSONObject("attributes");

        mFieldName = attributes.getString("field_level1");
        mSubFieldName = attributes.getString("field_level2");

        this.setEnabled(true);

        values = attributes.optJSONArray("values");

        mAliasValueMap = new HashMap<>();
        mSubAliasValueMaps = new HashMap<>();
        mAliasSubListMap = new HashMap<>();

        comboboxAdapter =
                new ArrayAdapter<>(
                        this.getContext(),
                        R.layout.formtemplate_double_spinner
                        );

        this.setAdapter(comboboxAdapter);

        // When several entries are flagged default, the last one wins: defaults on entries 0 and 2
        // give position 2. With no flag, the first entry is selected.
        int defaultPosition = 0;

        if (values != null)
        {
            for (int i = 0; i < values.length(); i++)
            {

                JSONObject valueObj = values.getJSONObject(i);

                String name = valueObj.getString("name");
                String alias = valueObj.getString("alias");

                HashMap<String, String> subAliasValueMap = new HashMap<>();
                AliasList subAliasList = new AliasList();

                mAliasValueMap.put(alias, name);
                mSubAliasValueMaps.put(alias, subAliasValueMap);
                mAliasSubListMap.put(alias, subAliasList);

                // Adapter positions match the indexes of the values array, which lets setValue
                // pass an array index straight to setSelection and getItem.
                comboboxAdapter.add(alias);

                if (valueObj.has("default"))
                {
                    if (valueObj.getBoolean("default"))
                    {
                        defaultPosition = i;
                    }
                }

                JSONArray subValues = valueObj.getJSONArray("values");

                for (int j = 0; j < subValues.length(); j++)
                {
                    JSONObject subValueObj = subValues.getJSONObject(j);

                    String subName = subValueObj.getString("name");
                    String subAlias = subValueObj.getString("alias");

                    subAliasValueMap.put(subAlias, subName);

                    subAliasList.aliasList.add(subAlias);

                    if (subValueObj.has("default"))
                    {
                        if (subValueObj.getBoolean("default"))
                        {
                            // As with the main list, the last flagged sub entry becomes the group
                            // default, and 0 is used when none is flagged.
                            subAliasList.defaultPosition = j;
                        }
                    }
                }
            }
        }

        // The sub spinner gets an adapter only from the listener set below, so it has no items
        // until a main selection is reported.
        setSelection(defaultPosition);

        comboboxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // 14 dp converted to pixels for the current screen, so a density of 2.0 gives 28 px,
        // applied to the top and bottom of both spinners.
        int paddingTopBottomRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                14,
                getResources().getDisplayMetrics()
        );
        this.setPadding(0, paddingTopBottomRight, 0, paddingTopBottomRight);
        this.mSubCombobox.setPadding(0, paddingTopBottomRight, 0, paddingTopBottomRight);

        this.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A new adapter is built on every selection, so the sub list always shows only the
                // chosen group's aliases, positioned at that group's default.
                String alias = comboboxAdapter.getItem(i);

                AliasList aliasList = mAliasSubListMap.get(alias);

                ArrayAdapter<String> subAdapter = new ArrayAdapter<>(
                        view.getContext(),
                        R.layout.formtemplate_double_spinner,
                        aliasList.aliasList);
                subAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSubCombobox.setAdapter(subAdapter);
                mSubCombobox.setSelection(aliasList.defaultPosition);

                if (mFirstShow) {
                    mFirstShow = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public String getFieldName() {
        return mFieldName;
    }

    @Override
    public void addToLayout(ViewGroup layout)
    {
        // The sub spinner is added right after the main one, so it appears directly below or
        // beside it, depending on the layout.
        layout.addView(this);
        layout.addView(this.mSubCombobox);
    }

    @Override
    public Object getValue() {
        // Either item is null when its spinner has no adapter or no items; the result then keeps
        // all four fields null.
        String alias = (String)this.getSelectedItem();
        String subAlias = (String)this.mSubCombobox.getSelectedItem();

        DoubleComboboxValue result = new DoubleComboboxValue();

        if (alias != null && subAlias != null)
        {
            String value = mAliasValueMap.get(alias);
            // The alias comes from the main adapter, which init filled from the same entries as
            // the maps, so the inner lookup finds that group's map.
            String subValue = mSubAliasValueMaps.get(alias).get(subAlias);

            result.mFieldName = mFieldName;
            result.mValue = value;
            result.mSubFieldName = mSubFieldName;
            result.mSubValue = subValue;
        }

        return result;

    }

    @Override
    public void setValue(JSONObject instance, HashMap<String, Field> mainFields) {
        if (instance == null || instance.length() <= 0) return;
        String value = null, subValue = null;
        try {
            // Get value from item
            value = instance.getString(mainFields.get(mFieldName).mAlias);
            subValue = instance.getString(mainFields.get(mSubFieldName).mAlias);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (values != null)
        {
            // Example: groups A (subs x, y) and B (subs p, q, default q). An instance holding A's
            // name and y gives main 0 and sub 1. One holding B's name and an unknown sub gives
            // main 1 and sub -1, so q is shown.
            int defaultPosition = 0, lastValuePosition = -1, lastValueSubPosition = -1;

            for (int i = 0; i < values.length(); i++)
            {
                try {
                    JSONObject valueObj = values.getJSONObject(i);
                    String name = valueObj.getString("name");
                    String alias = valueObj.getString("alias");

                    HashMap<String, String> subAliasValueMap = new HashMap<>();
                    AliasList subAliasList = new AliasList();

                    // The maps are refilled from the same JSON, so their contents match what init
                    // built; the adapter itself is not touched.
                    mAliasValueMap.put(alias, name);
                    mSubAliasValueMaps.put(alias, subAliasValueMap);
                    mAliasSubListMap.put(alias, subAliasList);

                    if (valueObj.has("default"))
                    {
                        if (valueObj.getBoolean("default"))
                        {
                            defaultPosition = i;
                        }
                    }

                    if (value != null && value.equals(name)) {
                        lastValuePosition = i;
                        // If several groups share the matching name, the last one wins, and its
                        // sub search starts over from -1.
                        lastValueSubPosition = -1;
                    }

                    JSONArray subValues = valueObj.getJSONArray("values");

                    for (int j = 0; j < subValues.length(); j++)
                    {
                        JSONObject subValueObj = subValues.getJSONObject(j);

                        String subName = subValueObj.getString("name");
                        String subAlias = subValueObj.getString("alias");

                        subAliasValueMap.put(subAlias, subName);

                        subAliasList.aliasList.add(subAlias);

                        if (subValueObj.has("default"))
                        {
                            if (subValueObj.getBoolean("default"))
                            {
                                subAliasList.defaultPosition = j;
                            }
                        }

                        // The sub value is matched only inside the group whose name matched the
                        // main value, so the restored pair always belongs to one group.
                        if (subValue != null && subValue.equals(subName) && lastValuePosition == i)
                        {
                            lastValueSubPosition = j;
                        }
                    }
                } catch (JSONException e) {
                    // A malformed entry ends only its own iteration; entries after it are still
                    // read, and its alias may already be in the maps with a partial sub list.
                    e.printStackTrace();
                }
            }
            this.setSelection(lastValuePosition >= 0? lastValuePosition : defaultPosition);
            // A one-element array lets the anonymous listener clear the restored sub index, since
            // captured locals must be effectively final.
            final int[] subLastValuePositionFinal = new int[]{lastValueSubPosition};
            final int restoredMainPosition = lastValuePosition >= 0? lastValuePosition : defaultPosition;
            // The position is looked up through the adapter, which holds the aliases in array
            // order, so it picks the same group that setSelection just chose.
            AliasList aliasList = mAliasSubListMap.get(comboboxAdapter.getItem(lastValuePosition >= 0? lastValuePosition : defaultPosition));
            ArrayAdapter<String> subAdapter = new ArrayAdapter<>(
                    getContext(),
                    R.layout.formtemplate_double_spinner,
                    aliasList.aliasList);
            subAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The sub adapter is installed here straight away, so the restored sub item shows
            // without waiting for the listener.
            mSubCombobox.setAdapter(subAdapter);
            mSubCombobox.setSelection(subLastValuePositionFinal[0] >= 0? subLastValuePositionFinal[0] : aliasList.defaultPosition);
            subAdapter.notifyDataSetChanged();
            // This replaces the listener set in init. Once another group is chosen, each group's
            // own default is used instead of the restored sub position.
            this.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String alias = comboboxAdapter.getItem(i);

                    AliasList aliasList = mAliasSubListMap.get(alias);
                    // The stored sub position applies only while the restored group is selected.
                    // When another group is chosen, or the group is too short, it is cleared to
                    // -1 and the group default applies from then on.
                    if (i != restoredMainPosition || aliasList.aliasList.size() <= subLastValuePositionFinal[0]){
                        subLastValuePositionFinal[0] = -1;
                    }
                    ArrayAdapter<String> subAdapter = new ArrayAdapter<>(
                            view.getContext(),
                            R.layout.formtemplate_double_spinner,
                            aliasList.aliasList);
                    subAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // As in init, every main selection gives the sub spinner a new adapter built
                    // from that group's alias list.
                    mSubCombobox.setAdapter(subAdapter);
                    mSubCombobox.setSelection(subLastValuePositionFinal[0] >= 0? subLastValuePositionFinal[0] : aliasList.defaultPosition);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    @Override
    public void setTextValue(JSONObject instance, HashMap<String, Field> mainFields) {
        if (instance == null || instance.length() <= 0) return;
        String value = null, subValue = null;
        try {
            // A JSONException from either read is printed and leaves that level at its default, as
            // in setValue.
            value = instance.getString(mainFields.get(mFieldName).mAlias);
            subValue = instance.getString(mainFields.get(mSubFieldName).mAlias);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (values != null)
        {
            int defaultPosition = 0, lastValuePosition = -1, lastValueSubPosition = -1;

            for (int i = 0; i < values.length(); i++)
            {
                try {
                    JSONObject valueObj = values.getJSONObject(i);
                    String name = valueObj.getString("name");
                    String alias = valueObj.getString("alias");

                    HashMap<String, String> subAliasValueMap = new HashMap<>();
                    AliasList subAliasList = new AliasList();

                    mAliasValueMap.put(alias, name);
                    mSubAliasValueMaps.put(alias, subAliasValueMap);
                    mAliasSubListMap.put(alias, subAliasList);

                    if (valueObj.has("default"))
                    {
                        if (valueObj.getBoolean("default"))
                        {
                            defaultPosition = i;
                        }
                    }

                    if (value != null && value.equals(name)) {
                        lastValuePosition = i;
                        lastValueSubPosition = -1;
                    }

                    JSONArray subValues = valueObj.getJSONArray("values");

                    for (int j = 0; j < subValues.length(); j++)
                    {
                        JSONObject subValueObj = subValues.getJSONObject(j);

                        String subName = subValueObj.getString("name");
                        String subAlias = subValueObj.getString("alias");

                        subAliasValueMap.put(subAlias, subName);

                        subAliasList.aliasList.add(subAlias);

                        if (subValueObj.has("default"))
                        {
                            if (subValueObj.getBoolean("default"))
                            {
                                subAliasList.defaultPosition = j;
                            }
                        }

                        // Like setValue, this only accepts a sub match inside the group whose name
                        // matched the main value.
                        if (subValue != null && subValue.equals(subName) && lastValuePosition == i)
                        {
                            lastValueSubPosition = j;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.setSelection(lastValuePosition >= 0? lastValuePosition : defaultPosition);
            // Wrapped in an array so the listener below can reset it to -1 once a different group
            // is chosen.
            final int[] subLastValuePositionFinal = new int[]{lastValueSubPosition};
            final int restoredMainPosition = lastValuePosition >= 0? lastValuePosition : defaultPosition;
            AliasList aliasList = mAliasSubListMap.get(comboboxAdapter.getItem(lastValuePosition >= 0? lastValuePosition : defaultPosition));
            ArrayAdapter<String> subAdapter = new ArrayAdapter<>(
                    getContext(),
                    R.layout.formtemplate_double_spinner,
                    aliasList.aliasList);
            subAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSubCombobox.setAdapter(subAdapter);
            mSubCombobox.setSelection(subLastValuePositionFinal[0] >= 0? subLastValuePositionFinal[0] : aliasList.defaultPosition);
            subAdapter.notifyDataSetChanged();
            // Replaces any listener set earlier by init or by a previous restore; only the latest
            // one stays active.
            this.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String alias = comboboxAdapter.getItem(i);

                    AliasList aliasList = mAliasSubListMap.get(alias);
                    // Example: with restored main position 2, choosing position 0 clears the
                    // stored index, and going back to 2 then shows that group's default.
                    if (i != restoredMainPosition || aliasList.aliasList.size() <= subLastValuePositionFinal[0]){
                        subLastValuePositionFinal[0] = -1;
                    }
                    ArrayAdapter<String> subAdapter = new ArrayAdapter<>(
                            view.getContext(),
                            R.layout.formtemplate_double_spinner,
                            aliasList.aliasList);
                    subAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSubCombobox.setAdapter(subAdapter);
                    mSubCombobox.setSelection(subLastValuePositionFinal[0] >= 0? subLastValuePositionFinal[0] : aliasList.defaultPosition);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    @Override
    public void saveState(Bundle savedInstanceState) {
    }
}
