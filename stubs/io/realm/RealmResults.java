// In-memory stand-in for Realm Java (native-only library), written for this project: the live result of a query.
// Results read on a Looper thread are re-evaluated after each commit once that Looper has processed it (lazily on
// access, or at once when they have listeners, which are then called on that Looper). Results read inside a
// transaction or on a thread without a Looper stay as read. Iterators walk a snapshot.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final Realm realm;
    final Class<E> clazz;
    final Predicate<Object> condition;
    final Comparator<Object> sort;
    final Looper looper;
    final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private volatile List<E> data = Collections.emptyList();
    private volatile long evaluatedVersion;
    // The commit the first load saw: later deliveries of earlier commits are not reported as changes.
    volatile long baseVersion;
    private volatile boolean loaded;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> condition, Comparator<Object> sort, boolean async) {
        this.realm = realm;
        this.clazz = clazz;
        this.condition = condition;
        this.sort = sort;
        this.looper = realm.inTransaction ? null : Looper.myLooper();
        if (looper != null) {
            realm.store.watch(looper);
        }
        if (async && looper != null) {
            realm.store.listen(this);
            new Handler(looper).post(() -> {
                if (realm.closed) {
                    return;
                }
                reload();
                baseVersion = evaluatedVersion;
                loaded = true;
                notifyListeners();
                if (listeners.isEmpty()) {
                    realm.store.unlisten(this);
                }
            });
        } else {
            reload();
            baseVersion = evaluatedVersion;
            loaded = true;
        }
    }

    void reload() {
        long[] version = new long[1];
        List<E> fresh = realm.store.evaluate(clazz, condition, sort, version);
        data = fresh;
        evaluatedVersion = version[0];
    }

    private List<E> current() {
        if (looper != null && loaded && realm.store.visibleVersion(looper) > evaluatedVersion) {
            reload();
        }
        return data;
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }

    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(current()).iterator();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        realm.store.listen(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && loaded) {
            realm.store.unlisten(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        if (loaded) {
            realm.store.unlisten(this);
        }
    }

    /** Deletes every object in these results; returns false when there was nothing to delete. */
    public boolean deleteAllFromRealm() {
        List<E> objects = current();
        if (objects.isEmpty()) {
            return false;
        }
        realm.store.beginWrite();
        try {
            realm.store.delete(objects);
        } finally {
            realm.store.endWrite();
        }
        data = Collections.emptyList();
        return true;
    }
}
