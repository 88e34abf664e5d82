/*
 * Supplies an Analytics instance on demand from the Koin container reached through the given
 * ComponentCallbacks, forwarding the optional qualifier and parameters to Koin.
 */
package com.selrotor.miningpoolmonitor.ui.details

import analytics.Analytics
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DependencyResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<Analytics> {
    /**
     * The lookup runs on each call, not when the object is built.
     */
    override operator fun invoke(): Analytics = callbacks.getKoin().get(qualifier, parameters)
}
