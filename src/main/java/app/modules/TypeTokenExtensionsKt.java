/*
 * Replaces the builder's type list with a list built from its current types and clazz, then
 * returns the same builder so calls can be chained.
 */
package app.modules;

import app.props.Props;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class TypeTokenExtensionsKt {
    public static final <T> Props<T> addTypeToken(Props<T> builder, KClass<?> clazz) {
        Intrinsics.f(builder, "<this>");
        Intrinsics.f(clazz, "clazz");

        builder.setTypes(CollectionsKt.L(builder.getTypes(), clazz));
        return builder;
    }
}
