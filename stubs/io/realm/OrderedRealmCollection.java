// In-memory stand-in for Realm Java (native-only library), written for this project: the ordered collection type
// shared by RealmResults and RealmList.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
