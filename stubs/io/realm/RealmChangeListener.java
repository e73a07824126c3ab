// Stand-in for Realm's RealmChangeListener: called on the registering thread after a commit changed what it watches.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
