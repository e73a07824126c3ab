// Stand-in for Realm: an instance opens the in-memory store named by its configuration; all instances share it.
package io.realm;

import android.content.Context;
import java.io.Closeable;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

public class Realm implements Closeable {
    final RealmConfiguration configuration;
    final RealmStore store;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration.name);
    }

    /** The store lives in memory: there is no native library or file to set up. */
    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, () -> store.rows(clazz));
    }

    /** The transaction belongs to the thread: every instance of this store on it shares it. */
    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // no undo log: writes made before the failure stay, but no listener is told
            store.cancel();
            throw e;
        }
        commitTransaction();
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Stores a copy; the argument stays unmanaged (a managed one is left as it is). */
    public void insertOrUpdate(RealmModel object) {
        store.copy(this, object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        Map<Object, RealmObject> done = new IdentityHashMap<>();
        for (RealmModel o : objects) store.copy(this, o, true, done);
    }

    /** Throws if a row with the same primary key exists. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return store.copy(this, object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.copy(this, object, true, new IdentityHashMap<>());
    }

    /** A deep copy that no longer follows the row. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        RealmObject o = (RealmObject) object;
        if (o.realm == null || o.deleted) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm");
        return store.detach(object, new IdentityHashMap<>());
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.delete(store.rows(clazz));
    }

    /** Reads always see the latest data, and listeners are posted at commit: nothing to catch up on. */
    public void refresh() {
    }

    public void close() {
    }
}
