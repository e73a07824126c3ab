// Stand-in for Realm's storage: the in-memory rows of one configuration name, its write lock and change listeners.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    private final List<Registration> listeners = new CopyOnWriteArrayList<>();

    static synchronized RealmStore of(String name) {
        return STORES.computeIfAbsent(name, n -> new RealmStore());
    }

    // ---- transactions

    void begin() {
        if (lock.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction");
        lock.lock();
    }

    void commit() {
        checkWrite();
        lock.unlock();
        notifyListeners();
    }

    void cancel() {
        checkWrite();
        lock.unlock();
    }

    private void checkWrite() {
        if (!lock.isHeldByCurrentThread()) throw new IllegalStateException("Not in a write transaction");
    }

    // ---- schema: the declared fields up to RealmObject, less static, transient, @Ignore and delegates

    static Class<?> modelClass(Class<?> c) {
        // a generated proxy stands for its model class
        return c.getName().startsWith("io.realm.") && c.getName().endsWith("RealmProxy") ? c.getSuperclass() : c;
    }

    static synchronized List<Field> fields(Class<?> c) {
        return FIELDS.computeIfAbsent(c, k -> {
            List<Field> out = new ArrayList<>();
            for (Class<?> t = k; t != RealmObject.class && t != Object.class; t = t.getSuperclass()) {
                for (Field f : t.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class)
                            || f.getName().endsWith("$delegate")) continue;
                    f.setAccessible(true);
                    out.add(f);
                }
            }
            return out;
        });
    }

    private static Field primaryKey(Class<?> c) {
        for (Field f : fields(c)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object get(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object o, Field f, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T instantiate(Class<T> c) {
        try {
            Constructor<T> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + c.getName(), e);
        }
    }

    /** Managed objects are of the generated proxy class where there is one, as in Realm. */
    private static Class<?> managedClass(Class<?> c) {
        try {
            return Class.forName("io.realm." + c.getName().replace('.', '_') + "RealmProxy");
        } catch (ClassNotFoundException e) {
            return c;
        }
    }

    // ---- rows

    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> c) {
        synchronized (tables) {
            LinkedHashMap<Object, RealmObject> t = tables.get(modelClass(c));
            return t == null ? new ArrayList<>() : new ArrayList<>((Collection<E>) t.values());
        }
    }

    List<Object> rowsNamed(String className) {
        List<Object> out = new ArrayList<>();
        synchronized (tables) {
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> t : tables.entrySet())
                if (t.getKey().getSimpleName().equals(className)) out.addAll(t.getValue().values());
        }
        return out;
    }

    /** Copies an unmanaged object (and what it links to) into its canonical row object, which it returns. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E copy(Realm realm, E object, boolean update, Map<Object, RealmObject> done) {
        checkWrite();
        RealmObject o = (RealmObject) object;
        if (o.realm != null && o.realm.store == this) {
            if (o.deleted) throw new IllegalArgumentException("Object is no longer valid");
            return object;
        }
        RealmObject managed = done.get(object);
        if (managed != null) return (E) managed;
        Class<?> c = modelClass(object.getClass());
        Field pk = primaryKey(c);
        Object key = pk != null ? get(object, pk) : new Object();
        synchronized (tables) {
            managed = tables.computeIfAbsent(c, k -> new LinkedHashMap<>()).get(key);
        }
        if (managed != null && !update) throw new IllegalArgumentException("Primary key value already exists: " + key);
        boolean created = managed == null;
        if (created) {
            managed = (RealmObject) instantiate(managedClass(c));
            // Every Realm instance of this store hands out this one object, tied to the Realm that
            // first stored it and readable on any thread, while Realm gives each instance its own
            // objects, usable only on that instance's thread.
            managed.realm = realm;
            managed.rowKey = key;
        }
        done.put(object, managed);
        for (Field f : fields(c)) {
            Object v = get(object, f);
            if (v instanceof RealmModel) v = copy(realm, (RealmModel) v, update, done);
            else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (RealmList<?>) v) list.add(e instanceof RealmModel ? copy(realm, (RealmModel) e, update, done) : e);
                v = list;
            }
            set(managed, f, v);
        }
        if (created) synchronized (tables) {
            tables.get(c).put(key, managed);
        }
        return (E) managed;
    }

    @SuppressWarnings("unchecked")
    <E> E detach(E object, Map<Object, RealmObject> done) {
        RealmObject copy = done.get(object);
        if (copy != null) return (E) copy;
        Class<?> c = modelClass(object.getClass());
        copy = (RealmObject) instantiate(c);
        done.put(object, copy);
        for (Field f : fields(c)) {
            Object v = get(object, f);
            if (v instanceof RealmModel) v = detach(v, done);
            else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (RealmList<?>) v) list.add(e instanceof RealmModel ? detach(e, done) : e);
                v = list;
            }
            set(copy, f, v);
        }
        return (E) copy;
    }

    /** Removes the rows, marks them invalid and clears the links and list entries that point at them. */
    void delete(Collection<?> objects) {
        checkWrite();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        synchronized (tables) {
            for (Object o : objects) {
                RealmObject r = (RealmObject) o;
                if (r.deleted) continue;
                tables.get(modelClass(r.getClass())).remove(r.rowKey);
                r.deleted = true;
                gone.add(r);
            }
            if (gone.isEmpty()) return;
            for (LinkedHashMap<Object, RealmObject> t : tables.values()) {
                for (RealmObject row : t.values()) {
                    for (Field f : fields(modelClass(row.getClass()))) {
                        Object v = get(row, f);
                        if (gone.contains(v)) set(row, f, null);
                        else if (v instanceof RealmList) ((RealmList<?>) v).removeIf(gone::contains);
                    }
                }
            }
        }
    }

    // ---- change listeners: told, on their thread's looper, after a commit that changed what they watch

    private static final class Registration {
        final Object target;
        final RealmChangeListener<Object> listener;
        final Handler handler;
        Object state;

        Registration(Object target, RealmChangeListener<Object> listener) {
            Looper looper = Looper.myLooper();
            if (looper == null) throw new IllegalStateException("Change listeners need a thread with a Looper");
            this.target = target;
            this.listener = listener;
            this.handler = new Handler(looper);
            this.state = state(target);
        }
    }

    @SuppressWarnings("unchecked")
    void addListener(Object target, RealmChangeListener<?> listener) {
        listeners.add(new Registration(target, (RealmChangeListener<Object>) listener));
    }

    void removeListener(Object target, RealmChangeListener<?> listener) {
        for (Registration r : listeners) if (r.target == target && r.listener == listener) listeners.remove(r);
    }

    private void notifyListeners() {
        for (Registration r : listeners) {
            Object now = state(r.target);
            if (Objects.deepEquals(now, r.state)) continue;
            r.state = now;
            r.handler.post(() -> {
                if (listeners.contains(r)) r.listener.onChange(r.target);
            });
        }
    }

    /** What a listener watches: the rows of results, or the object, with their stored values. */
    private static Object state(Object target) {
        if (target instanceof RealmResults) {
            List<?> rows = ((RealmResults<?>) target).query.run();
            Object[] out = new Object[rows.size()];
            for (int i = 0; i < out.length; i++) out[i] = new Object[]{rows.get(i), values(rows.get(i))};
            return out;
        }
        return ((RealmObject) target).deleted ? null : values(target);
    }

    private static Object[] values(Object o) {
        List<Field> fs = fields(modelClass(o.getClass()));
        Object[] out = new Object[fs.size()];
        for (int i = 0; i < out.length; i++) {
            Object v = get(o, fs.get(i));
            // A link or list entry is kept as the object itself, so a change made only inside a
            // linked row leaves this state equal and no listener is told, while Realm also
            // notifies for changes to linked objects.
            out[i] = v instanceof RealmList ? ((RealmList<?>) v).toArray() : v;
        }
        return out;
    }
}
