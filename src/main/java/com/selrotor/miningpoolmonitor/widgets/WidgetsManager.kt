/*
 * Keeps stored app widget configs complete and pushes rendered widget views to the launcher.
 * Records read from WidgetInfoStore are filled in by completeWidgetInfo, which resolves an address
 * and provider to a wallet id through ApiClient and adds the widget id and type, then written
 * back. createWidgetView builds a Widget for a type, and updateAppWidget hands its RemoteViews to
 * AppWidgetManager. Separately, a weak reference to at most one Activity is tracked, and the
 * previous one is finished when a new one is set.
 */
package com.selrotor.miningpoolmonitor.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.widget.RemoteViews

import androidx.annotation.Keep

import app.widgets.WidgetInfoStore

import com.selrotor.miningpoolmonitor.data.entity.Stats
import com.selrotor.miningpoolmonitor.data.entity.Wallet

import java.lang.ref.WeakReference

import api.ApiClient

import widget.BigListWidget
import widget.MediumWalletWidget
import widget.SmallWalletWidget
import widget.Widget

class WidgetsManager(
    private val context: Context,
    private val preferences:WidgetInfoStore,
    private val dbDataSource: ApiClient,
){
    @Keep
    enum class WidgetType{
        SMALL_WALLET,
        MEDIUM_WALLET,
        BIG_LIST,
    }

    /**
     * Weak so a held Activity can still be garbage collected; null when none is set.
     */
    private var activityRef:WeakReference<Activity>?=null


    /**
     * Fills only what is missing: the wallet id from the first wallet matching address and
     * provider (clearing both), then widget id and type from the arguments; fields already present
     * are kept.
     */
    private fun completeWidgetInfo(appWidgetId: Int,type:WidgetType, widgetInfo:WidgetInfo):WidgetInfo {
        var widgetInfoNew = widgetInfo
        if((widgetInfo.walletId == null || widgetInfo.walletId=="") && widgetInfo.address?.isNotBlank() == true && widgetInfo.providerId?.isNotBlank() == true){
            // If no wallet matches, address and provider stay and walletId stays empty.
            dbDataSource.getWalletsByAddress(widgetInfo.address,widgetInfo.providerId).firstOrNull()?.let { wallet->
                widgetInfoNew = widgetInfoNew.copy(address = "", providerId = "", walletId = wallet.id)
            }
        }
        if(widgetInfo.widgetId == null){
            widgetInfoNew = widgetInfoNew.copy(widgetId = appWidgetId)
        }
        if(widgetInfo.widgetType == null){
            widgetInfoNew = widgetInfoNew.copy(widgetType = type)
        }
        return widgetInfoNew
    }

    private fun updateWidget(views: RemoteViews, context: Context, appWidgetId: Int) {
        Log.d("WidgetMediumWalletInfo", "RemoteViews.updateWidget. appWidgetId:"+appWidgetId)
        val manager=AppWidgetManager.getInstance(context)
        manager.updateAppWidget(appWidgetId, views)
    }

    fun deleteWidgetConfig(appWidgetId:Int){
        preferences.deleteWidgetInfo(appWidgetId)
    }


    /**
     * Wallet widgets need a wallet and return null without one; BIG_LIST ignores wallet and stats.
     */
    fun createWidgetView(type:WidgetType,appWidgetId: Int, wallet: Wallet?=null, stats: Stats?=null):Widget?{
        return when(type){
            WidgetType.SMALL_WALLET -> {
                wallet?.let { SmallWalletWidget(context,appWidgetId,it,stats) }
            }
            WidgetType.MEDIUM_WALLET -> {
                wallet?.let { MediumWalletWidget(context,appWidgetId,it,stats) }
            }
            WidgetType.BIG_LIST -> {
                BigListWidget(context,appWidgetId)
            }
        }
    }


    /**
     * Incomplete records are repaired with MEDIUM_WALLET as the assumed type and saved back; those
     * whose widget id cannot be found are dropped.
     */
    fun getWidgetsForWallet(walletId:String):List<WidgetInfo>{
        return preferences.getWidgetInfosByWallet(walletId).mapNotNull { widgetInfo ->
            if (widgetInfo.walletId.isNullOrBlank() || widgetInfo.widgetId==null || widgetInfo.widgetType==null){
                preferences.findWidgetIdByWallet(walletId)?.let { id_->
                    val widgetInfoNew = completeWidgetInfo(id_,WidgetType.MEDIUM_WALLET,widgetInfo)
                    preferences.saveWidgetInfo(widgetInfoNew)
                    widgetInfoNew
                }?: run {
                    Log.e("WidgetMediumWalletInfo", "Why widget id is null? Check preferences and parser. Wallet ID: $walletId")
                    return@mapNotNull null
                }
            }else{
                widgetInfo
            }
        }
    }

    fun isActivityAlive():Boolean = activityRef?.get() != null

    /**
     * Returns null when no config is stored; a config changed by completion is replaced by
     * deleting and then saving it.
     */
    fun getWalletIdForWidget(appWidgetId: Int,type:WidgetType): String? {
        val widgetInfo =
            preferences.getWidgetInfo(appWidgetId) ?: return null
        val widgetInfoNew = completeWidgetInfo(appWidgetId,type,widgetInfo)
        if(widgetInfo != widgetInfoNew) {
            Log.e("WidgetMediumWalletInfo", "Detected outdated widget config. Lets update it. New: $widgetInfoNew")
            preferences.deleteWidgetInfo(appWidgetId)
            preferences.saveWidgetInfo(widgetInfoNew)
        }
        return widgetInfoNew.walletId
    }

    fun saveWidgetInfo(widgetInfo: WidgetInfo){
        preferences.saveWidgetInfo(widgetInfo)
    }

    /**
     * Null clears the reference; a new activity finishes the one still held before replacing it.
     */
    fun setActivity(activity: Activity?) {
        if(activity == null){
           activityRef?.let {
               it.clear()
               activityRef = null
           }
        }
        else{
            // only one activity is kept: finish the previous one
            activityRef?.let { activity1->
                activity1.get()?.let {
                    it.finish()
                }
            }
            activityRef = WeakReference(activity)
        }
    }


    /**
     * The widget builds its own RemoteViews; this sends them to the widget's appWidgetId.
     */
    fun updateAppWidget(widget: Widget){
        Log.d("WidgetMediumWalletInfo", "updateAppWidget. constructor: $widget")
        updateWidget(widget.buildRemoteViews(), context, widget.appWidgetId)
    }
    companion object {}

}
