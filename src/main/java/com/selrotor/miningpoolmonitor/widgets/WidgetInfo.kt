/*
 * A widget's saved config, tied either to a wallet id or to an address plus provider id.
 */
package com.selrotor.miningpoolmonitor.widgets

import androidx.annotation.Keep

@Keep
data class WidgetInfo(
    val address:String?="",
    val providerId:String?="",
    val walletId:String?,
    val widgetId:Int?,
    val widgetType: WidgetsManager.WidgetType?
) {
    /**
     * Leaves address and provider empty, for configs already bound to a wallet.
     */
    constructor( walletId: String, widgetId: Int,widgetType: WidgetsManager.WidgetType):
            this("","",walletId, widgetId,widgetType)
}
