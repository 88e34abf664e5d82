/*
 * Immutable contact record that pairs a mail string with a Phone value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class Contact(
        val mail: String,
        val phone: Phone
)
