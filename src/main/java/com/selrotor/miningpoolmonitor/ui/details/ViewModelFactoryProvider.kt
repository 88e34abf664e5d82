/*
 * Resolves WalletDetailsViewModel through Koin's getViewModel on the fragment, passing the
 * optional qualifier, state bundle supplier and parameters, plus an owner supplier that picks
 * which store holds the view model.
 */
package com.selrotor.miningpoolmonitor.ui.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelFactoryProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val state: (() -> Bundle)?, private val owner: () -> ViewModelOwner, private val parameters: ParametersDefinition?) : Function0<ViewModel> {
    /**
     * Repeated calls against the same owner return the instance that the owner's store already
     * holds.
     */
    override operator fun invoke(): ViewModel = fragment.getViewModel(qualifier, state, owner, WalletDetailsViewModel::class, parameters)
}
