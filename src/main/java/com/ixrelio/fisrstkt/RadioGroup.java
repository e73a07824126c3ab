/*
 * A radio-button form control built from a JSON description. init reads the field name and the
 * list of value entries, adds one button per entry labelled with its alias, and checks the entry
 * that matches the feature's stored value, or the default entry. mAliasValueMap links each alias
 * back to its stored name, so getValue can turn the checked button's label into the value to save.
 * setValue and setTextValue repeat init's matching against the saved values array without
 * rebuilding buttons, so init must run first. The child at index i is the button for entry i,
 * which lets an entry index select a button.
 */
package com.ixrelio.fisrstkt;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioGroup extends android.widget.RadioGroup
        implements IControl {
    protected String mFieldName;
    protected boolean mIsShowLast;
    /**
     * Maps each alias to its name; if two entries share an alias, the later entry's name wins, so
     * getValue returns that name for either button.
     */
    protected Map<String, String> mAliasValueMap;
    /**
     * The entries array kept from init and reused by setValue and setTextValue.
     */
    JSONArray values;


    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A stored value equal to an entry's name selects it. The entry marked "default" is used only
     * when the feature is null. A missing feature key makes getString throw out of init. If
     * nothing matches, checked stays -1 and no button is checked.
     */
    public void init(JSONObject jsonPadControl, HashMap<String, Field> fieldMap, JSONObject feature) throws JSONException {
        JSONObject attributes = jsonPadControl.getJSONObject("attributes");
        mFieldName = attributes.getString("field");
        mAliasValueMap = new HashMap<>();
        setEnabled(true);
        String checkedVal = null;

        if (feature != null) {
            checkedVal = feature.getString(fieldMap.get(mFieldName).mAlias);
        }

        // Later matches overwrite earlier ones, so if two entries are marked default, the last of
        // them is checked.
        int checked = -1;

        values = attributes.getJSONArray("values");
        for (int i = 0; i < values.length(); i++) {
            JSONObject value = values.getJSONObject(i);
            String name = value.getString("name");
            String alias = value.getString("alias");
            if (checkedVal == null && value.has("default") && value.getBoolean("default"))
                checked = i;
            if (checkedVal != null && checkedVal.equals(name))
                checked = i;
            mAliasValueMap.put(alias, name);
            // Each button is appended in entry order, so the child index used by check below lines
            // up with the entry index.
            RadioButton radioButton = new AppCompatRadioButton(getContext());
            radioButton.setText(alias);
            radioButton.setEnabled(true);
            addView(radioButton);
        }
        // Example: with values [A, B marked default] and a null feature, checked becomes 1 and the
        // second button is checked.
        if (checked >= 0)
            check(getChildAt(checked).getId());
        // The buttons are stacked vertically.
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public String getFieldName() {
        return mFieldName;
    }

    @Override
    public void addToLayout(ViewGroup layout) {
        layout.addView(this);
    }

    @Override
    public void saveState(Bundle savedInstanceState) {

    }

    @Override
    public Object getValue() {

        RadioButton radioButton =
                (RadioButton) findViewById(getCheckedRadioButtonId());
        // Maps the shown alias back to its stored name. If no button is checked, there is no value.
        if (radioButton == null)
            return null;
        // Example: an entry with name "Y" and alias "Yes" shows "Yes", and getValue returns "Y".
        String alias = (String) radioButton.getText();
        return mAliasValueMap.get(alias);
    }

    @Override
    public void setValue(JSONObject feature, HashMap<String, Field> fieldMap) {
        String checkedVal = null;

        if (feature != null) {
            try {
                checkedVal = feature.getString(fieldMap.get(mFieldName).mAlias);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int checked = -1;

        // Requires init to have set values first. Unlike init, a missing key is caught here and
        // falls back to the default entry. If there is no match and no default, no button is
        // checked.
        for (int i = 0; i < values.length(); i++) {
            JSONObject value = null;
            try {
                value = values.getJSONObject(i);
                String name = value.getString("name");
                String alias = value.getString("alias");
                if (checkedVal == null && value.has("default") && value.getBoolean("default"))
                    checked = i;
                if (checkedVal != null && checkedVal.equals(name))
                    checked = i;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Unlike init, when nothing matches, any earlier check is cleared, so the group reflects
        // the new feature.
        if (checked >= 0)
            check(getChildAt(checked).getId());
        else
            clearCheck();

    }

    /**
     * Uses the same matching as setValue: the stored name selects the button, and the default is
     * used only when no value could be read.
     */
    @Override
    public void setTextValue(JSONObject feature, HashMap<String, Field> fieldMap) {
        String checkedVal = null;

        if (feature != null) {
            try {
                checkedVal = feature.getString(fieldMap.get(mFieldName).mAlias);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int checked = -1;

        for (int i = 0; i < values.length(); i++) {
            JSONObject value = null;
            try {
                value = values.getJSONObject(i);
                String name = value.getString("name");
                String alias = value.getString("alias");
                if (checkedVal == null && value.has("default") && value.getBoolean("default"))
                    checked = i;
                if (checkedVal != null && checkedVal.equals(name))
                    checked = i;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (checked >= 0)
            check(getChildAt(checked).getId());
        else
            clearCheck();

    }


}
