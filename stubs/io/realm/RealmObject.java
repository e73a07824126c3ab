// Stand-in for Realm's RealmObject: base of stored classes; managed ones are the store's canonical row objects.
package io.realm;

public abstract class RealmObject implements RealmModel {
    // transient: Gson walks the models and must not reach the store
    transient Realm realm;
    transient Object rowKey;
    transient boolean deleted;

    /** False once the row is deleted; unmanaged objects are valid. */
    public final boolean isValid() {
        return !deleted;
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    public Realm getRealm() {
        return realm;
    }

    public final void deleteFromRealm() {
        if (realm == null) throw new IllegalStateException("Object is not managed by Realm");
        if (deleted) throw new IllegalStateException("Object is already deleted");
        realm.store.delete(java.util.Collections.singletonList(this));
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addChangeListener((E) this, listener);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        removeChangeListener((E) this, listener);
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        RealmObject o = (RealmObject) object;
        if (o.realm == null) throw new IllegalArgumentException("Only managed objects can be observed");
        o.realm.store.addListener(object, listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        RealmObject o = (RealmObject) object;
        if (o.realm != null) o.realm.store.removeListener(object, listener);
    }
}
