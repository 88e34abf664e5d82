/*
 * Pairs a mail string with a Phone value as one contact record.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class Contact(
		val mail: String,
		val phone: Phone
)
