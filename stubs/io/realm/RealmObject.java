// In-memory stand-in for Realm Java (native-only library), written for this project: base class of the models.
// It has no instance fields: the store copies the declared fields of the subclasses only.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
