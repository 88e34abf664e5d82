/*
 * Converts key/value pairs into an Android Bundle. Each value is stored with the typed put method
 * that matches its runtime class, or the call throws. The type checks run in a fixed order and the
 * first match wins, so that order decides how a value that fits several types is stored.
 */
package bundle;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;

import java.io.Serializable;

import ok.Pair;

public final class BundleUtils {

    /**
     * The Bundle is presized to the number of pairs, and each pair's first element is cast to
     * String as the key. A repeated key keeps only the value from the later pair.
     */
    public static final Bundle bundleOf(Pair... pairs) {
        Bundle bundleOf = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.a();
            Object value = pair.b();

            // A null value still creates the key, stored as a null String, so a later containsKey
            // on the Bundle finds it.
            if (value == null) {
                bundleOf.putString(key, null);
            } else if (value instanceof Boolean) {
                bundleOf.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundleOf.putByte(key, (Byte) value);
            } else if (value instanceof Character) {
                bundleOf.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundleOf.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundleOf.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                bundleOf.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundleOf.putLong(key, (Long) value);
            } else if (value instanceof Short) {
                bundleOf.putShort(key, (Short) value);
            } else if (value instanceof Bundle) {
                bundleOf.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundleOf.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundleOf.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundleOf.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundleOf.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundleOf.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundleOf.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundleOf.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundleOf.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundleOf.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundleOf.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                Class<?> valueCls = value.getClass().getComponentType();
                al.Intrinsics.d(valueCls);
                if (Parcelable.class.isAssignableFrom(valueCls)) {
                    bundleOf.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(valueCls)) {
                    bundleOf.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(valueCls)) {
                    bundleOf.putCharSequenceArray(key, (CharSequence[]) value);
                } else if (Serializable.class.isAssignableFrom(valueCls)) {
                    bundleOf.putSerializable(key, (Serializable) value);
                } else {
                    throw new IllegalArgumentException("Illegal value array type " + valueCls.getCanonicalName()
                            + " for key \"" + key + "\"");
                }
            } else if (value instanceof Serializable) {
                bundleOf.putSerializable(key, (Serializable) value);
            } else if ((Build.VERSION.SDK_INT >= 18) && (value instanceof IBinder)) {
                bundleOf.putBinder(key, (IBinder) value);
            } else if ((Build.VERSION.SDK_INT >= 21) && value instanceof Size) {
                bundleOf.putSize(key, (Size) value);
            } else if ((Build.VERSION.SDK_INT >= 21) && value instanceof SizeF) {
                bundleOf.putSizeF(key, (SizeF) value);
            } else {
                // The message names both the rejected class and the key that carried it.
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName()
                        + " for key \"" + key + '"');
            }
        }
        return bundleOf;
    }

}
