/*
 * Holds a phone number as two strings: country and number.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Phone(
    val country: String,
    val number: String
)
