package com.ixrelio.fisrstkt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves a control's stateful data to JSON and restores it from JSON.
 */
public interface IJSONStore {

    /**
     * Stores stateful data of this control to json object
     *
     * @return json object with the stored data
     */
    public JSONObject IGISQPad_toJSON() throws JSONException;


    /**
     * Loads stateful data of this control from json object
     *
     * @param json json object to load it from
     */
    public void IGISQPad_fromJSON(JSONObject json) throws JSONException;
}
