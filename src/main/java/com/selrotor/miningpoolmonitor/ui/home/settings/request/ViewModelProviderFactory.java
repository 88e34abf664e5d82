/*
 * Lazy producer that builds ChangeRequestAddPoolCoinViewModel for a fragment. When c runs, it
 * hands the stored qualifier, the three producers and the view model class to np.b_2.a. Nothing is
 * resolved at construction time.
 */
package com.selrotor.miningpoolmonitor.ui.home.settings.request;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.v0_2;

public final class ViewModelProviderFactory extends um.n_2 implements tm.a_2 {
    final Fragment fragment;
    final bq.a_2 qualifier;
    final tm.a_2 ownerProducer;
    final tm.a_2 scopeProducer;
    final tm.a_2 parametersProducer;

    public ViewModelProviderFactory(Fragment fragment, bq.a_2 qualifier, tm.a_2 function0,
            tm.a_2 function02, tm.a_2 function03) {
        super(0);

        this.fragment = fragment;
        this.qualifier = qualifier;
        this.ownerProducer = function0;
        this.scopeProducer = function02;
        this.parametersProducer = function03;
    }

    @Override
    public final v0_2 c() {
        return np.b_2.a(this.fragment, this.qualifier, this.ownerProducer, this.scopeProducer,
                um.x_2.b(ChangeRequestAddPoolCoinViewModel.class), this.parametersProducer);
    }
}
