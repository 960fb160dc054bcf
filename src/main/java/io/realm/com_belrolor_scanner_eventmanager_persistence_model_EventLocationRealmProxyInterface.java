/*
 * Realm accessor pairs for a stored venue location. Every field is either a String or a boxed
 * Integer, so each one can be null. Coordinates are stored as text, so callers parse them before
 * doing any numeric or map work.
 */
package io.realm;

public interface com_belrolor_scanner_eventmanager_persistence_model_EventLocationRealmProxyInterface {
    /**
     * This is a separate string identifier, independent of the Integer id below. Nothing here
     * links the two.
     */
    public java.lang.String realmGet$stripeLocationId();
    public void realmSet$stripeLocationId(java.lang.String value);
    public java.lang.Integer realmGet$id();
    public void realmSet$id(java.lang.Integer value);
    public java.lang.String realmGet$location();
    public void realmSet$location(java.lang.String value);
    public java.lang.String realmGet$name();
    public void realmSet$name(java.lang.String value);
    public java.lang.String realmGet$address();
    public void realmSet$address(java.lang.String value);
    public java.lang.String realmGet$address2();
    public void realmSet$address2(java.lang.String value);
    public java.lang.String realmGet$city();
    public void realmSet$city(java.lang.String value);
    public java.lang.String realmGet$state();
    public void realmSet$state(java.lang.String value);
    public java.lang.String realmGet$zip();
    public void realmSet$zip(java.lang.String value);
    public java.lang.String realmGet$country();
    public void realmSet$country(java.lang.String value);
    /**
     * This Integer ties the location to an event page by number, not through a Realm link.
     * Resolving it means a separate lookup.
     */
    public java.lang.Integer realmGet$eventPageId();
    public void realmSet$eventPageId(java.lang.Integer value);
    /**
     * Latitude and longitude are strings. A value such as "40.7" must be converted to a double
     * before use, and null or malformed text must be handled by the caller.
     */
    public java.lang.String realmGet$latitude();
    public void realmSet$latitude(java.lang.String value);
    public java.lang.String realmGet$longitude();
    public void realmSet$longitude(java.lang.String value);
}
