/*
 * Supplies a Koin ViewModelOwner that uses the fragment as both view model store owner and
 * saved-state registry owner, so view models are kept in the fragment's store.
 */
package com.selrotor.miningpoolmonitor.ui.details

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentScopeProvider(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}
