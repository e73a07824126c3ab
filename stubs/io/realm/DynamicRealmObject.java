// Stand-in for Realm's DynamicRealmObject: a row read by field name.
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject implements RealmModel {
    private final Object row;

    DynamicRealmObject(Object row) {
        this.row = row;
    }

    public String getString(String fieldName) {
        // A non-String field gives ClassCastException here, while Realm throws
        // IllegalArgumentException.
        for (Field f : RealmStore.fields(RealmStore.modelClass(row.getClass())))
            if (f.getName().equals(fieldName)) return (String) RealmStore.get(row, f);
        throw new IllegalArgumentException("Invalid field name: " + fieldName);
    }
}
