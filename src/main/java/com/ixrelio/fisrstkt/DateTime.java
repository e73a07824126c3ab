/*
 * Shows a picked date, time or both as text and keeps the moment as epoch milliseconds. init reads
 * the element type and field, shows any saved value and makes a tap open pick. pick opens a date
 * dialog, a time dialog, or the date dialog followed by the time dialog, all editing one Calendar
 * seeded from the current value. Every change, whether from a dialog, a feature or a looked-up
 * text, goes through setMillis, which stores the value and formats it by type.
 */
package com.ixrelio.fisrstkt;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A date, time or date-and-time picker, by the element type "date", "time" or "date_time". Its
 * value is the picked moment in epoch milliseconds, or null while none is set.
 */
public class DateTime extends AppCompatTextView implements IControl {
    /**
     * Key into the fields map; the alias found under it names the feature property.
     */
    protected String mFieldName;
    /**
     * Chooses both the dialogs that pick opens and the text pattern that setMillis uses.
     */
    protected String mType;
    /**
     * Boxed so that null can mean no value; getValue returns it as it is.
     */
    protected Long mValue;

    public DateTime(Context context) {
        super(context);
    }

    public DateTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A saved value (milliseconds under this field's alias) is shown at once; a saved object
     * without it throws.
     */
    public void init(JSONObject json, HashMap<String, Field> fieldsMap, JSONObject savedJsonObject) throws JSONException {
        mType = json.getString("type");
        JSONObject atts = json.getJSONObject("attributes");
        mFieldName = atts.getString("field");
        // With no saved object the value starts null and the text empty; the conditional boxes the
        // long so null can pass through.
        setMillis(savedJsonObject != null ? savedJsonObject.getLong(fieldsMap.get(mFieldName).mAlias) : null);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pick();
            }
        });
        setEnabled(true);
    }

    protected void pick() {
        // Without a value the dialogs open at the current moment; both dialogs write into this one
        // Calendar, so a date_time pick keeps the chosen date when the time is then set.
        final Calendar c = Calendar.getInstance();
        if (mValue != null) c.setTimeInMillis(mValue);
        // Built before the date dialog so that the date listener can open it; the last argument
        // selects 24-hour mode.
        final TimePickerDialog time = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(android.widget.TimePicker view, int hour, int minute) {
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                setMillis(c.getTimeInMillis());
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        // A time element never shows the date dialog, so the date part stays that of the earlier
        // value or of today.
        if ("time".equals(mType)) {
            time.show();
            return;
        }
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                // Hour and minute stay as they were, for a date element those of the earlier value
                // or of the moment pick began; the month is zero-based as Calendar expects, so
                // March arrives as 2.
                c.set(year, month, day);
                setMillis(c.getTimeInMillis());
                // A date and time element asks for the time once the date is set.
                if ("date_time".equals(mType)) time.show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    protected void setMillis(Long millis) {
        mValue = millis;
        if (millis == null) {
            setText(null);
            return;
        }
        // Any type other than date or time, date_time included, takes the full pattern; a time
        // element shows only hour and minute, such as 14:05, though its millis also carry a date.
        String pattern = "date".equals(mType) ? "yyyy-MM-dd" : "time".equals(mType) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        // The default time zone applies, so the same millis can read differently on a device set
        // to another zone.
        setText(new SimpleDateFormat(pattern, Locale.US).format(millis));
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void addToLayout(ViewGroup vg) {
        vg.addView(this);
    }

    public Object getValue() {
        return mValue;
    }

    /**
     * Reads milliseconds, as a number or numeric text; anything else clears the value.
     */
    @Override
    public void setValue(JSONObject feature, HashMap<String, Field> fieldsMap) {
        Long val = null;
        if (feature != null) {
            try {
                // fieldsMap has to contain mFieldName, because the alias is looked up before
                // getLong runs and the catch handles only JSONException.
                val = feature.getLong(fieldsMap.get(mFieldName).mAlias);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setMillis(val);
    }

    @Override
    public void setTextValue(JSONObject attributes, HashMap<String, Field> fieldsMap) {
        Long val = null;
        if (attributes != null) {
            try {
                // The looked-up value arrives in the element's "text" attribute; no attributes or
                // a non-numeric text leave val null and clear the value.
                val = attributes.getLong("text");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setMillis(val);
    }

    @Override
    public void saveState(Bundle outState) {

    }
}
