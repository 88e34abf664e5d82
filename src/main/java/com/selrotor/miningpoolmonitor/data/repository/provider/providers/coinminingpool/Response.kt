/*
 * Holds one currency's balance totals; miners is nullable, so check null before iterating.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coinminingpool

data class Response (val currency:String, val unsold:Float,val balance:Float, val unpaid:Float,
                     val paid24h:Float, val total:Float, val miners:List<Miner>?)
