/*
 * Keeps an ID record in three stores, indexed by the keys 1, 2 and 4, and reads or writes them
 * together. getFirstAvailableInfo asks the stores in the given order and returns the first record
 * whose id passes IdUtils.isValidId, or else an empty IdRecord. collectInfo starts from that
 * record, sets the given id, fills any invalid primary and secondary values from IdUtils, stamps
 * the current time and saves the record to every store.
 */
package com.bytedance.bdtracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProviderRegistry {
    public Map<Integer, StoredObjectHolder> providers = null;
    public Context appContext = null;

    public static ProviderRegistry instance = null;

    /**
     * Lazily builds one shared registry; the first caller's context decides it and later contexts
     * are ignored.
     */
    public static synchronized ProviderRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ProviderRegistry(context);
        }
        return instance;
    }

    public ProviderRegistry(Context context) {
        this.appContext = context.getApplicationContext();
        providers = new HashMap<Integer, StoredObjectHolder>(3);
        providers.put(1, new SettingsObjectHolder(context));
        providers.put(2, new LocalObjectHolder(context));
        providers.put(4, new ExternalFileObjectHolder(context));
    }

    public final IdRecord getDefaultInfo() {
        // Default order: settings holder, then local holder, then external file holder.
        List<Integer> providerTypes = new ArrayList<Integer>(Arrays.asList(1, 2, 4));
        return getFirstAvailableInfo(providerTypes);
    }

    public final IdRecord getFirstAvailableInfo(List<Integer> providerTypes) {
        for (Integer type : providerTypes) {
            StoredObjectHolder holder = providers.get(type);
            if (holder != null) {
                IdRecord info = holder.load();
                if (info != null && IdUtils.isValidId(info.id)) {
                    return info;
                }
            }
        }

        return new IdRecord();
    }

    public final void collectInfo(String userCN) {
        IdRecord result = getDefaultInfo();
        result.id = userCN;
        // Values already valid in the loaded record are kept; only invalid ones are read afresh.
        if (!IdUtils.isValid(result.primaryValue)) {
            result.primaryValue = IdUtils.readPrimaryValue(appContext);
        }
        if (!IdUtils.isValid(result.secondaryValue)) {
            result.secondaryValue = IdUtils.readSecondaryValue(appContext);
        }

        result.timestamp = System.currentTimeMillis();
        for (Map.Entry<Integer, StoredObjectHolder> entry : providers.entrySet()) {
            StoredObjectHolder holder = entry.getValue();
            holder.save(result);
        }
    }

}
