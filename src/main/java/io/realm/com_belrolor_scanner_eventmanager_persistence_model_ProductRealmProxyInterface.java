package io.realm;

/**
 * Accessor contract for a stored product. Its fields cover identity and ordering, pricing with and
 * without fees, separate POS pricing, quantity limits, availability flags and time-window strings.
 * The product's options are a RealmList of ProductOption objects. position, eventPageId, showFee
 * and hidden are primitives and can never be null. Every other scalar is boxed or a String and may
 * read back null.
 */
public interface com_belrolor_scanner_eventmanager_persistence_model_ProductRealmProxyInterface {
    public java.lang.String realmGet$id();
    public void realmSet$id(java.lang.String value);
    /**
     * A primitive int position, so every product always has some numeric position. Each unset or
     * null-derived position is 0.
     */
    public int realmGet$position();
    public void realmSet$position(int value);
    /**
     * eventPageId is a required int, while eventId further down is a nullable Integer, so code
     * must treat the two ids differently.
     */
    public int realmGet$eventPageId();
    public void realmSet$eventPageId(int value);
    public java.lang.String realmGet$currency();
    public void realmSet$currency(java.lang.String value);
    public java.lang.String realmGet$name();
    public void realmSet$name(java.lang.String value);
    public java.lang.String realmGet$description();
    public void realmSet$description(java.lang.String value);
    public java.lang.Boolean realmGet$showDescription();
    public void realmSet$showDescription(java.lang.Boolean value);
    public boolean realmGet$showFee();
    public void realmSet$showFee(boolean value);
    public boolean realmGet$hidden();
    public void realmSet$hidden(boolean value);
    /**
     * Unlike ProductOption's primitive double prices, the product-level prices are nullable
     * Doubles and need null checks before arithmetic.
     */
    public java.lang.Double realmGet$priceWithFee();
    public void realmSet$priceWithFee(java.lang.Double value);
    public java.lang.String realmGet$archivedAt();
    public void realmSet$archivedAt(java.lang.String value);
    public java.lang.Boolean realmGet$notAvailableForFreeTickets();
    public void realmSet$notAvailableForFreeTickets(java.lang.Boolean value);
    public java.lang.Integer realmGet$productsAvailable();
    public void realmSet$productsAvailable(java.lang.Integer value);
    public java.lang.Double realmGet$price();
    public void realmSet$price(java.lang.Double value);
    public java.lang.Boolean realmGet$bundle();
    public void realmSet$bundle(java.lang.Boolean value);
    public java.lang.Integer realmGet$eventId();
    public void realmSet$eventId(java.lang.Integer value);
    public java.lang.Boolean realmGet$showOnMobile();
    public void realmSet$showOnMobile(java.lang.Boolean value);
    /**
     * min, step and max are nullable Integers. No ordering between them (such as min ≤ max) is
     * enforced by this interface.
     */
    public java.lang.Integer realmGet$min();
    public void realmSet$min(java.lang.Integer value);
    public java.lang.Integer realmGet$quantity();
    public void realmSet$quantity(java.lang.Integer value);
    public java.lang.Double realmGet$totalFeeCharges();
    public void realmSet$totalFeeCharges(java.lang.Double value);
    public java.lang.Boolean realmGet$enabled();
    public void realmSet$enabled(java.lang.Boolean value);
    /**
     * The product type is free text. The interface places no limit on its values.
     */
    public java.lang.String realmGet$productType();
    public void realmSet$productType(java.lang.String value);
    public java.lang.Boolean realmGet$showRemaining();
    public void realmSet$showRemaining(java.lang.Boolean value);
    /**
     * The time window is stored as two strings, with no parsing or ordering check at this level.
     */
    public java.lang.String realmGet$startTime();
    public void realmSet$startTime(java.lang.String value);
    public java.lang.String realmGet$endTime();
    public void realmSet$endTime(java.lang.String value);
    /**
     * The options live in a RealmList of ProductOption. The setter swaps in a whole list in one
     * call.
     */
    public io.realm.RealmList<com.belrolor.scanner.eventmanager.persistence.model.ProductOption> realmGet$productOptions();
    public void realmSet$productOptions(io.realm.RealmList<com.belrolor.scanner.eventmanager.persistence.model.ProductOption> value);
    public java.lang.String realmGet$productImage();
    public void realmSet$productImage(java.lang.String value);
    public java.lang.Integer realmGet$step();
    public void realmSet$step(java.lang.Integer value);
    public java.lang.Integer realmGet$max();
    public void realmSet$max(java.lang.Integer value);
    /**
     * The POS fee total and POS price with fee are stored alongside the non-POS values. Nothing
     * here keeps the two sets consistent.
     */
    public java.lang.Double realmGet$totalFeeChargesForPOS();
    public void realmSet$totalFeeChargesForPOS(java.lang.Double value);
    public java.lang.Double realmGet$posPriceWithFee();
    public void realmSet$posPriceWithFee(java.lang.Double value);
    public java.lang.Boolean realmGet$availableForScanning();
    public void realmSet$availableForScanning(java.lang.Boolean value);
    public java.lang.Boolean realmGet$soldOut();
    public void realmSet$soldOut(java.lang.Boolean value);
    /**
     * The stock and sales counters are independent nullable Integers. No relationship between
     * available and sold counts is enforced.
     */
    public java.lang.Integer realmGet$ticketsAvailable();
    public void realmSet$ticketsAvailable(java.lang.Integer value);
    public java.lang.Integer realmGet$ticketsSold();
    public void realmSet$ticketsSold(java.lang.Integer value);
    public java.lang.Integer realmGet$productsSold();
    public void realmSet$productsSold(java.lang.Integer value);
}
