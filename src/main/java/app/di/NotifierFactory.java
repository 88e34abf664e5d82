/*
 * Provides the WidgetInfoStore single, implemented by SharedPrefsWidgetInfoStore over the Context
 * from the container.
 */
package app.di;

import android.content.Context;
import app.widgets.SharedPrefsWidgetInfoStore;
import app.widgets.WidgetInfoStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class NotifierFactory extends Lambda<WidgetInfoStore> implements Function2<Scope, DefinitionParameters, WidgetInfoStore> {
    public static final NotifierFactory INSTANCE = new NotifierFactory();

    NotifierFactory() {
        super(2);
    }

    @Override
    public final WidgetInfoStore invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // WidgetsManagerFactory asks for WidgetInfoStore by interface, so it receives this
        // implementation without naming it. Replacing the implementation only requires changing
        // this line.
        return new SharedPrefsWidgetInfoStore((Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
