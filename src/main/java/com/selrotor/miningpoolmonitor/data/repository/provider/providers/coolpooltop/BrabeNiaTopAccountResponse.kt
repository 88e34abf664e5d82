/*
 * Wraps a single nullable Account as the top-level response value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class BrabeNiaTopAccountResponse(
    val account: Account?
)
