package com.valvitor.mjy.viewmodel;

import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps a screen's state object across recreation: the object stays in memory under a key that the
 * saved Bundle carries (the @Parcel classes hold ObservableFields, so they are not parcelled).
 */
public class DataFactory {
    private static final String KEY = "DataFactory:";
    private static final Map<String, Object> STORE = new LinkedHashMap<String, Object>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
            return size() > 32;
        }
    };

    public static synchronized <T> T create(Bundle savedState, Class<T> cls) {
        if (savedState != null) {
            Object saved = STORE.get(savedState.getString(KEY + cls.getName()));
            if (cls.isInstance(saved)) {
                return cls.cast(saved);
            }
        }
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void persistState(Bundle out, Object data) {
        if (out == null || data == null) {
            return;
        }
        String key = UUID.randomUUID().toString();
        STORE.put(key, data);
        out.putString(KEY + data.getClass().getName(), key);
    }
}
