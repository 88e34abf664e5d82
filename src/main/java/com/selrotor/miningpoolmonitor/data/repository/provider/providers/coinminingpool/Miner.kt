/*
 * Immutable record of one miner's stats; Response carries a nullable list of these.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coinminingpool

data class Miner(val version:String, val password:String,
                 val ID:String, val algo:String,val difficulty:Float,
                 val subscribe:Float, val accepted:Float, val rejected :Float)
