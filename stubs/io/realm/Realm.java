// In-memory stand-in for Realm Java (native-only library), written for this project. A Realm is a handle on the
// shared in-memory store (RealmStore) of its configuration, bound to the Looper of the thread that opened it.
// Writes run under the store's lock, one at a time. executeTransactionAsync runs its body on the calling thread
// (serialised with every other write) and posts OnSuccess to the Realm's Looper; live results on Looper threads
// are refreshed and their listeners called through that Looper after each commit.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    final Looper looper;
    final boolean inTransaction;
    volatile boolean closed;

    private Realm(RealmStore store, Looper looper, boolean inTransaction) {
        this.store = store;
        this.looper = looper;
        this.inTransaction = inTransaction;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized Context applicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(RealmStore.forPath(configuration.getPath()), Looper.myLooper(), false);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        if (inTransaction) {
            // Objects read in a write may be changed in place: their results count as changed at commit.
            store.touch(clazz);
        }
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        boolean succeeded = false;
        store.beginWrite();
        try {
            transaction.execute(new Realm(store, null, true));
            succeeded = true;
        } catch (Exception e) {
            // Realm drops the error of an async transaction that has no OnError callback.
            Log.e("Realm", "Async transaction failed", e);
        } finally {
            store.endWrite();
        }
        if (succeeded && onSuccess != null) {
            Looper target = looper != null ? looper : Looper.myLooper();
            if (target != null) {
                new Handler(target).post(onSuccess::onSuccess);
            } else {
                onSuccess.onSuccess();
            }
        }
    }

    public void insert(RealmModel object) {
        write(object, false);
    }

    public void insertOrUpdate(RealmModel object) {
        write(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        store.beginWrite();
        try {
            IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
            for (RealmModel object : objects) {
                store.copyIn(object, true, done);
            }
        } finally {
            store.endWrite();
        }
    }

    private void write(RealmModel object, boolean update) {
        store.beginWrite();
        try {
            store.copyIn(object, update, new IdentityHashMap<>());
        } finally {
            store.endWrite();
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        store.beginWrite();
        try {
            return clazz.cast(store.create(clazz, primaryKeyValue));
        } finally {
            store.endWrite();
        }
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        store.lock.lock();
        try {
            @SuppressWarnings("unchecked")
            E copy = (E) store.copyOut(realmObject, new IdentityHashMap<>());
            return copy;
        } finally {
            store.lock.unlock();
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        store.lock.lock();
        try {
            IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
            List<E> copies = new ArrayList<>();
            for (E object : realmObjects) {
                @SuppressWarnings("unchecked")
                E copy = (E) store.copyOut(object, done);
                copies.add(copy);
            }
            return copies;
        } finally {
            store.lock.unlock();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /** Stops the change listeners of the results read through this handle. */
    @Override
    public void close() {
        closed = true;
        store.closed(this);
    }
}
