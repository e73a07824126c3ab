// Stand-in for Realm's RealmResults: a live list; size, get and iteration run its query again.
package io.realm;

import java.util.AbstractList;
import java.util.Iterator;

public class RealmResults<E> extends AbstractList<E> {
    final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        // Each call runs the query again, so other threads' commits show at once; Realm's results
        // change only when their Realm refreshes.
        return query.run().get(index);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    @Override
    public Iterator<E> iterator() {
        return query.run().iterator();
    }

    public boolean deleteAllFromRealm() {
        java.util.List<E> rows = query.run();
        query.store.delete(rows);
        return !rows.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.store.addListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.store.removeListener(this, listener);
    }
}
