/*
 * Keeps a TempTicket object tied to a row in a Realm table that has a single link column,
 * "ticket", pointing at a Ticket row. Column keys for that link are resolved once per schema into
 * TempTicketColumnInfo. Each proxy gets its realm, row and column info from the thread-local
 * object context, which newProxyInstance fills before construction and clears afterwards. Reads
 * and writes of the link go through realmGet$ticket and realmSet$ticket. The static JSON, copy and
 * insert paths create a TempTicket row, hand the linked Ticket to the Ticket proxy's matching
 * method, and share an identity cache so each source object is written once; createDetachedCopy
 * goes the other way, building unmanaged objects up to a depth limit.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belrolor.scanner.eventmanager.persistence.model.TempTicket;
import com.belrolor.scanner.eventmanager.persistence.model.Ticket;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxy extends TempTicket
    implements RealmObjectProxy, com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface {

    /**
     * Holds the resolved column key of the "ticket" link in the TempTicket table, so each access
     * uses a stored key instead of looking the column up by name.
     */
    static final class TempTicketColumnInfo extends ColumnInfo {
        /**
         * Key of the link column used by every read, write and native link call in this class; it
         * is only valid for the schema it was resolved from.
         */
        long ticketColKey;

        /**
         * Resolves the key from the live schema; super(1) sizes the base for exactly one column,
         * and "ticket" is registered under the same name on both the Java and the table side.
         */
        TempTicketColumnInfo(OsSchemaInfo schemaInfo) {
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TempTicket");
            this.ticketColKey = addColumnDetails("ticket", "ticket", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info object, mutable or not; copy(src, this) moves the
         * key across because the base constructor does not know this subclass's field.
         */
        TempTicketColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TempTicketColumnInfo(this, mutable);
        }

        /**
         * Both casts assume the two arguments are TempTicketColumnInfo instances; any other
         * ColumnInfo type throws ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TempTicketColumnInfo src = (TempTicketColumnInfo) rawSrc;
            final TempTicketColumnInfo dst = (TempTicketColumnInfo) rawDst;
            dst.ticketColKey = src.ticketColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once at class load and returned unchanged by getExpectedObjectSchemaInfo, so every
     * caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Null until realm$injectObjectContext runs; the accessors read it without a null check, so
     * they depend on injection having happened first.
     */
    private TempTicketColumnInfo columnInfo;
    private ProxyState<TempTicket> proxyState;

    /**
     * Expects proxyState to be set before this body runs; if it were null, this line would throw
     * NullPointerException. Marking construction finished moves realmSet$ticket out of its
     * default-value branch.
     */
    com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return keeps a second call from replacing state that is already bound to a
        // row.
        if (this.proxyState != null) {
            return;
        }

        // The context holds whatever newProxyInstance stored for this thread; reading it after
        // clear() would bind the proxy to nothing.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TempTicketColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TempTicket>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Ticket realmGet$ticket() {
        // checkIfValid throws if the realm cannot be used here, for example once it is closed, so
        // a stale proxy fails before touching its row.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.ticketColKey)) {
            return null;
        }
        return (Ticket) proxyState.getRealm$realm().get(Ticket.class, proxyState.getRow$realm().getLink(columnInfo.ticketColKey), false, Collections.<String>emptyList());
    }

    /**
     * Works in two modes. While the object is still under construction, it applies only defaults
     * that the context allows and may first copy the value into the realm. After construction, it
     * expects an object whose row key can be read.
     */
    public void realmSet$ticket(Ticket value) {
        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("ticket")) {
                return;
            }
            // An unmanaged Ticket has no row to link to, so it is first stored with
            // copyToRealmOrUpdate and the managed result is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.ticketColKey);
            } else {
                proxyState.checkValidObject(value);
                // During construction the link is written through the table with the default flag
                // set to true, not through the row accessor used after construction.
                row.getTable().setLink(columnInfo.ticketColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // After construction no copy is made, so the value must pass checkValidObject before
            // its proxy state is read for the row key.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.ticketColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.ticketColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the table as "TempTicket", not embedded, with room for one persisted property and
     * no computed ones.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "TempTicket", false, 1, 0);
        // The single property is an OBJECT link whose target table is "Ticket"; the column key
        // resolved in TempTicketColumnInfo refers to this property.
        builder.addPersistedLinkProperty(NO_ALIAS, "ticket", RealmFieldType.OBJECT, "Ticket");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static TempTicketColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TempTicketColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "TempTicket";
    }

    /**
     * Creates the row first with defaults allowed, then applies the JSON. An explicit JSON null
     * clears the link, a nested object is built by the Ticket proxy with the same update flag, and
     * a missing "ticket" key leaves the default untouched.
     */
    public static TempTicket createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 matches the one field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        if  (json.has("ticket")) {
            excludeFields.add("ticket");
        }
        TempTicket obj = realm.createObjectInternal(TempTicket.class, true, excludeFields);

        final com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface objProxy = (com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface) obj;
        if (json.has("ticket")) {
            if (json.isNull("ticket")) {
                objProxy.realmSet$ticket(null);
            } else {
                Ticket ticketObj = com_belrolor_scanner_eventmanager_persistence_model_TicketRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("ticket"), update);
                objProxy.realmSet$ticket(ticketObj);
            }
        }
        return obj;
    }

    /**
     * Fills an unmanaged TempTicket from the stream and stores it only at the end, so nothing is
     * written if reading throws partway. Keys other than "ticket" are skipped.
     */
    public static TempTicket createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        TempTicket obj = new TempTicket();
        final com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface objProxy = (com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ticket")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null token still has to be consumed; without skipValue the next nextName
                    // call would land on the null instead of a name.
                    reader.skipValue();
                    objProxy.realmSet$ticket(null);
                } else {
                    Ticket ticketObj = com_belrolor_scanner_eventmanager_persistence_model_TicketRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$ticket(ticketObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm stores the unmanaged object together with whatever is reachable through its
        // ticket link.
        return realm.copyToRealm(obj);
    }

    /**
     * The context must be set before the constructor and cleared right after, so that the next
     * proxy built on this thread cannot pick up this row or realm.
     */
    static com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TempTicket.class), false, Collections.<String> emptyList());
        com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxy obj = new com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed, non-frozen object from the same realm file as is, and throws if that
     * object belongs to a realm on another thread. Frozen objects always go on to be copied. A
     * cache hit returns the copy already made during this operation.
     */
    public static TempTicket copyOrUpdate(Realm realm, TempTicketColumnInfo columnInfo, TempTicket object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TempTicket) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row and links the copy's ticket: null clears the link, an already copied
     * Ticket is reused, and anything else goes through the Ticket proxy's copyOrUpdate.
     */
    public static TempTicket copy(Realm realm, TempTicketColumnInfo columnInfo, TempTicket newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TempTicket) cachedRealmObject;
        }

        com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface realmObjectSource = (com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface) newObject;

        Table table = realm.getTable(TempTicket.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Create new object
        com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is cached before the link is followed, so a graph that leads back to newObject
        // resolves to this copy instead of recursing without end.
        cache.put(newObject, realmObjectCopy);

        Ticket ticketObj = realmObjectSource.realmGet$ticket();
        if (ticketObj == null) {
            realmObjectCopy.realmSet$ticket(null);
        } else {
            Ticket cachedticket = (Ticket) cache.get(ticketObj);
            if (cachedticket != null) {
                realmObjectCopy.realmSet$ticket(cachedticket);
            } else {
                realmObjectCopy.realmSet$ticket(com_belrolor_scanner_eventmanager_persistence_model_TicketRealmProxy.copyOrUpdate(realm, (com_belrolor_scanner_eventmanager_persistence_model_TicketRealmProxy.TicketColumnInfo) realm.getSchema().getColumnInfo(Ticket.class), ticketObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * An object that is already managed in a realm with the same path just returns its own key.
     * Otherwise a row is created and its key is cached before the linked Ticket is inserted, so
     * cycles reuse that key. A null ticket leaves the new row's link as created.
     */
    public static long insert(Realm realm, TempTicket object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath()))  {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TempTicket.class);
        long tableNativePtr = table.getNativePtr();
        TempTicketColumnInfo columnInfo = (TempTicketColumnInfo) realm.getSchema().getColumnInfo(TempTicket.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Ticket ticketObj = ((com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface) object).realmGet$ticket();
        if (ticketObj != null) {
            Long cacheticket = cache.get(ticketObj);
            if (cacheticket == null) {
                // The Ticket proxy inserts a Ticket that this operation has not seen yet, and the
                // returned key is what gets linked.
                cacheticket = com_belrolor_scanner_eventmanager_persistence_model_TicketRealmProxy.insert(realm, ticketObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.ticketColKey, objKey, cacheticket, false);
        }
        return objKey;
    }

    /**
     * Goes over the iterator, skipping objects already in the cache, so a duplicate entry is
     * inserted once. Same-realm managed objects only record their existing key. Every element must
     * be a TempTicket or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TempTicket.class);
        long tableNativePtr = table.getNativePtr();
        TempTicketColumnInfo columnInfo = (TempTicketColumnInfo) realm.getSchema().getColumnInfo(TempTicket.class);
        TempTicket object = null;
        while (objects.hasNext()) {
            object = (TempTicket) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath()))  {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Ticket ticketObj = ((com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface) object).realmGet$ticket();
            if (ticketObj != null) {
                Long cacheticket = cache.get(ticketObj);
                if (cacheticket == null) {
                    cacheticket = com_belrolor_scanner_eventmanager_persistence_model_TicketRealmProxy.insert(realm, ticketObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.ticketColKey, objKey, cacheticket, false);
            }
        }
    }

    /**
     * Same as insert, except that a null ticket explicitly nullifies the link and the linked
     * Ticket goes through the Ticket proxy's insertOrUpdate. No existing TempTicket row is looked
     * up, so each call that reaches createRow adds a new row.
     */
    public static long insertOrUpdate(Realm realm, TempTicket object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath()))  {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TempTicket.class);
        long tableNativePtr = table.getNativePtr();
        TempTicketColumnInfo columnInfo = (TempTicketColumnInfo) realm.getSchema().getColumnInfo(TempTicket.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Ticket ticketObj = ((com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface) object).realmGet$ticket();
        if (ticketObj != null) {
            Long cacheticket = cache.get(ticketObj);
            if (cacheticket == null) {
                cacheticket = com_belrolor_scanner_eventmanager_persistence_model_TicketRealmProxy.insertOrUpdate(realm, ticketObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.ticketColKey, objKey, cacheticket, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.ticketColKey, objKey);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-realm shortcuts as the
     * batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TempTicket.class);
        long tableNativePtr = table.getNativePtr();
        TempTicketColumnInfo columnInfo = (TempTicketColumnInfo) realm.getSchema().getColumnInfo(TempTicket.class);
        TempTicket object = null;
        while (objects.hasNext()) {
            object = (TempTicket) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath()))  {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Ticket ticketObj = ((com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface) object).realmGet$ticket();
            if (ticketObj != null) {
                Long cacheticket = cache.get(ticketObj);
                if (cacheticket == null) {
                    cacheticket = com_belrolor_scanner_eventmanager_persistence_model_TicketRealmProxy.insertOrUpdate(realm, ticketObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.ticketColKey, objKey, cacheticket, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.ticketColKey, objKey);
            }
        }
    }

    /**
     * Returns null once currentDepth exceeds maxDepth, or for a null source. The cache records the
     * shallowest depth at which each object was copied.
     */
    public static TempTicket createDetachedCopy(TempTicket realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TempTicket unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (TempTicket)cachedObject.object;
            }
            unmanagedObject = (TempTicket)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new TempTicket();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface unmanagedCopy = (com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface) unmanagedObject;
        com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface realmSource = (com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface) realmObject;
        BaseRealm baseRealm = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of ticket
        unmanagedCopy.realmSet$ticket(com_belrolor_scanner_eventmanager_persistence_model_TicketRealmProxy.createDetachedCopy(realmSource.realmGet$ticket(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TempTicket = proxy[");
        {
            stringBuilder.append("{ticket:");
            stringBuilder.append(realmGet$ticket() != null ? "Ticket" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxy aTempTicket = (com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxy)o;
        BaseRealm otherRealm = aTempTicket.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTempTicket.proxyState.getRow$realm().getTable().getName();
        long currentObjKey = proxyState.getRow$realm().getObjectKey();
        long otherObjKey = aTempTicket.proxyState.getRow$realm().getObjectKey();

        if (thisRealm.getPath() != null ? !thisRealm.getPath().equals(otherRealm.getPath()) : otherRealm.getPath() != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (currentObjKey != otherObjKey) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Holds the internal name "TempTicket", the same string used by getSimpleClassName and the
     * schema builder.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TempTicket";
    }
}
