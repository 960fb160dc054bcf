// In-memory stand-in for Realm Java (native-only library), written for this project: marker for model classes.
package io.realm;

public interface RealmModel {
}
