/*
 * Stores a wallet as a Realm object and maps it to the domain Wallet through convert. Most
 * accessors check isValid first and return an empty string, false, null or a default label once
 * the object is no longer valid, so callers can read a deleted or closed record without touching
 * its fields. Equality and hashing ignore id and creationTimestamp, so two records with the same
 * content compare equal.
 */
package com.selrotor.miningpoolmonitor.data.db.realm.entity

import android.text.TextUtils
import com.selrotor.miningpoolmonitor.data.entity.Wallet
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class WalletDb(
	@PrimaryKey
	var id: String,
	var active: Boolean = true,
	var name: String = "",
	var address: String,
	@get:JvmName("getWalletTypeName")
	var walletType: String = "",
	var type: WalletTypeDb?,
	var poolProviderId: String,
	var creationTimestamp: Long

) : RealmObject() {

	/**
	 * Realm needs a no-argument constructor; this one generates random UUIDs for both id and
	 * address and stamps the current time.
	 */
	constructor() : this(
		UUID.randomUUID().toString(),
		true,
		"",
		UUID.randomUUID().toString(),
		"",
		WalletTypeDb(),
		"",
		System.currentTimeMillis()
	)

	fun convert(): Wallet? {
		// An invalid object yields null rather than a partly read Wallet.
		if (!isValid) return null
		return Wallet(
			id,
			active,
			name,
			address,
			walletType,
			type?.convert(),
			poolProviderId,
			creationTimestamp
		)
	}

	companion object {

		const val DB_NAME = "Wallet"
		const val ID = "id"
		const val ACTIVE = "active"
		const val TYPE = "type"
		const val ADDRESS = "address"
		const val POOL_PROVIDER_ID = "poolProviderId"
	}

	/**
	 * Returns false whenever either object is invalid, so an invalid record is not even equal to
	 * itself.
	 */
	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		} else if (other !is WalletDb) {
			return false
		}
		val that = other as WalletDb?
		return (that!!.isValid && isValid && that.active == active
			&& that.name == name
			&& that.address == address
			&& that.walletType == walletType
			&& that.type == type
			&& that.poolProviderId == poolProviderId
			)
	}

	val addr: String
		get() {
		return if (isValid) address else ""
	}

	val extLabel: String
		get() {
		return if (isValid && type != null) type?.getExtLabel() ?: "h/s" else "h/s"
	}

	val priceTag: String
		get() {
		return if (isValid) type?.getPriceTag() ?: "" else ""
	}

	val providerId: String
		get() {
		return if (isValid) poolProviderId else ""
	}

	val typeName: String
		get() {
		return if (isValid) type?.getName() ?: "" else ""

	}

	val uniqueId: String
		get() {
		return if (isValid) id else ""
	}

	fun getWalletType(): WalletTypeDb? {
		return if (isValid) type else null
	}

	/**
	 * Leaves out type, which equals does compare, so equal objects still hash alike.
	 */
	override fun hashCode(): Int {
		var result = active.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + address.hashCode()
		result = 31 * result + walletType.hashCode()
		result = 31 * result + poolProviderId.hashCode()
		return result
	}

	fun isActive(): Boolean {
		return if (isValid) active else false
	}

	// Without a name, long addresses are shortened to their first 6 and last 5 characters.
	fun name(): String {
		if (!isValid) {
			return ""
		}

		return if (TextUtils.isEmpty(this.name)) {
			// Only addresses longer than 15 characters are cut; a 20-character address becomes 6 +
			// 1 + 5 = 12 characters.
			if (this.address.length > 15) {
				this.address.substring(0, 6) + "\u2026" + this.address.substring(
					this.address.length - 5,
					this.address.length
				)
			} else {
				this.address
			}
		} else {
			name
		}
	}

	override fun toString(): String {
		return name() + " " + typeName + " " + providerId
	}

}
