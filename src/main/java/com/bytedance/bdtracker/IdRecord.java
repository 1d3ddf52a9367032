package com.bytedance.bdtracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device-id record the stores of ProviderRegistry keep: an id, two device values and the time
 * it was written. toString() gives its JSON text and parse(String) reads it back.
 */
public class IdRecord {
    public String id = null;
    public String primaryValue = null;
    public String secondaryValue = null;
    public long timestamp = 0;

    /**
     * Returns null when the text is not such a JSON object.
     */
    public static IdRecord parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            IdRecord record = new IdRecord();
            record.id = object.optString("id", null);
            record.primaryValue = object.optString("primaryValue", null);
            record.secondaryValue = object.optString("secondaryValue", null);
            record.timestamp = object.optLong("timestamp", 0);
            return record;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", this.id);
            object.put("primaryValue", this.primaryValue);
            object.put("secondaryValue", this.secondaryValue);
            object.put("timestamp", this.timestamp);
        } catch (JSONException e) {
            // Only non-finite numbers are refused, and these values are none.
        }
        return object.toString();
    }
}
