/*
 * Holds one worker's name, algorithm, current hashrate and share figures, with defaults for
 * missing ones.
 */
package com.selrotor.miningpoolmonitor.data.entity

data class Worker(
        var name: String,
        var algo:String?="",
        var currentHashrate:Float=0F,
        var validShares:Long=-1,
        var lastShare:Long=-1)
