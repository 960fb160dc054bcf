package io.realm;

/**
 * Accessor contract for a stored product option. It mixes primitive fields (the boolean hidden
 * flag, the int sold count and the double prices and fees) with nullable boxed ones (quantity,
 * availability, soldOut). Each field is read with realmGet$ and written with realmSet$.
 */
public interface com_belrolor_scanner_eventmanager_persistence_model_ProductOptionRealmProxyInterface {
    public java.lang.String realmGet$id();
    public void realmSet$id(java.lang.String value);
    /**
     * A primitive boolean is always either true or false. Unlike the boxed soldOut flag, it has no
     * null state.
     */
    public boolean realmGet$hidden();
    public void realmSet$hidden(boolean value);
    public java.lang.Integer realmGet$quantity();
    public void realmSet$quantity(java.lang.Integer value);
    public java.lang.String realmGet$value();
    public void realmSet$value(java.lang.String value);
    public java.lang.String realmGet$name();
    public void realmSet$name(java.lang.String value);
    /**
     * The prices and fee totals are primitive doubles, so they cannot be null. A missing value is
     * indistinguishable from 0.0 when read.
     */
    public double realmGet$price();
    public void realmSet$price(double value);
    public double realmGet$posOptionPriceWithFee();
    public void realmSet$posOptionPriceWithFee(double value);
    public double realmGet$optionPriceWithFee();
    public void realmSet$optionPriceWithFee(double value);
    public java.lang.Boolean realmGet$soldOut();
    public void realmSet$soldOut(java.lang.Boolean value);
    /**
     * optionsSold is a primitive int, while optionsAvailable just below is a nullable Integer.
     * Computing remaining stock from them needs a null check on the available side.
     */
    public int realmGet$optionsSold();
    public void realmSet$optionsSold(int value);
    public java.lang.Integer realmGet$optionsAvailable();
    public void realmSet$optionsAvailable(java.lang.Integer value);
    public double realmGet$optionTotalFeeCharges();
    public void realmSet$optionTotalFeeCharges(double value);
    public double realmGet$optionTotalFeeChargesForPos();
    public void realmSet$optionTotalFeeChargesForPos(double value);
}
