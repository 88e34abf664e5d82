/*
 * Holds a node's difficulty, height, last beat and name as nullable strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep

data class Node(val difficulty: String?,
                  val height: String?,
                  val lastBeat: String?,
                  val name: String?)
