package com.ixrelio.fisrstkt;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A form control bound to one layer field. It reads its value from a feature JSON object and adds
 * itself to a layout.
 */
public interface IControl {
    /**
     * Sets the control value from the feature attribute of its field
     *
     * @param feature feature of selected object
     */
    void setValue(JSONObject feature, java.util.HashMap<String, Field> fieldMap);

    /**
     * Takes the same arguments as setValue. Implementations look up the JSON key through fieldMap
     * by this control's field name.
     */
    void setTextValue(JSONObject feature, java.util.HashMap<String, Field> fieldMap);

    /**
     * Returns name of this control associated with layer field
     *
     * @return field name
     */
    String getFieldName();

    /**
     * Add current view to ViewGroup
     *
     * @param layout layout from step plugin layout
     */
    void addToLayout(ViewGroup layout);

    /**
     * Returns data from this control
     *
     * @return object according to this control
     */
    Object getValue();

    /**
     * Save state of this control to bundle
     *
     * @param savedInstanceState bundle (key-value) to save control attributes
     */
    public void saveState(Bundle savedInstanceState);

}
