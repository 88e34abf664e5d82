/*
 * Holds a phone number as separate country and number strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class Phone(
    val country: String,
    val number: String
)
