// In-memory stand-in for Realm Java (native-only library), written for this project: a query builder over one
// model class. Conditions are ANDed unless or() separates them (AND binds tighter than OR); beginGroup()/endGroup()
// bracket a sub-expression. Each method changes this query and returns it. Field values are read by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmStore.Schema schema;
    // Open groups, innermost first; a group is a list of OR alternatives, each a list of ANDed conditions.
    private final ArrayDeque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> sort;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.schema = RealmStore.schema(clazz);
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> on(String fieldName, Predicate<Object> test) {
        Field field = schema.field(fieldName);
        return add(object -> test.test(RealmStore.get(field, object)));
    }

    private static Predicate<Object> compile(List<List<Predicate<Object>>> group) {
        List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        for (List<Predicate<Object>> terms : group) {
            alternatives.add(new ArrayList<>(terms));
        }
        return object -> {
            for (List<Predicate<Object>> terms : alternatives) {
                boolean all = true;
                for (Predicate<Object> term : terms) {
                    if (!term.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        };
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return on(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return on(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return on(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return on(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return on(fieldName, v -> !RealmStore.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return on(fieldName, v -> !RealmStore.same(v, value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return on(fieldName, v -> v != null);
    }

    /** Case-sensitive substring match; a null field never matches. */
    public RealmQuery<E> contains(String fieldName, String value) {
        return on(fieldName, v -> v instanceof String && value != null && ((String) v).contains(value));
    }

    /** Substring match; Case.INSENSITIVE compares both sides lower-cased. */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (casing == Case.SENSITIVE) {
            return contains(fieldName, value);
        }
        return on(fieldName, v -> v instanceof String && value != null
                && ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        }
        return add(compile(groups.pop()));
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = schema.field(fieldName);
        Comparator<Object> ascending =
                (a, b) -> RealmStore.compareValues(RealmStore.get(field, a), RealmStore.get(field, b));
        sort = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    private Predicate<Object> condition() {
        if (groups.size() != 1) {
            throw new IllegalStateException("beginGroup() without a matching endGroup()");
        }
        return compile(groups.peek());
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, condition(), sort, false);
    }

    /** Not loaded when returned; loaded on the Looper of this thread, then the listeners are called once. */
    public RealmResults<E> findAllAsync() {
        // On a thread without a Looper this loads at once and works like findAll(), whereas Realm
        // Java throws an IllegalStateException for an async query on such a thread.
        return new RealmResults<>(realm, clazz, condition(), sort, true);
    }

    /**
     * Returns the stored row itself, so setting its fields changes the store at once, with no
     * transaction, commit or notification; Realm Java's managed objects throw when changed outside
     * a write transaction.
     */
    public E findFirst() {
        List<E> matches = realm.store.evaluate(clazz, condition(), sort);
        return matches.isEmpty() ? null : matches.get(0);
    }
}
