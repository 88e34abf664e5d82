/*
 * Supplies the AuthRepository for AuthDialogFragment's lazy delegate: when invoked, it takes the
 * root scope of the Koin container reachable from the given component and fetches the instance
 * registered for AuthRepository, passing along the stored qualifier and parameter supplier, both
 * null in the fragment's use.
 */
package pelvero;

import android.content.ComponentCallbacks;

import app.state.AuthRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class AuthViewModelLazy extends Lambda implements Function0 {

   public AuthViewModelLazy(ComponentCallbacks $receiver, Qualifier $qualifier, Function0 $defaultParams) {
      super(0);
      this.$this_viewModel = $receiver;
      this.$qualifier = $qualifier;
      this.$defaultParams = $defaultParams;
   }

   final ComponentCallbacks $this_viewModel;
   final Qualifier $qualifier;
   final Function0 $defaultParams;

   @Override
   public final Object invoke() {
      return ComponentCallbackExtKt.getKoin(this.$this_viewModel)
         .getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AuthRepository.class), this.$qualifier, this.$defaultParams);
   }
}
