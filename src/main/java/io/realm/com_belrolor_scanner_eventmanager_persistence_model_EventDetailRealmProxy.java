/*
 * Maps EventDetail objects onto rows of the EventDetail table in a Realm database, and moves data
 * between those rows, plain EventDetail instances and JSON. EventDetailColumnInfo resolves each
 * property name to a column key once per schema. Each proxy instance then reads and writes its row
 * through those keys, guided by a ProxyState that realm$injectObjectContext fills from the
 * per-thread object context before the constructor body runs. The static methods import data:
 * copyOrUpdate, copy and update build managed objects through OsObjectBuilder, insert and
 * insertOrUpdate write straight into the native table, and the JSON methods feed the proxy
 * setters. Existing rows are found through the nullable integer id primary key, and every copying
 * path passes the salesByTicketType list to the matching SalesByTicketType proxy methods, with the
 * copy, insert and detach methods sharing one cache per call.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belrolor.scanner.eventmanager.persistence.model.EventDetail;
import com.belrolor.scanner.eventmanager.persistence.model.SalesByTicketType;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of an EventDetail: every realmGet$/realmSet$ accessor works on the Row held in
 * proxyState instead of inherited fields, using column keys from columnInfo. An instance is only
 * usable after realm$injectObjectContext has set columnInfo and proxyState from the per-thread
 * context. newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject arrange this by
 * setting that context around the constructor call and clearing it afterwards. The static members
 * hold the schema description and the import and export logic for the EventDetail table.
 */
@SuppressWarnings("all")
public class com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy extends EventDetail
    implements RealmObjectProxy, com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface {

    /**
     * Holds the column key of each of the 18 EventDetail properties, resolved from the Realm
     * schema, so accessors never look columns up by name. The first constructor fills it from an
     * OsSchemaInfo; the copy constructor and copy(ColumnInfo, ColumnInfo) duplicate an existing
     * instance. Adding a property means adding a field, an addColumnDetails line and a line in
     * copy, or copies made through copy leave that field unset.
     */
    static final class EventDetailColumnInfo extends ColumnInfo {
        /**
         * Primary key column. createOrUpdateUsingJsonObject, copyOrUpdate, insert and
         * insertOrUpdate all search it to find an existing row before creating one.
         */
        long idColKey;
        long uuidColKey;
        long currencyColKey;
        long freeTicketsCountColKey;
        long soldTicketsCountColKey;
        long soldProductsCountColKey;
        long salesTotalColKey;
        long totalPayoutColKey;
        long salesChartDataColKey;
        /**
         * Column of the link list to SalesByTicketType. Unlike the scalar keys it is read with
         * getModelList or wrapped in an OsList, never read with getLong or getString.
         */
        long salesByTicketTypeColKey;
        long offlineSalesTotalColKey;
        long offlineTicketCountColKey;
        long checkInCountColKey;
        long totalToScanColKey;
        long posSalesTotalColKey;
        long posPayoutColKey;
        /**
         * The only boolean column; it is read with getBoolean and written with setBoolean or
         * nativeSetBoolean.
         */
        long posActiveColKey;
        long posTicketCountColKey;

        /**
         * Resolves every column against the schema's "EventDetail" object info. super(18) matches
         * the eighteen addColumnDetails calls below, and each call passes the same property name
         * twice.
         */
        EventDetailColumnInfo(OsSchemaInfo schemaInfo) {
            super(18);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EventDetail");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.currencyColKey = addColumnDetails("currency", "currency", objectSchemaInfo);
            this.freeTicketsCountColKey = addColumnDetails("freeTicketsCount", "freeTicketsCount", objectSchemaInfo);
            this.soldTicketsCountColKey = addColumnDetails("soldTicketsCount", "soldTicketsCount", objectSchemaInfo);
            this.soldProductsCountColKey = addColumnDetails("soldProductsCount", "soldProductsCount", objectSchemaInfo);
            this.salesTotalColKey = addColumnDetails("salesTotal", "salesTotal", objectSchemaInfo);
            this.totalPayoutColKey = addColumnDetails("totalPayout", "totalPayout", objectSchemaInfo);
            this.salesChartDataColKey = addColumnDetails("salesChartData", "salesChartData", objectSchemaInfo);
            this.salesByTicketTypeColKey = addColumnDetails("salesByTicketType", "salesByTicketType", objectSchemaInfo);
            this.offlineSalesTotalColKey = addColumnDetails("offlineSalesTotal", "offlineSalesTotal", objectSchemaInfo);
            this.offlineTicketCountColKey = addColumnDetails("offlineTicketCount", "offlineTicketCount", objectSchemaInfo);
            this.checkInCountColKey = addColumnDetails("checkInCount", "checkInCount", objectSchemaInfo);
            this.totalToScanColKey = addColumnDetails("totalToScan", "totalToScan", objectSchemaInfo);
            this.posSalesTotalColKey = addColumnDetails("posSalesTotal", "posSalesTotal", objectSchemaInfo);
            this.posPayoutColKey = addColumnDetails("posPayout", "posPayout", objectSchemaInfo);
            this.posActiveColKey = addColumnDetails("posActive", "posActive", objectSchemaInfo);
            this.posTicketCountColKey = addColumnDetails("posTicketCount", "posTicketCount", objectSchemaInfo);
        }

        /**
         * Builds a second instance from src. super receives the mutable flag, and copy(src, this)
         * transfers the eighteen keys, so src must be an EventDetailColumnInfo or the cast inside
         * copy fails.
         */
        EventDetailColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EventDetailColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EventDetailColumnInfo src = (EventDetailColumnInfo) rawSrc;
            final EventDetailColumnInfo dst = (EventDetailColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.uuidColKey = src.uuidColKey;
            dst.currencyColKey = src.currencyColKey;
            dst.freeTicketsCountColKey = src.freeTicketsCountColKey;
            dst.soldTicketsCountColKey = src.soldTicketsCountColKey;
            dst.soldProductsCountColKey = src.soldProductsCountColKey;
            dst.salesTotalColKey = src.salesTotalColKey;
            dst.totalPayoutColKey = src.totalPayoutColKey;
            dst.salesChartDataColKey = src.salesChartDataColKey;
            dst.salesByTicketTypeColKey = src.salesByTicketTypeColKey;
            dst.offlineSalesTotalColKey = src.offlineSalesTotalColKey;
            dst.offlineTicketCountColKey = src.offlineTicketCountColKey;
            dst.checkInCountColKey = src.checkInCountColKey;
            dst.totalToScanColKey = src.totalToScanColKey;
            dst.posSalesTotalColKey = src.posSalesTotalColKey;
            dst.posPayoutColKey = src.posPayoutColKey;
            dst.posActiveColKey = src.posActiveColKey;
            dst.posTicketCountColKey = src.posTicketCountColKey;
        }
    }

    /**
     * Shared first argument of the schema builder and of every property added in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo, so every caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the object context in
     * realm$injectObjectContext; every accessor indexes the row through it.
     */
    private EventDetailColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Afterwards it carries the Realm, the Row, the
     * accept-default flag and the excluded field names that the setters consult while construction
     * is unfinished.
     */
    private ProxyState<EventDetail> proxyState;
    /**
     * Lazily created wrapper for the salesByTicketType list; once it is built,
     * realmGet$salesByTicketType returns this same instance.
     */
    private RealmList<SalesByTicketType> salesByTicketTypeRealmList;

    /**
     * Package-private. Callers set BaseRealm.objectContext first, so realm$injectObjectContext has
     * filled proxyState before this body dereferences it. Marking construction finished here ends
     * the window in which setters take their default-value branch.
     */
    com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the per-thread object context into this proxy. It reads whatever context is currently
     * set, so it only yields a usable proxy while a caller has set that context, as
     * newProxyInstance does around the constructor.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call leaves the existing state alone, so the proxy stays bound to the row it
        // received first.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EventDetailColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<EventDetail>(this);
        // The Realm and Row set here are what every accessor later reads and writes.
        // acceptDefaultValue and excludeFields only matter until setConstructionFinished is
        // called.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the nullable primary key: a null cell returns null, and otherwise the stored long is
     * narrowed to int. checkIfValid runs first, so an invalid Realm is reported before the row is
     * touched.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key is fixed once the row exists. During construction the call is ignored. After
     * construction the Realm is validated and a RealmException is thrown for any value, including
     * one equal to the stored id.
     */
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * String columns get no separate isNull check here; whatever the row returns for a null cell
     * is passed straight to the caller.
     */
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    /**
     * Shared pattern of every scalar setter. While the proxy is under construction, the write is
     * dropped unless the context accepts default values; if it does, the write goes through the
     * Table with the row's object key and a trailing true flag. After construction the Realm is
     * validated and the Row is written directly. A null that gets written becomes a null cell, not
     * an empty string.
     */
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Default writes go through row.getTable() with the row's object key, unlike the Row
            // setters used after construction.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uuidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.uuidColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction every write first validates the Realm and then uses the Row
        // setters.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uuidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uuidColKey, value);
    }

    /**
     * The same accessor name is what toString, copy, update and the insert methods call on a
     * source object to read its currency.
     */
    public String realmGet$currency() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.currencyColKey);
    }

    /**
     * Set from the JSON key "currency" by both JSON import methods; a JSON null reaches this
     * setter as null and clears the cell.
     */
    public void realmSet$currency(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currencyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.currencyColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currencyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currencyColKey, value);
    }

    /**
     * Null and 0 stay distinct: a null cell returns null. After realmSet$freeTicketsCount(null)
     * this yields null, while after realmSet$freeTicketsCount(0) it yields 0.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$freeTicketsCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.freeTicketsCountColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.freeTicketsCountColKey);
    }

    /**
     * value.intValue() is only reached after the null branch, so a null argument never unboxes.
     * The int widens to long for setLong; for example, 12 is stored as the long 12 and read back
     * as 12.
     */
    public void realmSet$freeTicketsCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.freeTicketsCountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.freeTicketsCountColKey, row.getObjectKey(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.freeTicketsCountColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.freeTicketsCountColKey, value.intValue());
    }

    /**
     * The (int) cast keeps the low 32 bits of the stored long. Values written through
     * realmSet$soldTicketsCount always fit, since that setter only accepts an Integer.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$soldTicketsCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.soldTicketsCountColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.soldTicketsCountColKey);
    }

    /**
     * During construction with acceptDefaultValue false the value is discarded. newProxyInstance
     * sets that flag to false, so writes made while such a proxy is being constructed leave the
     * existing row untouched.
     */
    public void realmSet$soldTicketsCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.soldTicketsCountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.soldTicketsCountColKey, row.getObjectKey(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.soldTicketsCountColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.soldTicketsCountColKey, value.intValue());
    }

    /**
     * Like the other count getters, returns a boxed Integer built from the row's long. Nothing is
     * cached, so each call reads the current row.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$soldProductsCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.soldProductsCountColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.soldProductsCountColKey);
    }

    /**
     * The setter adds no range check, so a negative count such as -3 is stored as given once the
     * Realm passes checkIfValid.
     */
    public void realmSet$soldProductsCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.soldProductsCountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.soldProductsCountColKey, row.getObjectKey(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.soldProductsCountColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.soldProductsCountColKey, value.intValue());
    }

    /**
     * Totals are stored as text, so no parsing, rounding or currency handling happens here; the
     * stored string is returned as is.
     */
    public String realmGet$salesTotal() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.salesTotalColKey);
    }

    /**
     * JSON import passes json.getString("salesTotal") or the stream's nextString here, so the text
     * arrives unchanged from the source.
     */
    public void realmSet$salesTotal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.salesTotalColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.salesTotalColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.salesTotalColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.salesTotalColKey, value);
    }

    /**
     * Like salesTotal, the payout is a String column that is read back without conversion.
     */
    public String realmGet$totalPayout() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.totalPayoutColKey);
    }

    /**
     * A null value clears the cell in both the construction branch and the normal branch, so the
     * column keeps null apart from an empty string.
     */
    public void realmSet$totalPayout(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalPayoutColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.totalPayoutColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalPayoutColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.totalPayoutColKey, value);
    }

    /**
     * Returns the stored chart data as one opaque string; this class never parses it.
     */
    public String realmGet$salesChartData() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.salesChartDataColKey);
    }

    /**
     * Stored whole in a single String column; any structure inside the text is left to callers.
     */
    public void realmSet$salesChartData(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.salesChartDataColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.salesChartDataColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.salesChartDataColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.salesChartDataColKey, value);
    }

    /**
     * Builds the RealmList wrapper on first use and caches it in salesByTicketTypeRealmList, so
     * repeated calls return the same list. Because it wraps the row's native list, changes made
     * through it reach the row.
     */
    public RealmList<SalesByTicketType> realmGet$salesByTicketType() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (salesByTicketTypeRealmList != null) {
            return salesByTicketTypeRealmList;
        } else {
            // getModelList returns the native list of the salesByTicketType column for this row;
            // the wrapper is tied to this proxy's Realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.salesByTicketTypeColKey);
            salesByTicketTypeRealmList = new RealmList<SalesByTicketType>(SalesByTicketType.class, osList, proxyState.getRealm$realm());
            return salesByTicketTypeRealmList;
        }
    }

    /**
     * Replaces the row's link list with the given items. During construction it honours
     * acceptDefaultValue and excludeFields, and turns an unmanaged list into managed items before
     * falling through to the normal write; there is no early return after that conversion. A null
     * value empties the list.
     */
    public void realmSet$salesByTicketType(RealmList<SalesByTicketType> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm())
                return;
            // createOrUpdateUsingJsonObject puts "salesByTicketType" in excludeFields when the
            // JSON carries that key. As a result, no list is written during construction, and the
            // JSON items fill the list afterwards.
            if (proxyState.getExcludeFields$realm().contains("salesByTicketType")) {
                return;
            }
            // An unmanaged list is rebuilt into a new list. Null entries and items that are
            // already managed are kept as they are, and others are copied with realm.copyToRealm.
            // Example: [managedA, plainB, null] becomes [managedA, copy of B, null].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SalesByTicketType> original = value;
                value = new RealmList<SalesByTicketType>();
                for (SalesByTicketType item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on every item has to pass checkValidObject and is read as a RealmObjectProxy
        // to get its object key. Unmanaged lists are only converted in the construction branch
        // above.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.salesByTicketTypeColKey);
        // Equal sizes are written position by position. For example, a stored list of 3 assigned
        // another list of 3 gets setRow at 0, 1 and 2, and the native list length stays unchanged.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SalesByTicketType linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // For different sizes or a null value, the native list is emptied first and then
            // refilled by appending each item's object key in order. For example, 3 stored links
            // and 2 given items leave exactly those 2.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SalesByTicketType linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Offline totals use the same String storage as salesTotal, with no conversion on read.
     */
    public String realmGet$offlineSalesTotal() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.offlineSalesTotalColKey);
    }

    /**
     * Default-value writes under construction go through the Table, while normal writes require a
     * valid Realm. A null clears the cell.
     */
    public void realmSet$offlineSalesTotal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.offlineSalesTotalColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.offlineSalesTotalColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.offlineSalesTotalColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.offlineSalesTotalColKey, value);
    }

    /**
     * Returns null for a null cell; otherwise it returns the stored long narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$offlineTicketCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.offlineTicketCountColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.offlineTicketCountColKey);
    }

    /**
     * The write path mirrors the other Integer setters. JSON import supplies json.getInt or
     * reader.nextInt values, which are already ints.
     */
    public void realmSet$offlineTicketCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.offlineTicketCountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.offlineTicketCountColKey, row.getObjectKey(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.offlineTicketCountColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.offlineTicketCountColKey, value.intValue());
    }

    /**
     * Checks isNull before getLong, so a null cell comes back as null rather than as a number.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$checkInCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.checkInCountColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.checkInCountColKey);
    }

    /**
     * Under construction the value is written only when the context accepts defaults: null through
     * setNull, a number through setLong, both on the Table with the row's object key.
     */
    public void realmSet$checkInCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.checkInCountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.checkInCountColKey, row.getObjectKey(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.checkInCountColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.checkInCountColKey, value.intValue());
    }

    /**
     * This getter only reads the stored number; it computes nothing from checkInCount or the other
     * counts.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$totalToScan() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.totalToScanColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalToScanColKey);
    }

    /**
     * Same three-step write as the other counts: skip or default-write during construction,
     * otherwise validate the Realm and write the Row.
     */
    public void realmSet$totalToScan(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalToScanColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.totalToScanColKey, row.getObjectKey(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalToScanColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.totalToScanColKey, value.intValue());
    }

    /**
     * Point-of-sale totals use the same String storage as the other totals.
     */
    public String realmGet$posSalesTotal() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.posSalesTotalColKey);
    }

    /**
     * A JSON null and a Java null both reach this setter as null and clear the cell.
     */
    public void realmSet$posSalesTotal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.posSalesTotalColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.posSalesTotalColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.posSalesTotalColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.posSalesTotalColKey, value);
    }

    /**
     * Returns the stored payout text without interpretation.
     */
    public String realmGet$posPayout() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.posPayoutColKey);
    }

    /**
     * Writes the text unchanged; no check ties it to posSalesTotal or posActive.
     */
    public void realmSet$posPayout(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.posPayoutColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.posPayoutColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.posPayoutColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.posPayoutColKey, value);
    }

    /**
     * Tri-state flag: null for a null cell, otherwise the stored boolean boxed to Boolean. Callers
     * must handle null before unboxing it.
     */
    public Boolean realmGet$posActive() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.posActiveColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.posActiveColKey);
    }

    /**
     * A Boolean null becomes a null cell rather than false; only non-null values go through
     * setBoolean, where the Boolean unboxes.
     */
    public void realmSet$posActive(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.posActiveColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.posActiveColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.posActiveColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.posActiveColKey, value);
    }

    /**
     * Last column of the schema, read as a nullable Integer like the other counts.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$posTicketCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.posTicketCountColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.posTicketCountColKey);
    }

    /**
     * Writes through setLong after unboxing; a null never reaches intValue().
     */
    public void realmSet$posTicketCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.posTicketCountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.posTicketCountColKey, row.getObjectKey(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.posTicketCountColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.posTicketCountColKey, value.intValue());
    }

    /**
     * Describes the table this class expects: object name "EventDetail" with 18 persisted and 0
     * computed properties, in the same order as EventDetailColumnInfo. Only id passes true as the
     * first flag, which makes it the primary key. Every other flag is false, so no property is
     * indexed or required, and every scalar column is nullable, matching the null handling in the
     * setters.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "EventDetail", false, 18, 0);
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "uuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "currency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "freeTicketsCount", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "soldTicketsCount", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "soldProductsCount", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "salesTotal", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "totalPayout", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "salesChartData", RealmFieldType.STRING, false, false, false);
        // The list property links to the "SalesByTicketType" table and takes none of the flags
        // that the scalar properties take.
        builder.addPersistedLinkProperty(NO_ALIAS, "salesByTicketType", RealmFieldType.LIST, "SalesByTicketType");
        builder.addPersistedProperty(NO_ALIAS, "offlineSalesTotal", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "offlineTicketCount", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "checkInCount", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "totalToScan", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "posSalesTotal", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "posPayout", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "posActive", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "posTicketCount", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class initialisation; it is not rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh EventDetailColumnInfo from a schema; each call resolves the column keys
     * again.
     */
    public static EventDetailColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EventDetailColumnInfo(schemaInfo);
    }

    /**
     * Table name used by this proxy; it matches the name given to the schema builder and the name
     * looked up in EventDetailColumnInfo.
     */
    public static String getSimpleClassName() {
        return "EventDetail";
    }

    /**
     * Holds the same table name as a compile-time constant, for code that needs it without calling
     * a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "EventDetail";
    }

    /**
     * Applies one JSON object to the EventDetail table. With update true, the row whose id matches
     * json "id" is wrapped in a proxy. Otherwise, or when no row matches, a new object is created
     * with that id. Each key present in the JSON is then written through the proxy setters, and
     * absent keys leave the row unchanged.
     */
    public static EventDetail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects field names whose defaults must not be applied while the new object is built;
        // only "salesByTicketType" is ever added.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(EventDetail.class);
            long pkColumnKey = ((EventDetailColumnInfo) realm.getSchema().getColumnInfo(EventDetail.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for an absent key. So with
            // update true and no "id" key, the lookup searches for a row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with acceptDefaultValue false and no excluded fields, so
                    // the new proxy leaves the row as it is. The finally block clears the
                    // per-thread context even if construction fails.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(EventDetail.class), false, Collections.<String> emptyList());
                    obj = new com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Listing the list field keeps it out of default writes during createObjectInternal;
            // the JSON items are added further down instead.
            if (json.has("salesByTicketType")) {
                excludeFields.add("salesByTicketType");
            }
            // A present null id creates the object with a null primary key; a numeric id is passed
            // as an int.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy) realm.createObjectInternal(EventDetail.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy) realm.createObjectInternal(EventDetail.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // Reached only when no existing row was bound. A JSON object without "id" is
                // therefore accepted in update mode when a row with a null id exists, and rejected
                // otherwise.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Each key below is checked with has() before its setter runs, so only the keys present in
        // the JSON change the row.
        final com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface objProxy = (com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) obj;
        if (json.has("uuid")) {
            if (json.isNull("uuid")) {
                objProxy.realmSet$uuid(null);
            } else {
                objProxy.realmSet$uuid((String) json.getString("uuid"));
            }
        }
        if (json.has("currency")) {
            if (json.isNull("currency")) {
                objProxy.realmSet$currency(null);
            } else {
                objProxy.realmSet$currency((String) json.getString("currency"));
            }
        }
        if (json.has("freeTicketsCount")) {
            if (json.isNull("freeTicketsCount")) {
                objProxy.realmSet$freeTicketsCount(null);
            } else {
                objProxy.realmSet$freeTicketsCount((int) json.getInt("freeTicketsCount"));
            }
        }
        if (json.has("soldTicketsCount")) {
            if (json.isNull("soldTicketsCount")) {
                objProxy.realmSet$soldTicketsCount(null);
            } else {
                objProxy.realmSet$soldTicketsCount((int) json.getInt("soldTicketsCount"));
            }
        }
        if (json.has("soldProductsCount")) {
            if (json.isNull("soldProductsCount")) {
                objProxy.realmSet$soldProductsCount(null);
            } else {
                objProxy.realmSet$soldProductsCount((int) json.getInt("soldProductsCount"));
            }
        }
        if (json.has("salesTotal")) {
            if (json.isNull("salesTotal")) {
                objProxy.realmSet$salesTotal(null);
            } else {
                objProxy.realmSet$salesTotal((String) json.getString("salesTotal"));
            }
        }
        if (json.has("totalPayout")) {
            if (json.isNull("totalPayout")) {
                objProxy.realmSet$totalPayout(null);
            } else {
                objProxy.realmSet$totalPayout((String) json.getString("totalPayout"));
            }
        }
        if (json.has("salesChartData")) {
            if (json.isNull("salesChartData")) {
                objProxy.realmSet$salesChartData(null);
            } else {
                objProxy.realmSet$salesChartData((String) json.getString("salesChartData"));
            }
        }
        // A JSON null empties the link list through realmSet$salesByTicketType(null); an array
        // replaces its contents.
        if (json.has("salesByTicketType")) {
            if (json.isNull("salesByTicketType")) {
                objProxy.realmSet$salesByTicketType(null);
            } else {
                // Clearing first means the stored list ends up with exactly the array's items in
                // array order. For example, an existing list of 4 and a JSON array of 2 leave 2
                // links.
                objProxy.realmGet$salesByTicketType().clear();
                JSONArray array = json.getJSONArray("salesByTicketType");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is created or updated through the SalesByTicketType proxy with
                    // the same update flag, so nested items follow the same insert-or-update
                    // choice as this object.
                    SalesByTicketType item = com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$salesByTicketType().add(item);
                }
            }
        }
        if (json.has("offlineSalesTotal")) {
            if (json.isNull("offlineSalesTotal")) {
                objProxy.realmSet$offlineSalesTotal(null);
            } else {
                objProxy.realmSet$offlineSalesTotal((String) json.getString("offlineSalesTotal"));
            }
        }
        if (json.has("offlineTicketCount")) {
            if (json.isNull("offlineTicketCount")) {
                objProxy.realmSet$offlineTicketCount(null);
            } else {
                objProxy.realmSet$offlineTicketCount((int) json.getInt("offlineTicketCount"));
            }
        }
        if (json.has("checkInCount")) {
            if (json.isNull("checkInCount")) {
                objProxy.realmSet$checkInCount(null);
            } else {
                objProxy.realmSet$checkInCount((int) json.getInt("checkInCount"));
            }
        }
        if (json.has("totalToScan")) {
            if (json.isNull("totalToScan")) {
                objProxy.realmSet$totalToScan(null);
            } else {
                objProxy.realmSet$totalToScan((int) json.getInt("totalToScan"));
            }
        }
        if (json.has("posSalesTotal")) {
            if (json.isNull("posSalesTotal")) {
                objProxy.realmSet$posSalesTotal(null);
            } else {
                objProxy.realmSet$posSalesTotal((String) json.getString("posSalesTotal"));
            }
        }
        if (json.has("posPayout")) {
            if (json.isNull("posPayout")) {
                objProxy.realmSet$posPayout(null);
            } else {
                objProxy.realmSet$posPayout((String) json.getString("posPayout"));
            }
        }
        if (json.has("posActive")) {
            if (json.isNull("posActive")) {
                objProxy.realmSet$posActive(null);
            } else {
                objProxy.realmSet$posActive((boolean) json.getBoolean("posActive"));
            }
        }
        if (json.has("posTicketCount")) {
            if (json.isNull("posTicketCount")) {
                objProxy.realmSet$posTicketCount(null);
            } else {
                objProxy.realmSet$posTicketCount((int) json.getInt("posTicketCount"));
            }
        }
        // Returns the proxy, whether bound to an existing row or newly created, after all present
        // keys are written.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain EventDetail, then stores it with
     * copyToRealmOrUpdate, so this path always inserts or updates by id. Unknown names are
     * skipped, a JSON null sets the field to null, and a repeated name overwrites the earlier
     * value.
     */
    @SuppressWarnings("cast")
    public static EventDetail createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The plain EventDetail is cast to the proxy interface, so the model class itself has to
        // implement that interface for this to work.
        final EventDetail obj = new EventDetail();
        final com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface objProxy = (com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each value is consumed before the next nextName call. A NULL token is skipped with
            // skipValue, so the reader stays positioned on the next name.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set for both a numeric id and a null id, so a null id satisfies the primary-key
                // check below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
            } else if (name.equals("currency")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currency((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currency(null);
                }
            } else if (name.equals("freeTicketsCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$freeTicketsCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$freeTicketsCount(null);
                }
            } else if (name.equals("soldTicketsCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$soldTicketsCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$soldTicketsCount(null);
                }
            } else if (name.equals("soldProductsCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$soldProductsCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$soldProductsCount(null);
                }
            } else if (name.equals("salesTotal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$salesTotal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$salesTotal(null);
                }
            } else if (name.equals("totalPayout")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$totalPayout((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$totalPayout(null);
                }
            } else if (name.equals("salesChartData")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$salesChartData((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$salesChartData(null);
                }
            } else if (name.equals("salesByTicketType")) {
                // NULL sets the list to null. Otherwise a fresh unmanaged list is set, and each
                // array element is read by the SalesByTicketType proxy's stream reader and
                // appended.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$salesByTicketType(null);
                } else {
                    objProxy.realmSet$salesByTicketType(new RealmList<SalesByTicketType>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SalesByTicketType item = com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$salesByTicketType().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("offlineSalesTotal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$offlineSalesTotal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$offlineSalesTotal(null);
                }
            } else if (name.equals("offlineTicketCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$offlineTicketCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$offlineTicketCount(null);
                }
            } else if (name.equals("checkInCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$checkInCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$checkInCount(null);
                }
            } else if (name.equals("totalToScan")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$totalToScan((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$totalToScan(null);
                }
            } else if (name.equals("posSalesTotal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$posSalesTotal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$posSalesTotal(null);
                }
            } else if (name.equals("posPayout")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$posPayout((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$posPayout(null);
                }
            } else if (name.equals("posActive")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$posActive((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$posActive(null);
                }
            } else if (name.equals("posTicketCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$posTicketCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$posTicketCount(null);
                }
            } else {
                // Names this class does not know are skipped whole, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the reader has consumed the whole object even when this
        // throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate updates an existing row with the same id or creates a new one. The
        // managed result is returned, not the plain obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The per-thread context is set with this class's column
     * info, acceptDefaultValue false and no excluded fields. The constructor reads it through
     * realm$injectObjectContext, and the context is cleared right after so later constructions do
     * not pick it up.
     */
    static com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(EventDetail.class), false, Collections.<String>emptyList());
        io.realm.com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy obj = new io.realm.com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed EventDetail for object in realm. An object already managed by the same
     * Realm file comes back unchanged, and an object met earlier in this operation comes from
     * cache. Otherwise update decides between updating the row with the same id and copying into a
     * new row.
     */
    public static EventDetail copyOrUpdate(Realm realm, EventDetailColumnInfo columnInfo, EventDetail object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects, unmanaged ones and proxies without a Realm skip this block and are
        // copied; live managed objects are checked for thread and file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A live object belonging to another thread's Realm instance is refused with
            // IllegalArgumentException.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file on the same thread: the object already lives in this Realm and is returned
            // as is, without touching the cache.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the managed objects made for them earlier in this
        // operation, so shared or cyclic references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EventDetail) cachedRealmObject;
        }

        com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has the source's
        // id, which routes the object to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(EventDetail.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) object).realmGet$id();
            // A null id searches for the row whose id is null, since id is a nullable primary key.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy();
                    // The existing row's proxy is cached before update runs, so nested references
                    // back to this object resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Example: with update true and a row already holding id 7, a source with id 7 is merged
        // through update. With id 8 and no such row, copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalars go into an OsObjectBuilder, then the row is
     * created and cached. Only after that are the SalesByTicketType links added, each taken from
     * cache or produced by copyOrUpdate with the same update flag.
     */
    public static EventDetail copy(Realm realm, EventDetailColumnInfo columnInfo, EventDetail newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EventDetail) cachedRealmObject;
        }

        com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface realmObjectSource = (com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) newObject;

        Table table = realm.getTable(EventDetail.class);
        // flags are passed to the builder and to the nested copyOrUpdate calls, so the whole
        // object graph is imported under the same options.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.currencyColKey, realmObjectSource.realmGet$currency());
        builder.addInteger(columnInfo.freeTicketsCountColKey, realmObjectSource.realmGet$freeTicketsCount());
        builder.addInteger(columnInfo.soldTicketsCountColKey, realmObjectSource.realmGet$soldTicketsCount());
        builder.addInteger(columnInfo.soldProductsCountColKey, realmObjectSource.realmGet$soldProductsCount());
        builder.addString(columnInfo.salesTotalColKey, realmObjectSource.realmGet$salesTotal());
        builder.addString(columnInfo.totalPayoutColKey, realmObjectSource.realmGet$totalPayout());
        builder.addString(columnInfo.salesChartDataColKey, realmObjectSource.realmGet$salesChartData());
        builder.addString(columnInfo.offlineSalesTotalColKey, realmObjectSource.realmGet$offlineSalesTotal());
        builder.addInteger(columnInfo.offlineTicketCountColKey, realmObjectSource.realmGet$offlineTicketCount());
        builder.addInteger(columnInfo.checkInCountColKey, realmObjectSource.realmGet$checkInCount());
        builder.addInteger(columnInfo.totalToScanColKey, realmObjectSource.realmGet$totalToScan());
        builder.addString(columnInfo.posSalesTotalColKey, realmObjectSource.realmGet$posSalesTotal());
        builder.addString(columnInfo.posPayoutColKey, realmObjectSource.realmGet$posPayout());
        builder.addBoolean(columnInfo.posActiveColKey, realmObjectSource.realmGet$posActive());
        builder.addInteger(columnInfo.posTicketCountColKey, realmObjectSource.realmGet$posTicketCount());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance binds the fresh row without applying defaults, so the builder's values
        // stay as written.
        io.realm.com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<SalesByTicketType> salesByTicketTypeList = realmObjectSource.realmGet$salesByTicketType();
        // A null source list leaves the new row's list as created; a non-null one is cleared and
        // refilled in source order.
        if (salesByTicketTypeList != null) {
            RealmList<SalesByTicketType> salesByTicketTypeRealmList = realmObjectCopy.realmGet$salesByTicketType();
            salesByTicketTypeRealmList.clear();
            for (int i = 0; i < salesByTicketTypeList.size(); i++) {
                SalesByTicketType salesByTicketTypeItem = salesByTicketTypeList.get(i);
                // A cached item was already imported in this operation, so it is linked again
                // instead of being copied twice.
                SalesByTicketType cacheSalesByTicketType = (SalesByTicketType) cache.get(salesByTicketTypeItem);
                if (cacheSalesByTicketType != null) {
                    salesByTicketTypeRealmList.add(cacheSalesByTicketType);
                } else {
                    // Items not seen yet go through the SalesByTicketType proxy's copyOrUpdate
                    // with the caller's update flag, the same cache and the same flags.
                    salesByTicketTypeRealmList.add(com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.copyOrUpdate(realm, (com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.SalesByTicketTypeColumnInfo) realm.getSchema().getColumnInfo(SalesByTicketType.class), salesByTicketTypeItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the native table and returns its object key. A managed
     * object of the same file returns its own key. Otherwise no row with the object's id may exist
     * yet. Only non-null fields are written, so null fields keep whatever the new row starts with.
     */
    public static long insert(Realm realm, EventDetail object, Map<RealmModel,Long> cache) {
        // No cache lookup happens for the object itself here; only the iterator version skips
        // objects already in cache.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(EventDetail.class);
        long tableNativePtr = table.getNativePtr();
        EventDetailColumnInfo columnInfo = (EventDetailColumnInfo) realm.getSchema().getColumnInfo(EventDetail.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        // The id is read through the proxy interface, so a plain EventDetail is handled the same
        // way as a proxy from another Realm.
        Object primaryKeyValue = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$id());
        }
        // A new row is created with the id as primary key. A match means the id is already taken,
        // and throwDuplicatePrimaryKeyException is called instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached before its list is walked, so an item that leads back to this
        // object reuses this row key instead of being inserted again.
        cache.put(object, rowIndex);
        String realmGet$uuid = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$uuid();
        if (realmGet$uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
        }
        String realmGet$currency = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
        }
        Integer realmGet$freeTicketsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$freeTicketsCount();
        if (realmGet$freeTicketsCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.freeTicketsCountColKey, rowIndex, realmGet$freeTicketsCount, false);
        }
        Integer realmGet$soldTicketsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$soldTicketsCount();
        if (realmGet$soldTicketsCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.soldTicketsCountColKey, rowIndex, realmGet$soldTicketsCount, false);
        }
        Integer realmGet$soldProductsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$soldProductsCount();
        if (realmGet$soldProductsCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.soldProductsCountColKey, rowIndex, realmGet$soldProductsCount, false);
        }
        String realmGet$salesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesTotal();
        if (realmGet$salesTotal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salesTotalColKey, rowIndex, realmGet$salesTotal, false);
        }
        String realmGet$totalPayout = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$totalPayout();
        if (realmGet$totalPayout != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalPayoutColKey, rowIndex, realmGet$totalPayout, false);
        }
        String realmGet$salesChartData = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesChartData();
        if (realmGet$salesChartData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salesChartDataColKey, rowIndex, realmGet$salesChartData, false);
        }
        RealmList<SalesByTicketType> salesByTicketTypeList = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesByTicketType();
        if (salesByTicketTypeList != null) {
            // The OsList is only made when the source list is non-null. Each item is appended in
            // source order, taken from cache or inserted through the SalesByTicketType proxy.
            OsList salesByTicketTypeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.salesByTicketTypeColKey);
            for (SalesByTicketType salesByTicketTypeItem : salesByTicketTypeList) {
                Long cacheItemIndexsalesByTicketType = cache.get(salesByTicketTypeItem);
                if (cacheItemIndexsalesByTicketType == null) {
                    cacheItemIndexsalesByTicketType = com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.insert(realm, salesByTicketTypeItem, cache);
                }
                salesByTicketTypeOsList.addRow(cacheItemIndexsalesByTicketType);
            }
        }
        String realmGet$offlineSalesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$offlineSalesTotal();
        if (realmGet$offlineSalesTotal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.offlineSalesTotalColKey, rowIndex, realmGet$offlineSalesTotal, false);
        }
        Integer realmGet$offlineTicketCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$offlineTicketCount();
        if (realmGet$offlineTicketCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.offlineTicketCountColKey, rowIndex, realmGet$offlineTicketCount, false);
        }
        Integer realmGet$checkInCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$checkInCount();
        if (realmGet$checkInCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.checkInCountColKey, rowIndex, realmGet$checkInCount, false);
        }
        Integer realmGet$totalToScan = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$totalToScan();
        if (realmGet$totalToScan != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalToScanColKey, rowIndex, realmGet$totalToScan, false);
        }
        String realmGet$posSalesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posSalesTotal();
        if (realmGet$posSalesTotal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posSalesTotalColKey, rowIndex, realmGet$posSalesTotal, false);
        }
        String realmGet$posPayout = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posPayout();
        if (realmGet$posPayout != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posPayoutColKey, rowIndex, realmGet$posPayout, false);
        }
        Boolean realmGet$posActive = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posActive();
        if (realmGet$posActive != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.posActiveColKey, rowIndex, realmGet$posActive, false);
        }
        Integer realmGet$posTicketCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posTicketCount();
        if (realmGet$posTicketCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.posTicketCountColKey, rowIndex, realmGet$posTicketCount, false);
        }
        // The returned value is the object key of the new row, the same value that was stored in
        // cache.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once, then each
     * object is handled like the single insert. Objects already in cache are skipped, and managed
     * objects of the same file only record their existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EventDetail.class);
        long tableNativePtr = table.getNativePtr();
        EventDetailColumnInfo columnInfo = (EventDetailColumnInfo) realm.getSchema().getColumnInfo(EventDetail.class);
        long pkColumnKey = columnInfo.idColKey;
        EventDetail object = null;
        while (objects.hasNext()) {
            object = (EventDetail) objects.next();
            // Objects already in cache, such as a repeat earlier in the iterator, are not written
            // again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$id());
                } else {
                    // A duplicate id stops the whole loop; rows already inserted for earlier
                    // objects in this call are not removed here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$uuid = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$uuid();
                if (realmGet$uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
                }
                String realmGet$currency = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$currency();
                if (realmGet$currency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
                }
                Integer realmGet$freeTicketsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$freeTicketsCount();
                if (realmGet$freeTicketsCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.freeTicketsCountColKey, rowIndex, realmGet$freeTicketsCount, false);
                }
                Integer realmGet$soldTicketsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$soldTicketsCount();
                if (realmGet$soldTicketsCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.soldTicketsCountColKey, rowIndex, realmGet$soldTicketsCount, false);
                }
                Integer realmGet$soldProductsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$soldProductsCount();
                if (realmGet$soldProductsCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.soldProductsCountColKey, rowIndex, realmGet$soldProductsCount, false);
                }
                String realmGet$salesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesTotal();
                if (realmGet$salesTotal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salesTotalColKey, rowIndex, realmGet$salesTotal, false);
                }
                String realmGet$totalPayout = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$totalPayout();
                if (realmGet$totalPayout != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalPayoutColKey, rowIndex, realmGet$totalPayout, false);
                }
                String realmGet$salesChartData = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesChartData();
                if (realmGet$salesChartData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salesChartDataColKey, rowIndex, realmGet$salesChartData, false);
                }
                RealmList<SalesByTicketType> salesByTicketTypeList = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesByTicketType();
                if (salesByTicketTypeList != null) {
                    OsList salesByTicketTypeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.salesByTicketTypeColKey);
                    for (SalesByTicketType salesByTicketTypeItem : salesByTicketTypeList) {
                        Long cacheItemIndexsalesByTicketType = cache.get(salesByTicketTypeItem);
                        if (cacheItemIndexsalesByTicketType == null) {
                            cacheItemIndexsalesByTicketType = com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.insert(realm, salesByTicketTypeItem, cache);
                        }
                        salesByTicketTypeOsList.addRow(cacheItemIndexsalesByTicketType);
                    }
                }
                String realmGet$offlineSalesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$offlineSalesTotal();
                if (realmGet$offlineSalesTotal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.offlineSalesTotalColKey, rowIndex, realmGet$offlineSalesTotal, false);
                }
                Integer realmGet$offlineTicketCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$offlineTicketCount();
                if (realmGet$offlineTicketCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.offlineTicketCountColKey, rowIndex, realmGet$offlineTicketCount, false);
                }
                Integer realmGet$checkInCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$checkInCount();
                if (realmGet$checkInCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.checkInCountColKey, rowIndex, realmGet$checkInCount, false);
                }
                Integer realmGet$totalToScan = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$totalToScan();
                if (realmGet$totalToScan != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalToScanColKey, rowIndex, realmGet$totalToScan, false);
                }
                String realmGet$posSalesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posSalesTotal();
                if (realmGet$posSalesTotal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posSalesTotalColKey, rowIndex, realmGet$posSalesTotal, false);
                }
                String realmGet$posPayout = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posPayout();
                if (realmGet$posPayout != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posPayoutColKey, rowIndex, realmGet$posPayout, false);
                }
                Boolean realmGet$posActive = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posActive();
                if (realmGet$posActive != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.posActiveColKey, rowIndex, realmGet$posActive, false);
                }
                Integer realmGet$posTicketCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posTicketCount();
                if (realmGet$posTicketCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.posTicketCountColKey, rowIndex, realmGet$posTicketCount, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of raising a duplicate
     * error. Every field is written, and null fields become explicit nulls, so the row ends up
     * matching the object.
     */
    public static long insertOrUpdate(Realm realm, EventDetail object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(EventDetail.class);
        long tableNativePtr = table.getNativePtr();
        EventDetailColumnInfo columnInfo = (EventDetailColumnInfo) realm.getSchema().getColumnInfo(EventDetail.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$uuid = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$uuid();
        if (realmGet$uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
        } else {
            // Clearing the cell on null matters here because the row may already hold an older
            // value; insert can skip this step because its row is always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.uuidColKey, rowIndex, false);
        }
        String realmGet$currency = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyColKey, rowIndex, false);
        }
        Integer realmGet$freeTicketsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$freeTicketsCount();
        if (realmGet$freeTicketsCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.freeTicketsCountColKey, rowIndex, realmGet$freeTicketsCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.freeTicketsCountColKey, rowIndex, false);
        }
        Integer realmGet$soldTicketsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$soldTicketsCount();
        if (realmGet$soldTicketsCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.soldTicketsCountColKey, rowIndex, realmGet$soldTicketsCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.soldTicketsCountColKey, rowIndex, false);
        }
        Integer realmGet$soldProductsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$soldProductsCount();
        if (realmGet$soldProductsCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.soldProductsCountColKey, rowIndex, realmGet$soldProductsCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.soldProductsCountColKey, rowIndex, false);
        }
        String realmGet$salesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesTotal();
        if (realmGet$salesTotal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salesTotalColKey, rowIndex, realmGet$salesTotal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.salesTotalColKey, rowIndex, false);
        }
        String realmGet$totalPayout = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$totalPayout();
        if (realmGet$totalPayout != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalPayoutColKey, rowIndex, realmGet$totalPayout, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalPayoutColKey, rowIndex, false);
        }
        String realmGet$salesChartData = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesChartData();
        if (realmGet$salesChartData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salesChartDataColKey, rowIndex, realmGet$salesChartData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.salesChartDataColKey, rowIndex, false);
        }
        // The OsList is made even for a null source list, because an existing row's links have to
        // be replaced or cleared.
        OsList salesByTicketTypeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.salesByTicketTypeColKey);
        RealmList<SalesByTicketType> salesByTicketTypeList = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesByTicketType();
        // Example: stored links [a, b] and source [b, c] become [b, c] through setRow at 0 and 1,
        // without emptying the list first.
        if (salesByTicketTypeList != null && salesByTicketTypeList.size() == salesByTicketTypeOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = salesByTicketTypeList.size();
            for (int i = 0; i < objects; i++) {
                SalesByTicketType salesByTicketTypeItem = salesByTicketTypeList.get(i);
                Long cacheItemIndexsalesByTicketType = cache.get(salesByTicketTypeItem);
                if (cacheItemIndexsalesByTicketType == null) {
                    // Nested items not yet in cache are written through the SalesByTicketType
                    // proxy's insertOrUpdate, and the returned key is linked.
                    cacheItemIndexsalesByTicketType = com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.insertOrUpdate(realm, salesByTicketTypeItem, cache);
                }
                salesByTicketTypeOsList.setRow(i, cacheItemIndexsalesByTicketType);
            }
        } else {
            // Otherwise the list is emptied and refilled, so a null source list leaves the row
            // with no links.
            salesByTicketTypeOsList.removeAll();
            if (salesByTicketTypeList != null) {
                for (SalesByTicketType salesByTicketTypeItem : salesByTicketTypeList) {
                    Long cacheItemIndexsalesByTicketType = cache.get(salesByTicketTypeItem);
                    if (cacheItemIndexsalesByTicketType == null) {
                        cacheItemIndexsalesByTicketType = com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.insertOrUpdate(realm, salesByTicketTypeItem, cache);
                    }
                    salesByTicketTypeOsList.addRow(cacheItemIndexsalesByTicketType);
                }
            }
        }

        String realmGet$offlineSalesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$offlineSalesTotal();
        if (realmGet$offlineSalesTotal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.offlineSalesTotalColKey, rowIndex, realmGet$offlineSalesTotal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.offlineSalesTotalColKey, rowIndex, false);
        }
        Integer realmGet$offlineTicketCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$offlineTicketCount();
        if (realmGet$offlineTicketCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.offlineTicketCountColKey, rowIndex, realmGet$offlineTicketCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.offlineTicketCountColKey, rowIndex, false);
        }
        Integer realmGet$checkInCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$checkInCount();
        if (realmGet$checkInCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.checkInCountColKey, rowIndex, realmGet$checkInCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.checkInCountColKey, rowIndex, false);
        }
        Integer realmGet$totalToScan = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$totalToScan();
        if (realmGet$totalToScan != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalToScanColKey, rowIndex, realmGet$totalToScan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalToScanColKey, rowIndex, false);
        }
        String realmGet$posSalesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posSalesTotal();
        if (realmGet$posSalesTotal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posSalesTotalColKey, rowIndex, realmGet$posSalesTotal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posSalesTotalColKey, rowIndex, false);
        }
        String realmGet$posPayout = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posPayout();
        if (realmGet$posPayout != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posPayoutColKey, rowIndex, realmGet$posPayout, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posPayoutColKey, rowIndex, false);
        }
        Boolean realmGet$posActive = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posActive();
        if (realmGet$posActive != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.posActiveColKey, rowIndex, realmGet$posActive, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posActiveColKey, rowIndex, false);
        }
        Integer realmGet$posTicketCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posTicketCount();
        if (realmGet$posTicketCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.posTicketCountColKey, rowIndex, realmGet$posTicketCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posTicketCountColKey, rowIndex, false);
        }
        // Returns the key of the row that was created or updated.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: it fetches the table, native pointer and column info once and
     * applies the single-object logic to each object not already in cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EventDetail.class);
        long tableNativePtr = table.getNativePtr();
        EventDetailColumnInfo columnInfo = (EventDetailColumnInfo) realm.getSchema().getColumnInfo(EventDetail.class);
        long pkColumnKey = columnInfo.idColKey;
        EventDetail object = null;
        while (objects.hasNext()) {
            object = (EventDetail) objects.next();
            // An object listed twice in the iterator is written only the first time, because the
            // first pass caches it.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$uuid = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$uuid();
                if (realmGet$uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uuidColKey, rowIndex, false);
                }
                String realmGet$currency = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$currency();
                if (realmGet$currency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currencyColKey, rowIndex, false);
                }
                Integer realmGet$freeTicketsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$freeTicketsCount();
                if (realmGet$freeTicketsCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.freeTicketsCountColKey, rowIndex, realmGet$freeTicketsCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.freeTicketsCountColKey, rowIndex, false);
                }
                Integer realmGet$soldTicketsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$soldTicketsCount();
                if (realmGet$soldTicketsCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.soldTicketsCountColKey, rowIndex, realmGet$soldTicketsCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.soldTicketsCountColKey, rowIndex, false);
                }
                Integer realmGet$soldProductsCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$soldProductsCount();
                if (realmGet$soldProductsCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.soldProductsCountColKey, rowIndex, realmGet$soldProductsCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.soldProductsCountColKey, rowIndex, false);
                }
                String realmGet$salesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesTotal();
                if (realmGet$salesTotal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salesTotalColKey, rowIndex, realmGet$salesTotal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.salesTotalColKey, rowIndex, false);
                }
                String realmGet$totalPayout = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$totalPayout();
                if (realmGet$totalPayout != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalPayoutColKey, rowIndex, realmGet$totalPayout, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalPayoutColKey, rowIndex, false);
                }
                String realmGet$salesChartData = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesChartData();
                if (realmGet$salesChartData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salesChartDataColKey, rowIndex, realmGet$salesChartData, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.salesChartDataColKey, rowIndex, false);
                }
                // Unlike the bulk insert, the link list is rewritten for every object, and it is
                // emptied when the source list is null.
                OsList salesByTicketTypeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.salesByTicketTypeColKey);
                RealmList<SalesByTicketType> salesByTicketTypeList = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$salesByTicketType();
                if (salesByTicketTypeList != null && salesByTicketTypeList.size() == salesByTicketTypeOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = salesByTicketTypeList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        SalesByTicketType salesByTicketTypeItem = salesByTicketTypeList.get(i);
                        Long cacheItemIndexsalesByTicketType = cache.get(salesByTicketTypeItem);
                        if (cacheItemIndexsalesByTicketType == null) {
                            cacheItemIndexsalesByTicketType = com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.insertOrUpdate(realm, salesByTicketTypeItem, cache);
                        }
                        salesByTicketTypeOsList.setRow(i, cacheItemIndexsalesByTicketType);
                    }
                } else {
                    salesByTicketTypeOsList.removeAll();
                    if (salesByTicketTypeList != null) {
                        for (SalesByTicketType salesByTicketTypeItem : salesByTicketTypeList) {
                            Long cacheItemIndexsalesByTicketType = cache.get(salesByTicketTypeItem);
                            if (cacheItemIndexsalesByTicketType == null) {
                                cacheItemIndexsalesByTicketType = com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.insertOrUpdate(realm, salesByTicketTypeItem, cache);
                            }
                            salesByTicketTypeOsList.addRow(cacheItemIndexsalesByTicketType);
                        }
                    }
                }

                String realmGet$offlineSalesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$offlineSalesTotal();
                if (realmGet$offlineSalesTotal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.offlineSalesTotalColKey, rowIndex, realmGet$offlineSalesTotal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.offlineSalesTotalColKey, rowIndex, false);
                }
                Integer realmGet$offlineTicketCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$offlineTicketCount();
                if (realmGet$offlineTicketCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.offlineTicketCountColKey, rowIndex, realmGet$offlineTicketCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.offlineTicketCountColKey, rowIndex, false);
                }
                Integer realmGet$checkInCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$checkInCount();
                if (realmGet$checkInCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.checkInCountColKey, rowIndex, realmGet$checkInCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.checkInCountColKey, rowIndex, false);
                }
                Integer realmGet$totalToScan = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$totalToScan();
                if (realmGet$totalToScan != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalToScanColKey, rowIndex, realmGet$totalToScan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalToScanColKey, rowIndex, false);
                }
                String realmGet$posSalesTotal = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posSalesTotal();
                if (realmGet$posSalesTotal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posSalesTotalColKey, rowIndex, realmGet$posSalesTotal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posSalesTotalColKey, rowIndex, false);
                }
                String realmGet$posPayout = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posPayout();
                if (realmGet$posPayout != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posPayoutColKey, rowIndex, realmGet$posPayout, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posPayoutColKey, rowIndex, false);
                }
                Boolean realmGet$posActive = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posActive();
                if (realmGet$posActive != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.posActiveColKey, rowIndex, realmGet$posActive, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posActiveColKey, rowIndex, false);
                }
                Integer realmGet$posTicketCount = ((com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface)object).realmGet$posTicketCount();
                if (realmGet$posTicketCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.posTicketCountColKey, rowIndex, realmGet$posTicketCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posTicketCountColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed EventDetail, following links down to maxDepth levels.
     * cache maps each managed object to its copy and to the shallowest depth it was copied at, so
     * shared objects get one copy and cycles end. Returns null when the depth is exceeded or the
     * input is null.
     */
    public static EventDetail createDetachedCopy(EventDetail realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EventDetail unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new EventDetail();
            // The copy is cached before its fields are filled, so a link cycle that returns here
            // finds it and stops.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same or a greater depth, the cached copy already holds at least
                // as many levels, so it is reused.
                return (EventDetail) cachedObject.object;
            }
            // Met at a shallower depth than before, the same copy object is refilled and its
            // minDepth lowered, so its list can go deeper. Example: first seen at depth 2 with
            // maxDepth 2, its list was null; seen again at depth 1, it is refilled and its items
            // are copied at depth 2.
            unmanagedObject = (EventDetail) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface unmanagedCopy = (com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) unmanagedObject;
        com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface realmSource = (com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$currency(realmSource.realmGet$currency());
        unmanagedCopy.realmSet$freeTicketsCount(realmSource.realmGet$freeTicketsCount());
        unmanagedCopy.realmSet$soldTicketsCount(realmSource.realmGet$soldTicketsCount());
        unmanagedCopy.realmSet$soldProductsCount(realmSource.realmGet$soldProductsCount());
        unmanagedCopy.realmSet$salesTotal(realmSource.realmGet$salesTotal());
        unmanagedCopy.realmSet$totalPayout(realmSource.realmGet$totalPayout());
        unmanagedCopy.realmSet$salesChartData(realmSource.realmGet$salesChartData());

        // Deep copy of salesByTicketType
        if (currentDepth == maxDepth) {
            // At the depth limit, links are not followed. The copy's list is null rather than
            // empty, which sets a cut-off list apart from an empty one.
            unmanagedCopy.realmSet$salesByTicketType(null);
        } else {
            RealmList<SalesByTicketType> managedsalesByTicketTypeList = realmSource.realmGet$salesByTicketType();
            RealmList<SalesByTicketType> unmanagedsalesByTicketTypeList = new RealmList<SalesByTicketType>();
            // The new list is attached before it is filled, and its items come from the
            // SalesByTicketType proxy's createDetachedCopy one level deeper, sharing the same
            // cache.
            unmanagedCopy.realmSet$salesByTicketType(unmanagedsalesByTicketTypeList);
            int nextDepth = currentDepth + 1;
            int size = managedsalesByTicketTypeList.size();
            for (int i = 0; i < size; i++) {
                SalesByTicketType item = com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.createDetachedCopy(managedsalesByTicketTypeList.get(i), nextDepth, maxDepth, cache);
                unmanagedsalesByTicketTypeList.add(item);
            }
        }
        unmanagedCopy.realmSet$offlineSalesTotal(realmSource.realmGet$offlineSalesTotal());
        unmanagedCopy.realmSet$offlineTicketCount(realmSource.realmGet$offlineTicketCount());
        unmanagedCopy.realmSet$checkInCount(realmSource.realmGet$checkInCount());
        unmanagedCopy.realmSet$totalToScan(realmSource.realmGet$totalToScan());
        unmanagedCopy.realmSet$posSalesTotal(realmSource.realmGet$posSalesTotal());
        unmanagedCopy.realmSet$posPayout(realmSource.realmGet$posPayout());
        unmanagedCopy.realmSet$posActive(realmSource.realmGet$posActive());
        unmanagedCopy.realmSet$posTicketCount(realmSource.realmGet$posTicketCount());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing managed row with every field of newObject, nulls included, and
     * returns the proxy found by copyOrUpdate. The link list is rebuilt from cache hits or from
     * copyOrUpdate calls with update forced to true, so nested SalesByTicketType items are updated
     * as well.
     */
    static EventDetail update(Realm realm, EventDetailColumnInfo columnInfo, EventDetail realmObject, EventDetail newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface realmObjectTarget = (com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) realmObject;
        com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface realmObjectSource = (com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface) newObject;
        Table table = realm.getTable(EventDetail.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.currencyColKey, realmObjectSource.realmGet$currency());
        builder.addInteger(columnInfo.freeTicketsCountColKey, realmObjectSource.realmGet$freeTicketsCount());
        builder.addInteger(columnInfo.soldTicketsCountColKey, realmObjectSource.realmGet$soldTicketsCount());
        builder.addInteger(columnInfo.soldProductsCountColKey, realmObjectSource.realmGet$soldProductsCount());
        builder.addString(columnInfo.salesTotalColKey, realmObjectSource.realmGet$salesTotal());
        builder.addString(columnInfo.totalPayoutColKey, realmObjectSource.realmGet$totalPayout());
        builder.addString(columnInfo.salesChartDataColKey, realmObjectSource.realmGet$salesChartData());

        // A null source list is written as an empty list, so an update always replaces the stored
        // links.
        RealmList<SalesByTicketType> salesByTicketTypeList = realmObjectSource.realmGet$salesByTicketType();
        if (salesByTicketTypeList != null) {
            RealmList<SalesByTicketType> salesByTicketTypeManagedCopy = new RealmList<SalesByTicketType>();
            for (int i = 0; i < salesByTicketTypeList.size(); i++) {
                SalesByTicketType salesByTicketTypeItem = salesByTicketTypeList.get(i);
                SalesByTicketType cachesalesByTicketType = (SalesByTicketType) cache.get(salesByTicketTypeItem);
                if (cachesalesByTicketType != null) {
                    salesByTicketTypeManagedCopy.add(cachesalesByTicketType);
                } else {
                    salesByTicketTypeManagedCopy.add(com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.copyOrUpdate(realm, (com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxy.SalesByTicketTypeColumnInfo) realm.getSchema().getColumnInfo(SalesByTicketType.class), salesByTicketTypeItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.salesByTicketTypeColKey, salesByTicketTypeManagedCopy);
        } else {
            builder.addObjectList(columnInfo.salesByTicketTypeColKey, new RealmList<SalesByTicketType>());
        }
        builder.addString(columnInfo.offlineSalesTotalColKey, realmObjectSource.realmGet$offlineSalesTotal());
        builder.addInteger(columnInfo.offlineTicketCountColKey, realmObjectSource.realmGet$offlineTicketCount());
        builder.addInteger(columnInfo.checkInCountColKey, realmObjectSource.realmGet$checkInCount());
        builder.addInteger(columnInfo.totalToScanColKey, realmObjectSource.realmGet$totalToScan());
        builder.addString(columnInfo.posSalesTotalColKey, realmObjectSource.realmGet$posSalesTotal());
        builder.addString(columnInfo.posPayoutColKey, realmObjectSource.realmGet$posPayout());
        builder.addBoolean(columnInfo.posActiveColKey, realmObjectSource.realmGet$posActive());
        builder.addInteger(columnInfo.posTicketCountColKey, realmObjectSource.realmGet$posTicketCount());

        // All collected values are applied in one updateExistingTopLevelObject call; realmObject
        // is then returned unchanged as the managed result.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Renders every field as {name:value} in schema order inside "EventDetail = proxy[...]",
     * writing "null" for null values. An invalid object prints only "Invalid object".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EventDetail = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currency:");
        stringBuilder.append(realmGet$currency() != null ? realmGet$currency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{freeTicketsCount:");
        stringBuilder.append(realmGet$freeTicketsCount() != null ? realmGet$freeTicketsCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{soldTicketsCount:");
        stringBuilder.append(realmGet$soldTicketsCount() != null ? realmGet$soldTicketsCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{soldProductsCount:");
        stringBuilder.append(realmGet$soldProductsCount() != null ? realmGet$soldProductsCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salesTotal:");
        stringBuilder.append(realmGet$salesTotal() != null ? realmGet$salesTotal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPayout:");
        stringBuilder.append(realmGet$totalPayout() != null ? realmGet$totalPayout() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salesChartData:");
        stringBuilder.append(realmGet$salesChartData() != null ? realmGet$salesChartData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salesByTicketType:");
        // The list is shown only by its size, for example RealmList<SalesByTicketType>[3], so its
        // items are not written into the text.
        stringBuilder.append("RealmList<SalesByTicketType>[").append(realmGet$salesByTicketType().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offlineSalesTotal:");
        stringBuilder.append(realmGet$offlineSalesTotal() != null ? realmGet$offlineSalesTotal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offlineTicketCount:");
        stringBuilder.append(realmGet$offlineTicketCount() != null ? realmGet$offlineTicketCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkInCount:");
        stringBuilder.append(realmGet$checkInCount() != null ? realmGet$checkInCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalToScan:");
        stringBuilder.append(realmGet$totalToScan() != null ? realmGet$totalToScan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posSalesTotal:");
        stringBuilder.append(realmGet$posSalesTotal() != null ? realmGet$posSalesTotal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posPayout:");
        stringBuilder.append(realmGet$posPayout() != null ? realmGet$posPayout() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posActive:");
        stringBuilder.append(realmGet$posActive() != null ? realmGet$posActive() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posTicketCount:");
        stringBuilder.append(realmGet$posTicketCount() != null ? realmGet$posTicketCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm's internals access to this proxy's Realm and Row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm file path, table name and object key using the usual 17/31 scheme. Equal
     * proxies share all three, so the hash agrees with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded by XOR of its upper and lower halves; for example, key 5
        // contributes 5, and key 4294967296 (2^32) contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class, come from the same Realm file with
     * the same frozen state and version, and point at the same table and object key. Example: the
     * same row read from a live Realm and from a frozen one compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rejects plain EventDetail instances and any other subclass.
        if (o == null || getClass() != o.getClass()) return false;
        com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy aEventDetail = (com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxy)o;

        BaseRealm otherRealm = aEventDetail.proxyState.getRealm$realm();

        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version IDs have to match, so instances of the same row at different versions compare
        // unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aEventDetail.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aEventDetail.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
