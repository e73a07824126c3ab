// Stand-in for Realm's RealmModel: the marker interface of stored classes.
package io.realm;

public interface RealmModel {
}
