// In-memory stand-in for Realm Java (native-only library), written for this project: the store behind every
// Realm handle of one configuration. One table per model class (rows in insertion order, plus an index on the
// @PrimaryKey field). Persisted fields are the declared instance fields of the class and its superclasses up to
// RealmObject, except static, transient, synthetic and @Ignore ones; stored objects are instances created with the
// no-argument constructor, so @Ignore fields hold what that constructor gives them. One reentrant lock guards all.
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Holds the in-memory tables shared by all handles of one path: forPath gives one store per path,
 * kept in a static map for the life of the JVM, and reflective schemas are cached per model class
 * across all stores. Writes run between beginWrite and endWrite under one reentrant lock; copyIn,
 * create and delete record the classes they touch, and when the nesting depth returns to zero with
 * any class touched, endWrite commits by bumping the version and posting a delivery to each
 * watched Looper, dropping any Looper whose post fails. A delivery raises that Looper's visible
 * version, then reloads and notifies its loaded listening results whose class changed after their
 * first load. Reads test a predicate over a table's rows in insertion order, optionally sort them,
 * and report the version they saw; copyOut makes detached deep copies.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Schema> SCHEMAS = new ConcurrentHashMap<>();

    static synchronized RealmStore forPath(String path) {
        return STORES.computeIfAbsent(path, p -> new RealmStore());
    }

    final java.util.concurrent.locks.ReentrantLock lock = new java.util.concurrent.locks.ReentrantLock();
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    private long version;
    private int writeDepth;
    private Set<Class<?>> touched = new HashSet<>();
    // Loopers that hold live results, and the last commit each of them has processed.
    private final Set<Looper> loopers = new LinkedHashSet<>();
    private final Map<Looper, Long> visible = new ConcurrentHashMap<>();
    // Results with listeners (or an async load pending), held strongly like Realm's notifier does.
    // (A list compared by identity: RealmResults is a List, so its equals/hashCode follow its content.)
    private final List<RealmResults<?>> listening = new ArrayList<>();

    // ---- schema -------------------------------------------------------------------------------------------

    static final class Schema {
        final Constructor<?> constructor;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        Schema(Class<?> clazz) {
            try {
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
            }
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.getName().contains("$") || f.isAnnotationPresent(Ignore.class)
                            || byName.containsKey(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                }
            }
        }

        Field field(String name) {
            Field f = byName.get(name);
            if (f == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                        + constructor.getDeclaringClass().getSimpleName() + "'.");
            }
            return f;
        }

        Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + constructor.getDeclaringClass().getName(), e);
            }
        }
    }

    static Schema schema(Class<?> clazz) {
        return SCHEMAS.computeIfAbsent(clazz, Schema::new);
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- values -------------------------------------------------------------------------------------------

    private static boolean integral(Object v) {
        return v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte;
    }

    /** Query equality: null matches only null; integral numbers compare by value whatever their width. */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    /** Sort order: null first, strings case-insensitively (then exactly), numbers by value, false before true. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String && b instanceof String) {
            int c = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private static Object key(Object pk) {
        return integral(pk) ? (Object) ((Number) pk).longValue() : pk;
    }

    private static Object coerce(Field field, Object value) {
        if (value instanceof Number) {
            Class<?> t = field.getType();
            Number n = (Number) value;
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == short.class || t == Short.class) return n.shortValue();
            if (t == byte.class || t == Byte.class) return n.byteValue();
        }
        return value;
    }

    // ---- tables -------------------------------------------------------------------------------------------

    private static final class Table {
        final List<Object> rows = new ArrayList<>();
        final Map<Object, Object> byKey = new LinkedHashMap<>();
    }

    private Table table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new Table());
    }

    // ---- writes (callers hold the write: beginWrite ... endWrite) -----------------------------------------

    void beginWrite() {
        lock.lock();
        writeDepth++;
    }

    void endWrite() {
        try {
            if (--writeDepth == 0 && !touched.isEmpty()) {
                commit();
            }
        } finally {
            lock.unlock();
        }
    }

    void touch(Class<?> clazz) {
        lock.lock();
        try {
            touched.add(clazz);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Copies an object graph into the store. With update, an object whose primary key is stored overwrites
     * every persisted field of the stored object; without it, that throws. Objects of classes without a primary
     * key are added. Links and RealmList elements are written the same way; a stored object is kept as is.
     * Returns the stored object.
     */
    Object copyIn(Object source, boolean update, IdentityHashMap<Object, Object> done) {
        if (source == null) {
            return null;
        }
        Object written = done.get(source);
        if (written != null) {
            return written;
        }
        Class<?> clazz = source.getClass();
        Schema schema = schema(clazz);
        Object target;
        if (managed.contains(source)) {
            target = source;
        } else {
            Table table = table(clazz);
            Object k = schema.primaryKey != null ? key(get(schema.primaryKey, source)) : null;
            if (schema.primaryKey != null && table.byKey.containsKey(k)) {
                if (!update) {
                    throw new IllegalArgumentException("Primary key value already exists: "
                            + get(schema.primaryKey, source) + " (" + clazz.getSimpleName() + ")");
                }
                target = table.byKey.get(k);
            } else {
                target = schema.newInstance();
                table.rows.add(target);
                if (schema.primaryKey != null) {
                    table.byKey.put(k, target);
                }
                managed.add(target);
            }
        }
        done.put(source, target);
        for (Field field : schema.fields) {
            set(field, target, attach(get(field, source), update, done));
        }
        touched.add(clazz);
        return target;
    }

    private Object attach(Object value, boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(attach(element, update, done));
            }
            return list;
        }
        return value;
    }

    Object create(Class<?> clazz, Object primaryKeyValue) {
        Schema schema = schema(clazz);
        Table table = table(clazz);
        Object target = schema.newInstance();
        if (schema.primaryKey != null) {
            Object k = key(primaryKeyValue);
            if (table.byKey.containsKey(k)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue
                        + " (" + clazz.getSimpleName() + ")");
            }
            set(schema.primaryKey, target, coerce(schema.primaryKey, primaryKeyValue));
            table.byKey.put(k, target);
        }
        table.rows.add(target);
        managed.add(target);
        touched.add(clazz);
        return target;
    }

    void delete(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        gone.retainAll(managed);
        Set<Class<?>> classes = new HashSet<>();
        for (Object o : gone) {
            classes.add(o.getClass());
        }
        for (Class<?> clazz : classes) {
            Table table = table(clazz);
            table.rows.removeIf(gone::contains);
            table.byKey.values().removeIf(gone::contains);
        }
        managed.removeAll(gone);
        touched.addAll(classes);
    }

    private void commit() {
        long committed = ++version;
        Set<Class<?>> changed = touched;
        touched = new HashSet<>();
        for (Iterator<Looper> it = loopers.iterator(); it.hasNext(); ) {
            Looper looper = it.next();
            if (!new Handler(looper).post(() -> deliver(looper, committed, changed))) {
                it.remove();
            }
        }
    }

    /** Runs on the Looper: it now sees this commit; results with listeners on it are refreshed and told. */
    private void deliver(Looper looper, long committed, Set<Class<?>> changed) {
        List<RealmResults<?>> notify = new ArrayList<>();
        lock.lock();
        try {
            visible.merge(looper, committed, Math::max);
            for (RealmResults<?> results : listening) {
                if (results.looper == looper && results.isLoaded() && results.baseVersion < committed
                        && changed.contains(results.clazz)) {
                    notify.add(results);
                }
            }
        } finally {
            lock.unlock();
        }
        for (RealmResults<?> results : notify) {
            results.reload();
            results.notifyListeners();
        }
    }

    // ---- reads --------------------------------------------------------------------------------------------

    <E> List<E> evaluate(Class<E> clazz, Predicate<Object> condition, Comparator<Object> sort) {
        return evaluate(clazz, condition, sort, new long[1]);
    }

    <E> List<E> evaluate(Class<E> clazz, Predicate<Object> condition, Comparator<Object> sort, long[] versionOut) {
        lock.lock();
        try {
            List<Object> matches = new ArrayList<>();
            Table table = tables.get(clazz);
            if (table != null) {
                for (Object row : table.rows) {
                    if (condition.test(row)) {
                        matches.add(row);
                    }
                }
            }
            if (sort != null) {
                matches.sort(sort);
            }
            versionOut[0] = version;
            @SuppressWarnings("unchecked")
            List<E> typed = (List<E>) matches;
            return typed;
        } finally {
            lock.unlock();
        }
    }

    /** Detached deep copy (links and RealmLists copied too; an object reached twice is copied once). */
    Object copyOut(Object source, IdentityHashMap<Object, Object> done) {
        if (source == null) {
            return null;
        }
        Object copy = done.get(source);
        if (copy != null) {
            return copy;
        }
        Schema schema = schema(source.getClass());
        copy = schema.newInstance();
        done.put(source, copy);
        for (Field field : schema.fields) {
            set(field, copy, detach(get(field, source), done));
        }
        return copy;
    }

    private Object detach(Object value, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyOut(value, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(detach(element, done));
            }
            return list;
        }
        return value;
    }

    // ---- live results -------------------------------------------------------------------------------------

    long visibleVersion(Looper looper) {
        Long v = visible.get(looper);
        return v != null ? v : 0L;
    }

    void watch(Looper looper) {
        lock.lock();
        try {
            loopers.add(looper);
        } finally {
            lock.unlock();
        }
    }

    void listen(RealmResults<?> results) {
        lock.lock();
        try {
            if (listening.stream().noneMatch(r -> r == results)) {
                listening.add(results);
            }
        } finally {
            lock.unlock();
        }
    }

    void unlisten(RealmResults<?> results) {
        lock.lock();
        try {
            listening.removeIf(r -> r == results);
        } finally {
            lock.unlock();
        }
    }

    void closed(Realm realm) {
        lock.lock();
        try {
            for (Iterator<RealmResults<?>> it = listening.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next();
                if (results.realm == realm) {
                    results.listeners.clear();
                    it.remove();
                }
            }
        } finally {
            lock.unlock();
        }
    }
}
