/*
 * Maps CustomField objects onto rows of a Realm table with three nullable columns: label, response
 * and visibleToVendors. A proxy reads and writes its row through a ProxyState.
 * realm$injectObjectContext fills that ProxyState from the thread-local object context, which
 * newProxyInstance sets just before construction and clears right after. The static helpers turn
 * JSON, plain objects and iterators of objects into rows, and turn rows back into plain objects.
 * They find the columns through the keys in CustomFieldColumnInfo. A cache passed in by the caller
 * makes an object met twice during one copy or insert resolve to the row it already got.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belrolor.scanner.eventmanager.persistence.model.CustomField;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy class for com.belrolor.scanner.eventmanager.persistence.model.CustomField.
 */
public class com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxy
        extends CustomField
    implements RealmObjectProxy, com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface {

    /**
     * Holds the native column key for each of the three properties, looked up by name in the
     * "CustomField" object schema; every accessor and bulk writer addresses the row through these
     * keys.
     */
    static final class CustomFieldColumnInfo extends ColumnInfo {
        long labelColKey;
        long responseColKey;
        long visibleToVendorsColKey;

        /**
         * super(3) sizes the base for three columns, and each addColumnDetails call returns the
         * key that the schema info holds for that property name.
         */
        CustomFieldColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CustomField");
            this.labelColKey = addColumnDetails("label", "label", objectSchemaInfo);
            this.responseColKey = addColumnDetails("response", "response", objectSchemaInfo);
            this.visibleToVendorsColKey = addColumnDetails("visibleToVendors", "visibleToVendors", objectSchemaInfo);
        }

        /**
         * The base constructor copies the shared state and the mutability flag, then copy(src,
         * this) moves the three keys across.
         */
        CustomFieldColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CustomFieldColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast, so both must be CustomFieldColumnInfo; passing any other
         * ColumnInfo subclass throws ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CustomFieldColumnInfo src = (CustomFieldColumnInfo) rawSrc;
            final CustomFieldColumnInfo dst = (CustomFieldColumnInfo) rawDst;
            dst.labelColKey = src.labelColKey;
            dst.responseColKey = src.responseColKey;
            dst.visibleToVendorsColKey = src.visibleToVendorsColKey;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo as the table
     * layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; every accessor dereferences it.
     */
    private CustomFieldColumnInfo columnInfo;
    /**
     * Also null until injection; a proxy whose state was never injected fails with
     * NullPointerException on first access.
     */
    private ProxyState<CustomField> proxyState;

    /**
     * proxyState must already be non-null when this body runs, because it is dereferenced here;
     * ending the under-construction phase switches the setters from default-value writes to normal
     * checked writes.
     */
    com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returns early once injected, so a second call keeps the realm and row already bound.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that newProxyInstance placed in the thread-local just before
        // construction, supplying column keys, realm, row, the default-value flag and the excluded
        // fields.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CustomFieldColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CustomField>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$label() {
        // checkIfValid throws if the realm is closed or used from the wrong thread, before any
        // read touches the row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.labelColKey);
    }

    @Override
    public void realmSet$label(String value) {
        // While the proxy is still being built, an assignment is dropped unless default values are
        // accepted; otherwise it is written straight into the table with the default flag set.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.labelColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.labelColKey, row.getObjectKey(), value, true);
            return;
        }

        // After construction a write is validated first, and null clears the column instead of
        // storing a string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.labelColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.labelColKey, value);
    }

    @Override
    public String realmGet$response() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.responseColKey);
    }

    @Override
    public void realmSet$response(String value) {
        // Same construction-time rule as realmSet$label, applied to the response column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.responseColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.responseColKey, row.getObjectKey(), value, true);
            return;
        }

        // Post-construction write: validity is checked, then null clears the column and any other
        // value is stored.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.responseColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.responseColKey, value);
    }

    @Override
    public Boolean realmGet$visibleToVendors() {
        proxyState.getRealm$realm().checkIfValid();
        // A null column comes back as null rather than false, so callers can tell an unset flag
        // from an explicit false.
        if (proxyState.getRow$realm().isNull(columnInfo.visibleToVendorsColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.visibleToVendorsColKey);
    }

    @Override
    public void realmSet$visibleToVendors(Boolean value) {
        // Same construction-time rule as the string setters, using setBoolean for non-null values.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.visibleToVendorsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.visibleToVendorsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.visibleToVendorsColKey);
            return;
        }
        // The unboxing cast cannot hit null, because the null case returned just above.
        proxyState.getRow$realm().setBoolean(columnInfo.visibleToVendorsColKey, (boolean) value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes a single table named "CustomField" with three persisted properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CustomField", false, 3, 0);
        // The three false flags mark the property as not a primary key, not indexed and not
        // required, which is why every setter and writer here accepts null.
        builder.addPersistedProperty("", "label", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "response", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "visibleToVendors", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Produces fresh column keys for the given schema; the constructor looks each property up by
     * name.
     */
    public static CustomFieldColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CustomFieldColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CustomField";
    }

    @SuppressWarnings("cast")
    public static CustomField createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update)
        throws JSONException {
        // Creates the managed row first, accepting default values and excluding no fields, then
        // fills only the keys present in the JSON. An explicit JSON null stores null, and an
        // absent key leaves the column as the row was created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The object is managed from here on, so each realmSet$ call below writes straight to the
        // database and needs an open write transaction.
        CustomField obj = realm.createObjectInternal(CustomField.class, true, excludeFields);
        final com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface objProxy = (com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) obj;
        if (json.has("label")) {
            if (json.isNull("label")) {
                objProxy.realmSet$label(null);
            } else {
                objProxy.realmSet$label((String) json.getString("label"));
            }
        }
        if (json.has("response")) {
            if (json.isNull("response")) {
                objProxy.realmSet$response(null);
            } else {
                objProxy.realmSet$response((String) json.getString("response"));
            }
        }
        if (json.has("visibleToVendors")) {
            if (json.isNull("visibleToVendors")) {
                objProxy.realmSet$visibleToVendors(null);
            } else {
                // getBoolean throws JSONException when the value cannot be read as a boolean,
                // leaving the row created with whatever fields were set before.
                objProxy.realmSet$visibleToVendors((boolean) json.getBoolean("visibleToVendors"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CustomField createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unlike the JSONObject path, this one fills a plain unmanaged object first and writes it
        // to the realm only after the whole JSON object has been read.
        CustomField obj = new CustomField();
        final com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface objProxy = (com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("label")) {
                // A JSON null still has to be consumed with skipValue, so the reader moves on to
                // the next name before the field is set to null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$label((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$label(null);
                }
            } else if (name.equals("response")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$response((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$response(null);
                }
            } else if (name.equals("visibleToVendors")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$visibleToVendors((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$visibleToVendors(null);
                }
            } else {
                // Unknown property names are skipped with their whole value, so extra keys in the
                // stream are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm returns the managed copy; the unmanaged object built above is not what the
        // caller receives.
        return realm.copyToRealm(obj);
    }

    static com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The context is set before constructing the proxy, so injection picks up this realm, row
        // and column info, with default values refused and no excluded fields. It is cleared
        // afterwards, so a later construction cannot reuse this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CustomField.class), false, Collections.<String>emptyList());
        com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxy obj = new com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static CustomField copyOrUpdate(Realm realm, CustomFieldColumnInfo columnInfo, CustomField object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object owned by another thread is rejected, and one already in this realm
        // file is returned as is. Frozen objects and objects from a different file fall through to
        // be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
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
        // A source already copied earlier in this operation returns its existing copy instead of
        // making a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CustomField) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CustomField copy(Realm realm, CustomFieldColumnInfo columnInfo, CustomField newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache check is repeated here because copy can also be called directly, without going
        // through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CustomField) cachedRealmObject;
        }

        com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface realmObjectSource = (com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) newObject;

        // The source's getters supply all three values, whether the source is a plain object or a
        // managed proxy.
        Table table = realm.getTable(CustomField.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.labelColKey, realmObjectSource.realmGet$label());
        builder.addString(columnInfo.responseColKey, realmObjectSource.realmGet$response());
        builder.addBoolean(columnInfo.visibleToVendorsColKey, realmObjectSource.realmGet$visibleToVendors());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The new proxy is cached under the source object, so a later reference to the same source
        // in this copy resolves to this row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, CustomField object, Map<RealmModel,Long> cache) {
        // An object already managed in the same realm file needs no write; its existing object key
        // is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CustomField.class);
        long tableNativePtr = table.getNativePtr();
        CustomFieldColumnInfo columnInfo = (CustomFieldColumnInfo) realm.getSchema().getColumnInfo(CustomField.class);
        // Creates an empty row, records it in the cache before any column is written, then writes
        // only the non-null values. Null properties are left at the new row's default.
        long rowKey = OsObject.createRow(table);
        cache.put(object, rowKey);
        String realmGet$label = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowKey, realmGet$label, false);
        }
        String realmGet$response = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$response();
        if (realmGet$response != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.responseColKey, rowKey, realmGet$response, false);
        }
        Boolean realmGet$visibleToVendors = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$visibleToVendors();
        if (realmGet$visibleToVendors != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleToVendorsColKey, rowKey, realmGet$visibleToVendors, false);
        }
        return rowKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table pointer and column keys are resolved once for the whole batch rather than per
        // object.
        Table table = realm.getTable(CustomField.class);
        long tableNativePtr = table.getNativePtr();
        CustomFieldColumnInfo columnInfo = (CustomFieldColumnInfo) realm.getSchema().getColumnInfo(CustomField.class);
        CustomField object = null;
        while (objects.hasNext()) {
            object = (CustomField) objects.next();
            // Objects already in the cache are skipped, so an object listed twice in the iterator
            // yields one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from the same file is recorded under its existing key
                        // and no new row is made.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Same per-object write as the single-object insert: non-null values only.
                long rowKey = OsObject.createRow(table);
                cache.put(object, rowKey);
                String realmGet$label = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowKey, realmGet$label, false);
                }
                String realmGet$response = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$response();
                if (realmGet$response != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.responseColKey, rowKey, realmGet$response, false);
                }
                Boolean realmGet$visibleToVendors = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$visibleToVendors();
                if (realmGet$visibleToVendors != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleToVendorsColKey, rowKey, realmGet$visibleToVendors, false);
                }
            }
        }
    }

    /**
     * Differs from insert only in that a null property is written as an explicit null. With no
     * primary key to match on, an object not already managed here still always gets a new row.
     */
    public static long insertOrUpdate(Realm realm, CustomField object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CustomField.class);
        long tableNativePtr = table.getNativePtr();
        CustomFieldColumnInfo columnInfo = (CustomFieldColumnInfo) realm.getSchema().getColumnInfo(CustomField.class);
        long rowKey = OsObject.createRow(table);
        cache.put(object, rowKey);
        String realmGet$label = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowKey, realmGet$label, false);
        } else {
            // The explicit null write makes the column's stored value follow the source even where
            // it is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.labelColKey, rowKey, false);
        }
        String realmGet$response = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$response();
        if (realmGet$response != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.responseColKey, rowKey, realmGet$response, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.responseColKey, rowKey, false);
        }
        Boolean realmGet$visibleToVendors = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$visibleToVendors();
        if (realmGet$visibleToVendors != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleToVendorsColKey, rowKey, realmGet$visibleToVendors, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.visibleToVendorsColKey, rowKey, false);
        }
        return rowKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Batch form of insertOrUpdate: column keys are resolved once, cached objects are skipped,
        // and null properties are written as null.
        Table table = realm.getTable(CustomField.class);
        long tableNativePtr = table.getNativePtr();
        CustomFieldColumnInfo columnInfo = (CustomFieldColumnInfo) realm.getSchema().getColumnInfo(CustomField.class);
        CustomField object = null;
        while (objects.hasNext()) {
            object = (CustomField) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Managed objects from the same file keep their row and are only recorded
                        // in the cache.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Each uncached object gets a fresh row, and all three columns are written, nulls
                // included.
                long rowKey = OsObject.createRow(table);
                cache.put(object, rowKey);
                String realmGet$label = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowKey, realmGet$label, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.labelColKey, rowKey, false);
                }
                String realmGet$response = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$response();
                if (realmGet$response != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.responseColKey, rowKey, realmGet$response, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.responseColKey, rowKey, false);
                }
                Boolean realmGet$visibleToVendors = ((com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) object).realmGet$visibleToVendors();
                if (realmGet$visibleToVendors != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleToVendorsColKey, rowKey, realmGet$visibleToVendors, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.visibleToVendorsColKey, rowKey, false);
                }
            }
        }
    }

    public static CustomField createDetachedCopy(CustomField realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null source, or once the depth limit is passed. For example, with
        // maxDepth 0, only a call at depth 0 produces a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by source object and records the shallowest depth at which each
        // source has been copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CustomField unmanagedObject;
        // On first sight, a new plain CustomField is registered at the current depth before its
        // fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new CustomField();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth: the existing copy is returned
                // untouched. For example, one cached at depth 1 and met again at depth 2 is
                // returned as is.
                return (CustomField)cachedObject.object;
            }
            // Met at a shallower depth than before: the same plain object is reused, its minDepth
            // is lowered and its fields are refilled. For example, cached at depth 2 and met at
            // depth 1, minDepth becomes 1.
            unmanagedObject = (CustomField)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface unmanagedCopy = (com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) unmanagedObject;
        com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface realmSource = (com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        // The source getters read from the managed row, so they throw if its realm is no longer
        // valid; the plain copy holds the values independently afterwards.
        unmanagedCopy.realmSet$label(realmSource.realmGet$label());
        unmanagedCopy.realmSet$response(realmSource.realmGet$response());
        unmanagedCopy.realmSet$visibleToVendors(realmSource.realmGet$visibleToVendors());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A deleted object, or one whose realm is closed, prints as "Invalid object" instead of
        // throwing from the getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, with label "Size", response null and visibleToVendors true, the result is
        // "CustomField = proxy[{label:Size},{response:null},{visibleToVendors:true}]".
        StringBuilder stringBuilder = new StringBuilder("CustomField = proxy[");
        stringBuilder.append("{label:");
        stringBuilder.append(realmGet$label() != null ? realmGet$label() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{response:");
        stringBuilder.append(realmGet$response() != null ? realmGet$response() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibleToVendors:");
        stringBuilder.append(realmGet$visibleToVendors() != null ? realmGet$visibleToVendors() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from row identity (realm path, table name and object key), not from field
        // values, so editing a field does not change it.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 mixing: a null path or table name adds 0, and the 64-bit key is folded by
        // xor of its halves. For example, key 5 gives 5 ^ 0 = 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of this exact class can be equal; a plain CustomField with identical
        // values is not.
        if (o == null || getClass() != o.getClass()) return false;

        com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxy aCustomField = (com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxy)o;

        final BaseRealm otherRealm = aCustomField.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final String path = thisRealm.getPath();
        final String otherPath = otherRealm.getPath();
        // Two proxies are equal only if they share realm path, frozen state, realm version, table
        // and object key. Field values are never compared.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs makes frozen snapshots of the same row taken at different versions
        // unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCustomField.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is compared last, after the cheaper checks on realm and table have ruled
        // out rows from other tables.
        if (proxyState.getRow$realm().getObjectKey() != aCustomField.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    public static final class ClassNameHelper {
        /**
         * The internal table name; it matches the name used in the schema builder and returned by
         * getSimpleClassName.
         */
        public static final String INTERNAL_CLASS_NAME = "CustomField";
    }
}
