/*
 * Persists a wallet type as a Realm object with a generated UUID id and converts it into the
 * WalletType model. The stored fields are its name, solo flag, payment option text, price tag and
 * unit label. The payment option is kept as the name of a PaymentOption constant and parsed back
 * on demand, falling back to UNKNOWN when no constant has that name. Equality works on content and
 * ignores the id, so two records with different ids can be equal. compareNameAndType is a looser
 * check on the name and solo flag only.
 */
package com.selrotor.miningpoolmonitor.data.db.realm.entity;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;
import com.selrotor.miningpoolmonitor.data.entity.WalletType;

import io.realm.RealmObject;
import io.realm.com_selrotor_miningpoolmonitor_data_db_realm_entity_WalletTypeDbRealmProxyInterface;

import java.util.UUID;

/**
 * Wrapper data class for WalletType Entity read from DB and discovered during pool monitoring
 */
public class WalletTypeDb extends RealmObject implements com_selrotor_miningpoolmonitor_data_db_realm_entity_WalletTypeDbRealmProxyInterface {

    /**
     * Empty holder with a private constructor; it carries no state.
     */
    public static final WalletTypeDbCompanion Companion = new WalletTypeDbCompanion();

    public static final String DB_NAME = "WalletType";

    /**
     * Equals the name of the name field below.
     */
    public static final String NAME = "name";

    public static final class WalletTypeDbCompanion {

        private WalletTypeDbCompanion() {
        }
    }

    /**
     * A random UUID string unless a caller supplies one; equals and hashCode ignore it.
     */
    private String id;
    private String name;
    private boolean isSolo;
    /**
     * Read back by getPaymentType() and convert(), where any text that names no PaymentOption
     * constant becomes UNKNOWN.
     */
    private String paymentOption;
    private String priceTag;
    /**
     * Set to "h/s" by the constructors that don't take this parameter.
     */
    private String extLabel;


    /**
     * Empty convenience constructor
     */
    public WalletTypeDb() {
        // Realm needs a public no-arg constructor; each call draws a fresh random id.
        this(UUID.randomUUID().toString(), "", false, "", "", "h/s");
    }

    public WalletTypeDb(String id, String name, boolean isSolo, String paymentOption, String priceTag, String extLabel) {
        realmSet$id(id);
        realmSet$name(name);
        realmSet$isSolo(isSolo);
        realmSet$paymentOption(paymentOption);
        realmSet$priceTag(priceTag);
        realmSet$extLabel(extLabel);
    }

    public WalletTypeDb(String name, boolean isSolo, String priceTag, String extLabel) {
        this(UUID.randomUUID().toString(), name, isSolo, "", priceTag, extLabel);
    }

    public WalletTypeDb(String name, boolean isSolo, String priceTag) {
        this(UUID.randomUUID().toString(), name, isSolo, "", priceTag, "h/s");
    }

    /**
     * Compares only name and isSolo
     * @param other the other type to compare to
     * @return true if the other type has the same name and isSolo
     */
    public final boolean compareNameAndType(WalletTypeDb other) {
        // A name match alone is not enough, since the solo flag must also agree: "X" solo and "X"
        // non-solo count as different.
        if (this == other) {
            return true;
        }
        if (!Intrinsics.areEqual(realmGet$name(), other.realmGet$name())) {
            return false;
        }
        if (realmGet$isSolo() == other.realmGet$isSolo()) {
            return true;
        }
        return false;
    }

    /**
     * convenience method to convert WalletType DB object to corresponding model entity
     * @return constructed WalletType entity or null if invalid
     */
    public WalletType convert() {
        if (!isValid())
            return null;

        PaymentOption paymentType;
        try {
            // Enum.valueOf throws IllegalArgumentException for a name with no matching constant;
            // catching it and falling back to UNKNOWN keeps convert() from failing on stored text
            // it cannot map.
            paymentType = Enum.valueOf(PaymentOption.class, realmGet$paymentOption());
        } catch (IllegalArgumentException e) {
            paymentType = null;
        }
        if (paymentType == null) {
            paymentType = PaymentOption.UNKNOWN;
        }
        // Passes UNKNOWN through even for a solo type; only getPaymentType() promotes it to SOLO.
        return new WalletType(realmGet$id(), realmGet$name(), realmGet$isSolo(), paymentType, realmGet$priceTag(), realmGet$extLabel());
    }

    public final String getExtLabel() {
        return realmGet$extLabel();
    }

    public final String getId() {
        return realmGet$id();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final String getPaymentOption() {
        return realmGet$paymentOption();
    }

    /**
     * Parses the stored text the same way as convert(). Example: a solo type whose text names no
     * constant yields SOLO, while the same text on a non-solo type yields UNKNOWN.
     */
    public final PaymentOption getPaymentType() {

        PaymentOption paymentType;
        try {
            paymentType = Enum.valueOf(PaymentOption.class, realmGet$paymentOption());
        } catch (IllegalArgumentException e) {
            paymentType = null;
        }
        if (paymentType == null) {
            paymentType = PaymentOption.UNKNOWN;
        }
        // an unknown payment option on a solo type is treated as SOLO
        if ((paymentType == PaymentOption.UNKNOWN) && realmGet$isSolo() )
            return PaymentOption.SOLO;
        return paymentType;
    }

    public final String getPriceTag() {
        return realmGet$priceTag();
    }

    public final String getTypeName() {
        // Returns an empty string for an invalid record instead of reading the unreadable field,
        // unlike getName().
        return isValid() ? realmGet$name() : "";
    }

    public final boolean isSolo() {
        return realmGet$isSolo();
    }

    /**
     * Proxy accessors: Realm's proxy subclass overrides them on managed objects, and the public
     * getters and setters route through them.
     */
    @Override
    public String realmGet$extLabel() {
        return extLabel;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isSolo() {
        return isSolo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$paymentOption() {
        return paymentOption;
    }

    @Override
    public String realmGet$priceTag() {
        return priceTag;
    }

    @Override
    public void realmSet$extLabel(String s) {
        extLabel = s;
    }

    @Override
    public void realmSet$id(String s) {
        id = s;
    }

    @Override
    public void realmSet$isSolo(boolean z) {
        isSolo = z;
    }

    @Override
    public void realmSet$name(String s) {
        name = s;
    }

    @Override
    public void realmSet$paymentOption(String s) {
        paymentOption = s;
    }

    @Override
    public void realmSet$priceTag(String s) {
      priceTag = s;
    }

    public final void setExtLabel(@NonNull String value) {
        realmSet$extLabel(value);
    }

    public final void setId(@NonNull String value) {
        realmSet$id(value);
    }

    public final void setName(@NonNull String value) {
        realmSet$name(value);
    }

    public final void setPaymentOption(@NonNull String value) {
        realmSet$paymentOption(value);
    }

    public final void setPriceTag(@NonNull String value) {
        realmSet$priceTag(value);
    }

    public final void setSolo(boolean value) {
        realmSet$isSolo(value);
    }



    /**
     * Compares name, isSolo, priceTag and extLabel; id is ignored.
     * @param other the other object instance to compare to
     * @return true if all compared members are equal
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalletTypeDb)) {
            return false;
        }
        // paymentOption is not compared either, so types that differ only in payment option are
        // equal.
        if (!Intrinsics.areEqual(realmGet$name(), ((WalletTypeDb) other).realmGet$name()))
            return false;
        if (realmGet$isSolo() != ((WalletTypeDb) other).realmGet$isSolo())
             return false;
        if (!Intrinsics.areEqual(realmGet$priceTag(), ((WalletTypeDb) other).realmGet$priceTag()))
            return false;
        if (!Intrinsics.areEqual(realmGet$extLabel(), ((WalletTypeDb) other).realmGet$extLabel()))
            return false;
        return true;

    }

    @Override
    public int hashCode() {
        // Hashes the same four members as equals using the multiplier 31, so equal objects hash
        // alike.
        int result = realmGet$name().hashCode();
        result = 31 * result + Boolean.hashCode(realmGet$isSolo());
        result = 31 * result + realmGet$priceTag().hashCode();
        result = 31 * result + realmGet$extLabel().hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Includes the id even though equals ignores it, so two equal objects can print
        // differently.
        return "WalletType(id='" + realmGet$id() + "', name='" + realmGet$name() + "', " +
                "isSolo=" + realmGet$isSolo() + ", priceTag='" + realmGet$priceTag() + "', extLabel='" + realmGet$extLabel() + "')";
    }


}
