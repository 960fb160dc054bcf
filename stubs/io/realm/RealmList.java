// In-memory stand-in for Realm Java (native-only library), written for this project: a to-many field of a model.
// The store replaces it by a fresh list (elements copied or upserted) when the owner is written or copied.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    public RealmList() {
    }
}
