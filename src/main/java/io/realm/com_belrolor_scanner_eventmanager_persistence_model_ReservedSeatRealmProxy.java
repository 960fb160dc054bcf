/*
 * Maps the ReservedSeat model onto a Realm table with five nullable columns, two integers and
 * three strings. Proxy instances are managed objects: their getters and setters read and write the
 * current row through proxyState and the column keys in ReservedSeatColumnInfo.
 * realm$injectObjectContext installs both from the shared object context, which newProxyInstance
 * fills just before construction and clears just after. The static methods move data into new rows
 * from JSON or from other ReservedSeat instances (copy, insert, insertOrUpdate), and back out from
 * rows to unmanaged objects (createDetachedCopy). The cache maps passed through these methods
 * record sources already handled, so the copy and batch paths do not write a source met again.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belrolor.scanner.eventmanager.persistence.model.ReservedSeat;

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
 * Extends the model so managed instances can be used wherever a ReservedSeat is expected, while
 * the overridden accessors send every field read and write to the row instead of the Java fields.
 */
@SuppressWarnings("all")
public class com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxy extends ReservedSeat
    implements RealmObjectProxy, com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface {

    /**
     * Holds the column key for each of the five persisted fields, resolved by name once per
     * schema, so the accessors use plain long keys instead of looking columns up by name.
     */
    static final class ReservedSeatColumnInfo extends ColumnInfo {
        long purchaseReservedSeatIdColKey;
        long seatIdColKey;
        long sectionColKey;
        long rowLabelColKey;
        long seatLabelColKey;

        /**
         * super(5) sizes the base column map for five entries; each addColumnDetails call
         * registers the Java field name against the internal column name in the "ReservedSeat"
         * object schema and returns that column's key.
         */
        ReservedSeatColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ReservedSeat");
            this.purchaseReservedSeatIdColKey = addColumnDetails("purchaseReservedSeatId", "purchaseReservedSeatId", objectSchemaInfo);
            this.seatIdColKey = addColumnDetails("seatId", "seatId", objectSchemaInfo);
            this.sectionColKey = addColumnDetails("section", "section", objectSchemaInfo);
            this.rowLabelColKey = addColumnDetails("rowLabel", "rowLabel", objectSchemaInfo);
            this.seatLabelColKey = addColumnDetails("seatLabel", "seatLabel", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class handles the mutable flag, and copy(src, this) then
         * carries over the five keys, which live only in this subclass.
         */
        ReservedSeatColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ReservedSeatColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ReservedSeatColumnInfo instances; any other ColumnInfo makes
         * these casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ReservedSeatColumnInfo src = (ReservedSeatColumnInfo) rawSrc;
            final ReservedSeatColumnInfo dst = (ReservedSeatColumnInfo) rawDst;
            dst.purchaseReservedSeatIdColKey = src.purchaseReservedSeatIdColKey;
            dst.seatIdColKey = src.seatIdColKey;
            dst.sectionColKey = src.sectionColKey;
            dst.rowLabelColKey = src.rowLabelColKey;
            dst.seatLabelColKey = src.seatLabelColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs, so every accessor depends on that call having
     * happened first.
     */
    private ReservedSeatColumnInfo columnInfo;
    /**
     * Realm, row, default-value flag and excluded fields for this managed object; assigned only in
     * realm$injectObjectContext.
     */
    private ProxyState<ReservedSeat> proxyState;

    /**
     * proxyState must already be non-null here, since realm$injectObjectContext is the only place
     * that assigns it; marking construction finished moves the setters from their
     * under-construction branch to normal row writes.
     */
    com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * The early return makes repeated calls harmless and keeps the state installed first. The
     * context must carry this class's column info, or the cast below throws.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ReservedSeatColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ReservedSeat>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * A null cell returns null; otherwise the stored 64-bit value is narrowed to int, which
     * round-trips any value written through the Integer setter. checkIfValid stops the read when
     * the owning Realm can no longer be used, for example after it is closed.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$purchaseReservedSeatId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.purchaseReservedSeatIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.purchaseReservedSeatIdColKey);
    }

    /**
     * During construction, assignments are dropped unless the context accepted default values.
     * When accepted, they go straight to the table for this row's object key, with the final flag
     * true to mark them as defaults. After construction, the Realm is checked, then the row is
     * written, and null clears the cell.
     */
    @Override
    public void realmSet$purchaseReservedSeatId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.purchaseReservedSeatIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.purchaseReservedSeatIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.purchaseReservedSeatIdColKey);

        } else {
            proxyState.getRow$realm().setLong(columnInfo.purchaseReservedSeatIdColKey, value);

        }

    }

    /**
     * Same null handling and int narrowing as purchaseReservedSeatId: a stored 42 comes back as
     * Integer 42, an empty cell as null.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$seatId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.seatIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.seatIdColKey);
    }

    /**
     * Mirrors realmSet$purchaseReservedSeatId for the seatId column, including the default-value
     * branch taken during construction.
     */
    @Override
    public void realmSet$seatId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.seatIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.seatIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.seatIdColKey);

        } else {
            proxyState.getRow$realm().setLong(columnInfo.seatIdColKey, value);

        }

    }

    /**
     * Returns the stored text as is; a null cell gives null, since the column is not required.
     */
    @Override
    public String realmGet$section() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sectionColKey);
    }

    /**
     * Same two-branch write as the integer setters but with string writes; null clears the cell
     * rather than storing an empty string.
     */
    @Override
    public void realmSet$section(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sectionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sectionColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sectionColKey);

        } else {
            proxyState.getRow$realm().setString(columnInfo.sectionColKey, value);

        }

    }

    /**
     * Same validity check and null behaviour as realmGet$section, on the rowLabel column.
     */
    @Override
    public String realmGet$rowLabel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.rowLabelColKey);
    }

    /**
     * Same construction-time and normal write paths as realmSet$section, on the rowLabel column.
     */
    @Override
    public void realmSet$rowLabel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rowLabelColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.rowLabelColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rowLabelColKey);

        } else {
            proxyState.getRow$realm().setString(columnInfo.rowLabelColKey, value);

        }

    }

    /**
     * Same validity check and null behaviour as realmGet$section, on the seatLabel column.
     */
    @Override
    public String realmGet$seatLabel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.seatLabelColKey);
    }

    /**
     * Same construction-time and normal write paths as realmSet$section, on the seatLabel column.
     */
    @Override
    public void realmSet$seatLabel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.seatLabelColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.seatLabelColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.seatLabelColKey);

        } else {
            proxyState.getRow$realm().setString(columnInfo.seatLabelColKey, value);

        }

    }

    /**
     * Declares five persisted properties and no computed ones; the false flags make none of them a
     * primary key, indexed or required. So every column accepts null, matching the boxed Integer
     * and String accessors. The names here must match those ReservedSeatColumnInfo looks up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ReservedSeat", false, 5, 0);
        builder.addPersistedProperty("", "purchaseReservedSeatId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "seatId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "section", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "rowLabel", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "seatLabel", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info fresh from the given schema, which must already contain the
     * "ReservedSeat" class.
     */
    public static ReservedSeatColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ReservedSeatColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ReservedSeat";
    }

    /**
     * The internal table name as a compile-time constant, the same value getSimpleClassName
     * returns.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ReservedSeat";
    }

    /**
     * First creates a managed object, then overwrites only the keys present in the JSON. A missing
     * key keeps the value left by construction, and an explicit JSON null stores null. For
     * {"seatId": null, "section": "B"}, seatId becomes null, section becomes "B", and the other
     * three fields stay as construction left them.
     */
    @SuppressWarnings("cast")
    public static ReservedSeat createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // Passing true accepts default values, so anything assigned during construction is written
        // into the row by the setters' under-construction branch before the JSON values below
        // overwrite it.
        ReservedSeat obj = realm.createObjectInternal(ReservedSeat.class, true, excludeFields);
        final com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface objProxy = (com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) obj;
        // getInt throws JSONException when the value cannot be read as a number; numeric strings
        // such as "12" are accepted and give 12.
        if (json.has("purchaseReservedSeatId")) {
            if (json.isNull("purchaseReservedSeatId")) {
                objProxy.realmSet$purchaseReservedSeatId(null);
            } else {
                objProxy.realmSet$purchaseReservedSeatId((int) json.getInt("purchaseReservedSeatId"));
            }
        }
        if (json.has("seatId")) {
            if (json.isNull("seatId")) {
                objProxy.realmSet$seatId(null);
            } else {
                objProxy.realmSet$seatId((int) json.getInt("seatId"));
            }
        }
        // getString turns non-string JSON values into text, so a JSON number 3 is stored as "3".
        if (json.has("section")) {
            if (json.isNull("section")) {
                objProxy.realmSet$section(null);
            } else {
                objProxy.realmSet$section((String) json.getString("section"));
            }
        }
        if (json.has("rowLabel")) {
            if (json.isNull("rowLabel")) {
                objProxy.realmSet$rowLabel(null);
            } else {
                objProxy.realmSet$rowLabel((String) json.getString("rowLabel"));
            }
        }
        if (json.has("seatLabel")) {
            if (json.isNull("seatLabel")) {
                objProxy.realmSet$seatLabel(null);
            } else {
                objProxy.realmSet$seatLabel((String) json.getString("seatLabel"));
            }
        }
        return obj;
    }

    /**
     * Unlike the JSONObject path, fills an unmanaged ReservedSeat first and copies it into the
     * Realm only at the end, so the returned object is the managed copy, not obj. The reader must
     * be positioned at the start of a JSON object; beginObject and endObject consume its braces.
     */
    @SuppressWarnings("cast")
    public static ReservedSeat createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final ReservedSeat obj = new ReservedSeat();
        final com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface objProxy = (com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("purchaseReservedSeatId")) {
                // The null token has to be consumed with skipValue; otherwise the next nextName
                // call would meet this value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$purchaseReservedSeatId(null);
                } else {
                    // nextInt throws NumberFormatException for values that are not whole numbers
                    // in int range, such as 3.5.
                    objProxy.realmSet$purchaseReservedSeatId((int) reader.nextInt());
                }
            } else if (name.equals("seatId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$seatId(null);
                } else {
                    objProxy.realmSet$seatId((int) reader.nextInt());
                }
            } else if (name.equals("section")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$section(null);
                } else {
                    objProxy.realmSet$section((String) reader.nextString());
                }
            } else if (name.equals("rowLabel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rowLabel(null);
                } else {
                    objProxy.realmSet$rowLabel((String) reader.nextString());
                }
            } else if (name.equals("seatLabel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$seatLabel(null);
                } else {
                    objProxy.realmSet$seatLabel((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included, so extra keys in the input are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm needs an open write transaction on realm; obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the shared object context just before construction, so realm$injectObjectContext picks
     * up this realm, row and column info with default values rejected. Clearing it afterwards
     * stops a later construction from binding to this row.
     */
    static com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxy newProxyInstance(
        BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ReservedSeat.class), false, Collections.<String> emptyList());
        com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxy obj = new com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * A live managed object from a Realm at the same path is returned unchanged, and one from a
     * Realm on another thread is rejected with IllegalArgumentException. Frozen objects skip these
     * checks and are handled like unmanaged ones. A source already copied in this operation gets
     * its earlier copy from the cache; only new sources reach copy.
     */
    public static ReservedSeat copyOrUpdate(Realm realm, ReservedSeatColumnInfo columnInfo,
                                            ReservedSeat object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
                                            Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Runs after the same-Realm check, so an object already managed here is returned directly
        // and never enters the cache.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ReservedSeat) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads all five values through the source's accessors, whether it is unmanaged or managed
     * elsewhere, and collects them in an OsObjectBuilder so the row is created in one step. The
     * source is cached against its copy, so a repeat of the same source in this operation returns
     * that copy.
     */
    public static ReservedSeat copy(Realm realm, ReservedSeatColumnInfo columnInfo,
                                    ReservedSeat newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
                                    Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ReservedSeat) cachedRealmObject;
        }

        com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface realmObjectSource = (com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) newObject;

        Table table = realm.getTable(ReservedSeat.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.purchaseReservedSeatIdColKey, realmObjectSource.realmGet$purchaseReservedSeatId());
        builder.addInteger(columnInfo.seatIdColKey, realmObjectSource.realmGet$seatId());
        builder.addString(columnInfo.sectionColKey, realmObjectSource.realmGet$section());
        builder.addString(columnInfo.rowLabelColKey, realmObjectSource.realmGet$rowLabel());
        builder.addString(columnInfo.seatLabelColKey, realmObjectSource.realmGet$seatLabel());

        // The row must exist before newProxyInstance can bind a proxy to it; the flags passed in
        // apply to this creation.
        Row row = builder.createNewObject();
        com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * When the object is already managed by a Realm at this path, returns its existing object key
     * and writes nothing. Otherwise adds a new row, records it in the cache and writes only the
     * non-null fields. A null field is skipped and keeps the new row's starting value. The final
     * false marks each write as an explicit value, not a default.
     */
    public static long insert(Realm realm, ReservedSeat object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            ProxyState proxyState = objectProxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ReservedSeat.class);
        long tableNativePtr = table.getNativePtr();
        ReservedSeatColumnInfo columnInfo = (ReservedSeatColumnInfo) realm.getSchema().getColumnInfo(ReservedSeat.class);
        long objKey = OsObject.createRow(table);
        // Recording the key as soon as the row exists lets other code sharing this map find the
        // row for this object.
        cache.put(object, objKey);
        // The Integer is widened through Number.longValue(), so seatId 12 is stored as 12L.
        Number realmGetterTemp$purchaseReservedSeatId = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$purchaseReservedSeatId();
        if (realmGetterTemp$purchaseReservedSeatId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.purchaseReservedSeatIdColKey, objKey, realmGetterTemp$purchaseReservedSeatId.longValue(), false);
        }
        Number realmGetterTemp$seatId = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$seatId();
        if (realmGetterTemp$seatId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.seatIdColKey, objKey, realmGetterTemp$seatId.longValue(), false);
        }
        String realmGetterTemp$section = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$section();
        if (realmGetterTemp$section != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionColKey, objKey, realmGetterTemp$section, false);
        }
        String realmGetterTemp$rowLabel = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$rowLabel();
        if (realmGetterTemp$rowLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rowLabelColKey, objKey, realmGetterTemp$rowLabel, false);
        }
        String realmGetterTemp$seatLabel = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$seatLabel();
        if (realmGetterTemp$seatLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seatLabelColKey, objKey, realmGetterTemp$seatLabel, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are fetched once for the
     * whole iterator. Every element must be a ReservedSeat, or the cast throws. Objects already in
     * the cache, from earlier in the loop or from the caller, are skipped. Objects already managed
     * at this path only have their existing key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ReservedSeat.class);
        long tableNativePtr = table.getNativePtr();
        ReservedSeatColumnInfo columnInfo = (ReservedSeatColumnInfo) realm.getSchema().getColumnInfo(ReservedSeat.class);
        ReservedSeat object = null;
        while (objects.hasNext()) {
            object = (ReservedSeat) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                ProxyState proxyState = objectProxy.realmGet$proxyState();
                if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Number realmGetterTemp$purchaseReservedSeatId = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$purchaseReservedSeatId();
            if (realmGetterTemp$purchaseReservedSeatId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.purchaseReservedSeatIdColKey, objKey, realmGetterTemp$purchaseReservedSeatId.longValue(), false);
            }
            Number realmGetterTemp$seatId = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$seatId();
            if (realmGetterTemp$seatId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.seatIdColKey, objKey, realmGetterTemp$seatId.longValue(), false);
            }
            String realmGetterTemp$section = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$section();
            if (realmGetterTemp$section != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sectionColKey, objKey, realmGetterTemp$section, false);
            }
            String realmGetterTemp$rowLabel = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$rowLabel();
            if (realmGetterTemp$rowLabel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.rowLabelColKey, objKey, realmGetterTemp$rowLabel, false);
            }
            String realmGetterTemp$seatLabel = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$seatLabel();
            if (realmGetterTemp$seatLabel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.seatLabelColKey, objKey, realmGetterTemp$seatLabel, false);
            }
        }
    }

    /**
     * Same as insert except that null fields are written explicitly with nativeSetNull, so all
     * five columns of the new row are set from the object. An object already managed by a Realm at
     * this path still returns its key without any write.
     */
    public static long insertOrUpdate(Realm realm, ReservedSeat object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            ProxyState proxyState = objectProxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ReservedSeat.class);
        long tableNativePtr = table.getNativePtr();
        ReservedSeatColumnInfo columnInfo = (ReservedSeatColumnInfo) realm.getSchema().getColumnInfo(ReservedSeat.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Number realmGetterTemp$purchaseReservedSeatId = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$purchaseReservedSeatId();
        if (realmGetterTemp$purchaseReservedSeatId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.purchaseReservedSeatIdColKey, objKey, realmGetterTemp$purchaseReservedSeatId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.purchaseReservedSeatIdColKey, objKey, false);
        }
        Number realmGetterTemp$seatId = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$seatId();
        if (realmGetterTemp$seatId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.seatIdColKey, objKey, realmGetterTemp$seatId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.seatIdColKey, objKey, false);
        }
        String realmGetterTemp$section = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$section();
        if (realmGetterTemp$section != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionColKey, objKey, realmGetterTemp$section, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sectionColKey, objKey, false);
        }
        String realmGetterTemp$rowLabel = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$rowLabel();
        if (realmGetterTemp$rowLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rowLabelColKey, objKey, realmGetterTemp$rowLabel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rowLabelColKey, objKey, false);
        }
        String realmGetterTemp$seatLabel = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$seatLabel();
        if (realmGetterTemp$seatLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seatLabelColKey, objKey, realmGetterTemp$seatLabel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.seatLabelColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-path skipping as the batch
     * insert; each remaining object gets a new row with all five columns written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ReservedSeat.class);
        long tableNativePtr = table.getNativePtr();
        ReservedSeatColumnInfo columnInfo = (ReservedSeatColumnInfo) realm.getSchema().getColumnInfo(ReservedSeat.class);
        ReservedSeat object = null;
        while (objects.hasNext()) {
            object = (ReservedSeat) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                ProxyState proxyState = objectProxy.realmGet$proxyState();
                if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Number realmGetterTemp$purchaseReservedSeatId = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$purchaseReservedSeatId();
            if (realmGetterTemp$purchaseReservedSeatId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.purchaseReservedSeatIdColKey, objKey, realmGetterTemp$purchaseReservedSeatId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.purchaseReservedSeatIdColKey, objKey, false);
            }
            Number realmGetterTemp$seatId = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$seatId();
            if (realmGetterTemp$seatId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.seatIdColKey, objKey, realmGetterTemp$seatId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.seatIdColKey, objKey, false);
            }
            String realmGetterTemp$section = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$section();
            if (realmGetterTemp$section != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sectionColKey, objKey, realmGetterTemp$section, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sectionColKey, objKey, false);
            }
            String realmGetterTemp$rowLabel = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$rowLabel();
            if (realmGetterTemp$rowLabel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.rowLabelColKey, objKey, realmGetterTemp$rowLabel, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.rowLabelColKey, objKey, false);
            }
            String realmGetterTemp$seatLabel = ((com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) object).realmGet$seatLabel();
            if (realmGetterTemp$seatLabel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.seatLabelColKey, objKey, realmGetterTemp$seatLabel, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.seatLabelColKey, objKey, false);
            }
        }
    }

    /**
     * Returns null for a null object or when currentDepth exceeds maxDepth. The cache keeps one
     * unmanaged copy per source, together with the shallowest depth at which that source was
     * reached. For example, a source first seen at depth 2 and later at depth 1 has minDepth
     * lowered to 1, and its fields are copied again into the same object.
     */
    public static ReservedSeat createDetachedCopy(ReservedSeat realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        ReservedSeat unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ReservedSeat();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // currentDepth at or below the recorded minDepth means the copy was already filled
            // from at least this shallow a level, so refilling would change nothing.
            if (currentDepth >= cachedObject.minDepth) {
                return (ReservedSeat) cachedObject.object;
            }
            unmanagedObject = (ReservedSeat) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface unmanagedCopy = (com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) unmanagedObject;
        com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface realmSource = (com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface) realmObject;
        // realmObject must be a RealmObjectProxy, or this cast throws ClassCastException.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$purchaseReservedSeatId(realmSource.realmGet$purchaseReservedSeatId());
        unmanagedCopy.realmSet$seatId(realmSource.realmGet$seatId());
        unmanagedCopy.realmSet$section(realmSource.realmGet$section());
        unmanagedCopy.realmSet$rowLabel(realmSource.realmGet$rowLabel());
        unmanagedCopy.realmSet$seatLabel(realmSource.realmGet$seatLabel());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a deleted object or a closed Realm without touching the row.
     * Otherwise the output lists each field in braces, e.g. ReservedSeat =
     * proxy[{purchaseReservedSeatId:7},{seatId:null},{section:A},{rowLabel:3},{seatLabel:12}].
     * Each getter runs twice per field, once for the null test and once for the value.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ReservedSeat = proxy[");
        stringBuilder.append("{purchaseReservedSeatId:");
        stringBuilder.append(realmGet$purchaseReservedSeatId() != null ? realmGet$purchaseReservedSeatId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seatId:");
        stringBuilder.append(realmGet$seatId() != null ? realmGet$seatId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{section:");
        stringBuilder.append(realmGet$section() != null ? realmGet$section() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rowLabel:");
        stringBuilder.append(realmGet$rowLabel() != null ? realmGet$rowLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seatLabel:");
        stringBuilder.append(realmGet$seatLabel() != null ? realmGet$seatLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key in the 17/31 pattern. The 64-bit key is
     * folded by XOR of its halves, so key 5 contributes 5 and key 4294967296 contributes 1.
     * Version and frozen state are left out, which keeps equal objects on equal hashes.
     */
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

    /**
     * Two proxies are equal only when they share class, Realm path, frozen state, Realm version,
     * table name and object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxy aReservedSeat = (com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aReservedSeat.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Because version IDs are compared, the same row seen at two read versions, such as a
        // frozen snapshot and a live object, compares unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aReservedSeat.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aReservedSeat.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
