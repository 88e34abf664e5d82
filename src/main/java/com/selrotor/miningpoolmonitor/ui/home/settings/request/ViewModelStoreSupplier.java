/*
 * Producer given to ViewModelProviderFactory. It builds an lp.a_2 value through the companion's a,
 * passing the same fragment as both arguments.
 */
package com.selrotor.miningpoolmonitor.ui.home.settings.request;

import androidx.fragment.app.Fragment;

public final class ViewModelStoreSupplier extends um.n_2 implements tm.a_2 {

    final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);

        this.fragment = fragment;
    }

    @Override
    public final lp.a_2 c() {
        lp.a_2.a_3 companion = lp.a_2.c;
        Fragment fragment = this.fragment;
        return companion.a(fragment, fragment);
    }
}
