/*
 * Supplies the fragment's arguments Bundle, which fits the () -> Bundle shape that
 * ViewModelFactoryProvider takes as its state supplier.
 */
package com.selrotor.miningpoolmonitor.ui.details

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override operator fun invoke(): Bundle {
        val args = fragment.arguments
        // Null arguments throw IllegalStateException naming the fragment.
        return checkNotNull(args) { "Fragment $fragment has null arguments" }
    }
}
