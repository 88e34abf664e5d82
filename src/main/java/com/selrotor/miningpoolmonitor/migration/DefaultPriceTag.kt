package com.selrotor.miningpoolmonitor.migration

import com.selrotor.miningpoolmonitor.core.Pricing

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * Seed the new priceTag column of every existing Settings row with USD.
 */
internal object DefaultPriceTag : RealmObjectSchema.Function {

    override fun apply(obj: DynamicRealmObject) {
        // Stored as the enum's toString() form, so readers must parse this same text form.
        obj.setString("priceTag", Pricing.PriceCurrency.USD.toString())
    }
}
