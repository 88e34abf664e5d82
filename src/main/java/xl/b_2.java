/*
 * Fragment counterpart of the activity variant. The fragment, owner and clazz must be non-null,
 * while qualifier, stateProvider and parametersProvider go unchecked to zl.a_2.a, along with
 * tl.a_2.a applied to the fragment.
 */
package xl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class b_2 {
    public static final <T extends ViewModel> T a(Fragment fragment, lm.a_2 qualifier, Function0<Bundle> stateProvider, Function0<vl.a_2> owner, KClass<T> clazz, Function0<? extends km.a_2> parametersProvider) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return zl.a_2.a(tl.a_2.a(fragment), qualifier, stateProvider, owner, clazz, parametersProvider);
    }
}
