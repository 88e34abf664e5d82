/*
 * Resolves a ViewModel of type clazz for an activity. It first checks that the activity, owner and
 * clazz are non-null, leaving qualifier, stateProvider and parametersProvider unchecked. It then
 * applies tl.a_2.a to the activity and passes that result, with the other arguments unchanged, to
 * zl.a_2.a, returning what that call returns.
 */
package xl;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class a_2 {
    public static final <T extends ViewModel> T a(ComponentActivity componentActivity, lm.a_2 qualifier, Function0<Bundle> stateProvider, Function0<vl.a_2> owner, KClass<T> clazz, Function0<? extends km.a_2> parametersProvider) {
        Intrinsics.checkNotNullParameter(componentActivity, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return zl.a_2.a(tl.a_2.a(componentActivity), qualifier, stateProvider, owner, clazz, parametersProvider);
    }
}
