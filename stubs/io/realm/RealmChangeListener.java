// In-memory stand-in for Realm Java (native-only library), written for this project.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
