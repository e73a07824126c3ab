// Stand-in for Realm's RealmQuery: conditions on field names and dotted link paths, run over the store's rows.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    private static final Object MISSING = new Object();

    final RealmStore store;
    private final Supplier<List<E>> source;
    // a group is a list of OR'ed branches of AND'ed conditions; AND binds tighter, as in Realm
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private String distinctField;

    RealmQuery(RealmStore store, Supplier<List<E>> source) {
        this.store = store;
        this.source = source;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> g = new ArrayList<>();
        g.add(new ArrayList<>());
        return g;
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        List<List<Predicate<Object>>> g = groups.peek();
        g.get(g.size() - 1).add(p);
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object o) {
        for (List<Predicate<Object>> branch : group) {
            boolean all = true;
            for (Predicate<Object> p : branch) if (!p.test(o)) { all = false; break; }
            if (all) return true;
        }
        return false;
    }

    /** The value at a dotted path; MISSING when a link on the way is null. */
    private static Object resolve(Object o, String path) {
        for (String name : path.split("\\.")) {
            if (o == null) return MISSING;
            Field field = null;
            // A step past a RealmList field looks for the name on the list object itself and finds
            // no model field there, while Realm matches the row when any element of the list
            // matches.
            for (Field f : RealmStore.fields(RealmStore.modelClass(o.getClass()))) if (f.getName().equals(name)) field = f;
            if (field == null) throw new IllegalArgumentException("Invalid field name: " + path);
            o = RealmStore.get(o, field);
        }
        return o;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(o -> { Object v = resolve(o, field); return v != MISSING && Objects.equals(v, value); });
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(o -> { Object v = resolve(o, field); return v != MISSING && Objects.equals(v, value); });
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return add(o -> { Object v = resolve(o, field); return v instanceof String && ((String) v).startsWith(value); });
    }

    public RealmQuery<E> isNotNull(String field) {
        return add(o -> { Object v = resolve(o, field); return v != MISSING && v != null; });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new IllegalStateException("endGroup() without beginGroup()");
        List<List<Predicate<Object>>> g = groups.pop();
        return add(o -> matches(g, o));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    /** Keeps the first row of each value of the field. */
    public RealmQuery<E> distinct(String field) {
        distinctField = field;
        return this;
    }

    List<E> run() {
        List<List<Predicate<Object>>> root = groups.peekLast();
        Set<Object> seen = new HashSet<>();
        List<E> out = new ArrayList<>();
        for (E row : source.get()) {
            if (!matches(root, row)) continue;
            if (distinctField != null && !seen.add(resolve(row, distinctField))) continue;
            out.add(row);
        }
        return out;
    }

    /** Live results: they run this query again when read. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return run().size();
    }
}
