/*
 * Realm entity for one wallet transaction: address, type, amount, block hash, confirmation count
 * and a timestamp with a pre-formatted date string. The secondary constructors build timeFormatted
 * from the timestamp once, at creation. While the managed row is valid, convert copies every field
 * into the Transaction domain object. tx gives a shortened hash for display.
 */
package com.selrotor.miningpoolmonitor.data.db.realm.entity

import android.text.TextUtils
import com.selrotor.miningpoolmonitor.data.entity.Transaction
import io.realm.RealmObject
import java.text.DateFormat
import java.util.Date
import java.util.Random

/**
 * When no id is passed, a random Long is drawn, so two objects built from identical data still get
 * different ids and compare unequal.
 */
open class TransactionDb (var id: Long = Random().nextLong(),
                          var address: String,
                          var type: String = "",
                          var amount: Double = 0.0,
                          var timestamp: Long,
                          var timeFormatted: String = "",
                          var blockhash: String,
                          var confirmations: Int = 0

) : RealmObject(){


    /**
     * No-argument constructor for Realm, with timestamp 0, an empty address and hash, and
     * timeFormatted left empty rather than formatted.
     */
    constructor() : this(Random().nextLong(), "",  amount = 0.0, timestamp = 0,
            blockhash = "")

    /**
     * Formats the timestamp with the default locale and time zone in effect at construction; the
     * stored string does not change if either changes later.
     */
    constructor( address: String,
                 amount: Double,
                 timestamp: Long,
                 blockhash: String) : this (address = address, type = "",
            amount = amount, timestamp = timestamp,
            timeFormatted = DateFormat.getDateTimeInstance().format(Date(timestamp)).toString(),
            blockhash = blockhash)

    constructor( address: String,
                 type: String,
                 amount: Double,
                 timestamp: Long,
                 blockhash: String) : this (address = address, type = type,
            amount = amount, timestamp = timestamp,
            timeFormatted = DateFormat.getDateTimeInstance().format(Date(timestamp)).toString(),
            blockhash = blockhash)


    /**
     * Returns null once the object has been deleted or its Realm closed, so callers must handle a
     * missing result.
     */
    fun convert(): Transaction? {
        return if (this.isValid) Transaction(id, address, type, amount, timestamp, timeFormatted, blockhash, confirmations) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionDb) return false

        if (id != other.id) return false
        if (address != other.address) return false
        if (type != other.type) return false
        if (amount != other.amount) return false
        if (timestamp != other.timestamp) return false
        if (timeFormatted != other.timeFormatted) return false
        if (blockhash != other.blockhash) return false
        if (confirmations != other.confirmations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + timeFormatted.hashCode()
        result = 31 * result + blockhash.hashCode()
        result = 31 * result + confirmations
        return result
    }



    // Block hash shortened for display: first 4 and last 5 characters
    fun tx(): String {
        // Example: the 12-character hash abcdefghijkl becomes abcd…hijkl, while an 11-character
        // hash is returned unchanged; an empty hash gives an empty string.
        return if (!TextUtils.isEmpty(blockhash)) {
            if (blockhash.length > 11) blockhash.substring(0, 4) + "…" + blockhash.substring(blockhash.length - 5, blockhash.length) else blockhash
        } else ""
    }
    companion object {
        const val DB_NAME = "Transaction"

    }



}
