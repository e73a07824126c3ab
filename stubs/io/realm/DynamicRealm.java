// Stand-in for Realm's DynamicRealm: reads the in-memory rows of a configuration by class name.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class DynamicRealm {
    private final RealmStore store;

    private DynamicRealm(RealmConfiguration configuration) {
        store = RealmStore.of(configuration.name);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(store, () -> {
            List<DynamicRealmObject> out = new ArrayList<>();
            for (Object row : store.rowsNamed(className)) out.add(new DynamicRealmObject(row));
            return out;
        });
    }

    /** The rows stay in the shared in-memory store: nothing to release. */
    public void close() {
    }
}
