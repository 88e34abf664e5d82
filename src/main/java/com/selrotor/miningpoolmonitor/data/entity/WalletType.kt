/*
 * Describes a kind of wallet and resolves its effective payment option from its flags.
 */
package com.selrotor.miningpoolmonitor.data.entity

import java.util.UUID

data class WalletType(var id: String = UUID.randomUUID().toString(),
                      var name: String, var isSolo:Boolean=false,
                      var paymentOption: PaymentOption, var priceTag:String="",
                      var extLabel:String="h/s") {

    val paymentType: PaymentOption
        get() = if(paymentOption==PaymentOption.UNKNOWN&&isSolo)
            PaymentOption.SOLO
        else
            paymentOption
}
