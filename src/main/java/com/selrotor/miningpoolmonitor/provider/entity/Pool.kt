/*
 * Holds a pool's name and URL, with value equality from the data class.
 */
package com.selrotor.miningpoolmonitor.provider.entity

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep @KeepClassMembers
data class Pool(val name: String, val url: String)
