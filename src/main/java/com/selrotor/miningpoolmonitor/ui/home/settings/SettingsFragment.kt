/*
 * Shows the auto-check settings screen: it binds the stored Settings to switches, seekbars and
 * menus, and sends every change back to SettingsViewModel. Each change the view model publishes
 * comes back through settingsLiveData and calls bindSettings again, which redraws the rows and
 * replaces their click listeners. Confirmations go out through ConfirmDialog and return to
 * onDialogResult, where a "dialog_tag" entry in the args picks the action. The price type comes
 * back as a fragment result, and the notification sound comes from the system ringtone picker
 * through onActivityResult with request code 1. Turning auto-check on can ask for the notification
 * permission and a battery-optimization exemption, and then starts monitoring.
 */
package com.selrotor.miningpoolmonitor.ui.home.settings

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.entity.Settings
import app.settings.SettingsViewModel
import app.settings.SettingsViewModel.SwitchState
import app.subscription.dialog.PromptListener
import app.subscription.dialog.SubscriptionDialog
import app.subscription.hasMonthlyPurchase
import databinding.AuthorizationItemBinding
import databinding.SettingsBinding
import home.BackNavigable
import app.rate.Currency
import dialogs.ConfirmDialog
import app.util.ThreadUtil
import util.requestPermission
import app.util.UiUtilsKt.showToast
import base.BaseFragment
import alerts.AutoCheckScheduler
import app.network.okhttp.NetworkStatus
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.BaseActivity

class SettingsFragment : BaseFragment<SettingsBinding>(), PromptListener, ConfirmDialog.Listener {

    /**
     * Another name for childFragmentManager; the subscription dialog is created through it.
     */
    private val childManager: FragmentManager
        get() = childFragmentManager

    /**
     * Provided by Koin through the viewModel() delegate.
     */
    private val viewModel: SettingsViewModel by viewModel()
    /**
     * Holds the open subscription dialog so that a completed monthly purchase or a cancel can
     * dismiss it; it is null whenever no dialog is open.
     */
    private var dialog: SubscriptionDialog? = null

    // The hosting activity connects billing on resume and tells of a purchase flow's billing
    // unavailable answer.
    private val billing: BaseActivity
        get() = requireActivity() as BaseActivity

    /**
     * Registered when the fragment is constructed, because an activity-result launcher must be
     * registered before the fragment is created; it is used only on API 33 and above.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onNotificationPermissionResult(isGranted)
    }

    /**
     * On a grant, auto-check is stored first, then the battery dialog may appear and monitoring
     * starts; a denial only shows a toast naming the permission, and auto-check stays unchanged.
     */
    private fun onNotificationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            viewModel.setAutoCheck(true, true)
            requestBatteryOptimizationExemption()
            startMonitoring()
        } else {
            showToast(
                requireContext(),
                getString(
                    R.string.grant_s_permission_on_settings,
                    "POST_NOTIFICATIONS"
                ),
                Toast.LENGTH_SHORT
            )
        }
    }

    /**
     * Uses the view's tag as a first-bind marker: the first call jumps the drawable to its final
     * state with no animation and sets the tag to true, so later calls on the same button animate
     * as usual.
     */
    private fun setCheckedSilently(button: CompoundButton, checked: Boolean) {
        button.isChecked = checked
        val tagged = button.tag as? Boolean
        if (tagged != true) {
            button.tag = true
            button.jumpDrawablesToCurrentState()
        }
    }

    /**
     * Runs on every settingsLiveData emission, so each listener captures this snapshot; a toggle
     * flips the captured value, and the new emission rebinds with fresh values.
     */
    private fun bindSettings(b: SettingsBinding, settings: Settings) {
        setCheckedSilently(b.autoCheckSwitch, settings.autoCheck)
        // The click listener sits on the whole row rather than on the switch itself.
        b.autoCheckRow.setOnClickListener { v -> toggleAutoCheck(settings, v) }

        setCheckedSilently(b.onlyWifiSwitch, settings.wifiOnly)
        b.updateWifiOnly.setOnClickListener { v -> toggleWifiOnly(settings, v) }
        setCheckedSilently(b.workerOfflineCheck, settings.workerOffline)
        b.workerOfflineRow.setOnClickListener { v -> toggleWorkerOffline(settings, v) }

        setCheckedSilently(b.blockFindCheck, settings.blocksFindCheck)
        b.blockFindRow.setOnClickListener { v -> toggleBlockFind(settings, v) }

        setupRefreshTimeSection(b, settings)
        setupHashrateDropSection(b, settings)
        setupHashrateIncreaseSection(b, settings)
        setupPaymentsMonitoringSection(b, settings)

        // Runs last so that it overrides the clickable flags that setOnClickListener turned on in
        // the section setups above.
        updateEnabledStates(b, settings)
    }

    private fun toggleAutoCheck(
        settings: Settings,
        v: View
    ) {
        // Flips the snapshot value; the logged status is the captured value, i.e. the one before
        // the flip.
        viewModel.setAutoCheck(settings.autoCheck.not())
        viewModel.logEvent("auto_check", bundleOf("status" to settings.autoCheck))
    }

    private fun toggleWifiOnly(
        settings: Settings,
        v: View
    ) {
        viewModel.setWifiOnly(settings.wifiOnly.not())
    }

    private fun toggleWorkerOffline(settings: Settings, v: View) {
        viewModel.setWorkerOffline(settings.workerOffline.not())
    }

    private fun toggleBlockFind(
        settings: Settings,
        v: View
    ) {
        viewModel.setBlocksFindCheck(settings.blocksFindCheck.not())
    }


    /**
     * Rebuilds the list from scratch each time, so repeated emissions never duplicate rows.
     */
    @SuppressLint("SetTextI18n")
    private fun renderAuthorizations(
        b: SettingsBinding,
        authorizations: List<SettingsViewModel.AuthorizationEntity>
    ) {
        // With no authorizations the header and divider are GONE, but the container is INVISIBLE,
        // so it still takes up its layout space.
        if (authorizations.isEmpty()) {
            b.authorizationsHeader.visibility = View.GONE
            b.authorizationsDivider.visibility = View.GONE
            b.authorizationsContainer.visibility = View.INVISIBLE
            b.authorizationsContainer.removeAllViews()
        } else {
            b.authorizationsHeader.visibility = View.VISIBLE
            b.authorizationsDivider.visibility = View.VISIBLE
            b.authorizationsContainer.visibility = View.VISIBLE
            b.authorizationsContainer.removeAllViews()
            val inflater = LayoutInflater.from(context)
            authorizations.forEach { authorization ->
                val item = AuthorizationItemBinding.inflate(inflater)
                item.authorizationName.text =
                    "${authorization.walletName} ${authorization.poolProviderName}"
                // An empty email is shown as " - ".
                item.authorizationDetails.text = authorization.email.ifEmpty { " - " }
                item.statusLabel.setText(
                    if (authorization.status) R.string.valid_status
                    else R.string.invalid_status
                )
                // Each remove button captures its own authorization, whose authId goes into the
                // confirm dialog's args.
                item.removeButton.setOnClickListener { v ->
                    showRemoveAuthorizationDialog(authorization, v)
                }
                b.authorizationsContainer.addView(item.root)
            }
        }
    }

    private fun showRemoveAuthorizationDialog(
        authorization: SettingsViewModel.AuthorizationEntity,
        v: View
    ) {
        // The answer arrives in onDialogResult, which reads "dialog_tag" and "auth_id" from these
        // args.
        ConfirmDialog.show(
            fragment = this,
            message = getString(R.string.promt_remove_authorization),
            positiveLabel = getString(R.string.ok_action),
            negativeLabel = getString(R.string.cancel_action),
            args = bundleOf(
                "dialog_tag" to "dialog_remove_authorization",
                "auth_id" to authorization.authId,
            )
        )
    }

    /**
     * Thresholds of 5 to 80 percent map to seekbar progress 0 to 75. For example, a stored 20
     * gives progress 15, and dragging to 40 shows and saves 45.
     */
    private fun setupHashrateDropSection(b: SettingsBinding, settings: Settings) {
        b.hashrateDropLabel.text =
            String.format(getString(R.string.hashrate_drop_15), settings.hashrateDropThreshold)
        setCheckedSilently(b.hashrateDropCheck, settings.hashrateDrop)
        b.hashrateDropRow.setOnClickListener { v -> toggleHashrateDrop(settings, b, v) }

        // mapping 5..80 on seekbar 0..75
        b.hashrateDropSeekBar.max = 75
        // A threshold below 5 would give a negative progress, which SeekBar clamps to 0.
        b.hashrateDropSeekBar.progress = settings.hashrateDropThreshold - 5
        b.hashrateDropSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // The label follows the drag live, but nothing is stored until the touch ends.
                val percent = threshold(progress)
                b.hashrateDropLabel.text =
                    String.format(getString(R.string.hashrate_drop_15), percent)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // non fare nulla: utente sta trascinando
            }

            // Only the value at release is saved, so one drag makes one view-model write.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val percent = threshold(seekBar.progress)
                viewModel.setHashrateDropThreshold(percent)
            }

            private fun threshold(progress: Int) = progress + 5
        })
    }

    private fun toggleHashrateDrop(
        settings: Settings,
        b: SettingsBinding,
        v: View
    ) {
        // The seekbar update reads the checkbox state right away, before any new settings
        // emission; the next bindSettings pass then runs updateEnabledStates again.
        viewModel.setHashrateDropEnabled(settings.hashrateDrop.not())
        updateHashrateDropSeekBar(settings, b)
    }

    /**
     * The seekbar is usable only while auto-check is on and the drop checkbox is checked.
     */
    private fun updateHashrateDropSeekBar(settings: Settings, b: SettingsBinding) {
        b.hashrateDropSeekBar.isClickable =
            settings.autoCheck && b.hashrateDropCheck.isChecked
        b.hashrateDropSeekBar.isEnabled =
            settings.autoCheck && b.hashrateDropCheck.isChecked
    }

    /**
     * Uses the same 5 to 80 mapping onto progress 0 to 75 as the drop section; a stored 30 gives
     * progress 25.
     */
    private fun setupHashrateIncreaseSection(b: SettingsBinding, settings: Settings) {
        b.hashrateIncreaseLabel.text =
            String.format(getString(R.string.hashrate_increase), settings.hashrateIncreaseThreshold)
        setCheckedSilently(b.hashrateIncreaseCheck, settings.hashrateIncrease)
        b.hashrateIncreaseRow.setOnClickListener { v ->
            toggleHashrateIncrease(settings, b, v)
        }
        // mapping 5..80 on seekbar 0..75
        b.hashrateIncreaseSeekBar.max = 75
        b.hashrateIncreaseSeekBar.progress = settings.hashrateIncreaseThreshold - 5
        b.hashrateIncreaseSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // As in the drop section, the label follows the drag and the value is saved on
                // release.
                val percent = threshold(progress)
                b.hashrateIncreaseLabel.text =
                    String.format(
                        getString(R.string.hashrate_increase),
                        percent
                    )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // non fare nulla: utente sta trascinando
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val percent = threshold(seekBar.progress)
                viewModel.setHashrateIncreaseThreshold(percent)
            }

            private fun threshold(progress: Int) = progress + 5
        })
    }

    private fun toggleHashrateIncrease(
        settings: Settings,
        b: SettingsBinding,
        v: View
    ) {
        viewModel.setHashrateIncreaseEnabled(settings.hashrateIncrease.not())
        updateHashrateIncreaseSeekBar(settings, b)
    }

    /**
     * Uses the same rule as the drop seekbar: usable only while auto-check is on and this checkbox
     * is checked.
     */
    private fun updateHashrateIncreaseSeekBar(settings: Settings, b: SettingsBinding) {
        b.hashrateIncreaseSeekBar.isClickable =
            settings.autoCheck && b.hashrateIncreaseCheck.isChecked
        b.hashrateIncreaseSeekBar.isEnabled = settings.autoCheck && b.hashrateIncreaseCheck.isChecked
    }

    private fun setupPaymentsMonitoringSection(b: SettingsBinding, settings: Settings) {
        setCheckedSilently(b.paymentsMonitoringCheck, settings.paymentMonitoringEnabled)
        b.paymentsMonitoringRow.setOnClickListener { v ->
            togglePaymentsMonitoring(settings, v)
        }
    }

    private fun togglePaymentsMonitoring(settings: Settings, v: View) {
        viewModel.setPaymentMonitoringEnabled(settings.paymentMonitoringEnabled.not())
    }

    /**
     * Called once from onViewCreated. The collector runs in the view lifecycle scope and, through
     * flowWithLifecycle, only while the view is at least STARTED.
     */
    private fun setupPriceTypeSection(b: SettingsBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.priceType.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { priceType ->
                    b.priceTypeValue.text = priceType.name
                }
        }
        b.priceTypeRow.setOnClickListener { v -> onPriceTypeClicked(v) }
    }

    private fun onPriceTypeClicked(v: View) {
        showPriceTypeDialog()
    }

    /**
     * Called for each switchState emission. BLOCKED turns the row into a purchase entry with the
     * switch off and disabled; any other state makes the row a toggle.
     */
    private fun setupPromotedSection(
        b: SettingsBinding,
        promotionState: SwitchState,
    ) {
        if (promotionState == SwitchState.BLOCKED) {
            b.promotionTitle.setTextColor(Color.GRAY)
            b.promotionBlocked.root.visibility = View.VISIBLE
            setCheckedSilently(b.promotionSwitch, false)
            b.promotionSwitch.isEnabled = false
            b.promotionRow.setOnClickListener {
                startSubscriptionPurchase(it)
            }
        } else {
            b.promotionBlocked.root.visibility = View.GONE
            b.promotionTitle.setTextColor(Color.WHITE)
            b.promotionRow.setOnClickListener {
                togglePromotion(promotionState, b, it)
            }
            // Here the switch shows checked for DISABLED and unchecked for ENABLED;
            // togglePromotion keeps the same mapping.
            setCheckedSilently(b.promotionSwitch, promotionState == SwitchState.DISABLED)
            b.promotionSwitch.isEnabled = true
        }
    }

    /**
     * Checks connectivity first, then looks up the monthly subscription product through the
     * hosting activity; either failure shows a toast and opens no dialog.
     */
    private fun startSubscriptionPurchase(v: View) {
        if (context?.let { NetworkStatus.isConnected(it) } != true) {
            showToast(requireContext(), getString(R.string.connect_to_internet), Toast.LENGTH_SHORT)
            return
        }
        val sub = billing.findSkuDetails("subscription.general.month")
        if (sub == null) {
            showToast(requireContext(), getString(R.string.billing_is_not_available), Toast.LENGTH_SHORT)
            return
        }
        // Kept in the dialog field so that onCancel or a completed purchase can dismiss it; a
        // missing price shows as "N/A".
        dialog = SubscriptionDialog.Companion.create(
            childManager, sub.price ?: "N/A"
        )
    }

    /**
     * Sets the switch at once rather than waiting for switchState, and logs the state from before
     * the toggle.
     */
    private fun togglePromotion(promotionState: SwitchState, b: SettingsBinding, v: View) {
        val wasOn = promotionState == SwitchState.ENABLED
        val newState = if (wasOn) SwitchState.DISABLED else SwitchState.ENABLED
        viewModel.setPromotedSwitchState(newState)
        setCheckedSilently(b.promotionSwitch, wasOn.not())
        val params = Bundle().apply {
            putBoolean("status", wasOn)
        }
        viewModel.logEvent("promotion", params)
    }

    private fun setupRefreshTimeSection(b: SettingsBinding, settings: Settings) {
        // Without a context the schedule counts as not exact, so the notice becomes visible.
        val canSchedule = context?.let { AutoCheckScheduler.canScheduleExact(it) } ?: false
        b.notExactLabel.visibility = if (canSchedule) View.GONE else View.VISIBLE

        // The map goes from label string resource to period in milliseconds, so the stored period
        // is looked up in reverse. A value that matches no entry shows the last entry's label.
        val timesMap = Settings.refreshPeriod
        val entry = timesMap.filterValues { it == settings.refreshTime }.keys
            .firstOrNull() ?: timesMap.keys.last()
        b.refreshTimeValue.text = getString(entry)

        b.refreshTimeRow.setOnClickListener { v -> showRefreshTimeMenu(b, settings, v) }
        b.alarmSoundRow.setOnClickListener { v -> onAlarmSoundClicked(v) }
        updateSoundLabel()
    }

    private fun showRefreshTimeMenu(
        b: SettingsBinding,
        settings: Settings,
        v: View
    ) {
        // The themed wrapper styles the popup, which is anchored to the refresh-time label.
        val wrapper = ContextThemeWrapper(
            context, R.style.RefreshTimePopupStyle
        )
        val popup = PopupMenu(wrapper, b.refreshTimeLabel)
        // Each key is a string resource id, so each item's title is that resource's text.
        Settings.refreshPeriod.keys.forEach { label ->
            popup.menu.add(label)
        }

        popup.setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener onRefreshTimeSelected(b, settings, item)
        }

        popup.show()
    }

    /**
     * Matches the clicked title back to a key by resolving each key's string, and falls back to
     * the last entry if none matches.
     */
    private fun onRefreshTimeSelected(
        b: SettingsBinding,
        settings: Settings,
        item: MenuItem
    ): Boolean {
        val title = item.title.toString()
        val map = Settings.refreshPeriod
        val key = map.keys.find { getString(it) == title } ?: map.keys.last()
        val millis = map[key] ?: map.values.last()
        viewModel.setRefreshTime(millis)
        b.refreshTimeValue.text = getString(key)
        // Reschedules or cancels using the snapshot's autoCheck, so the running alarm picks up the
        // new period.
        updateAlarmService(settings.autoCheck)
        return true
    }

    private fun onAlarmSoundClicked(v: View) {
        launchRingtonePicker()
    }

    /**
     * Asks only when the app is not yet exempt; the positive button comes back to onDialogResult
     * under the "dialog_show_battery_optimization" tag.
     */
    private fun requestBatteryOptimizationExemption() {
        if (!isBatteryOptimizationIgnored()) {
            val dialogArgs = bundleOf(
                "dialog_tag" to "dialog_show_battery_optimization",
            )
            ConfirmDialog.show(
                fragment = this,
                message = getString(R.string.disable_battery_optimizations),
                positiveLabel = getString(R.string.open_settings_action),
                negativeLabel = getString(R.string.ignore_label),
                args = dialogArgs
            )
        }
    }

    /**
     * The listener is registered before the dialog is shown so the result is not missed, and it is
     * bound to the view lifecycle.
     */
    private fun showPriceTypeDialog() {
        childFragmentManager.setFragmentResultListener(
            "rk.ChoosePriceTypeDialog", viewLifecycleOwner
        ) { requestKey, result ->
            onPriceTypeResult(requestKey, result)
        }
        PriceTypeDialog.show(childFragmentManager)
    }

    private fun onPriceTypeResult(
        requestKey: String,
        result: Bundle
    ) {
        // The result holds an enum constant's name, which valueOf turns back into a Currency.
        val id = result.getString("key.price.type.name", null)
        val priceType = Currency.valueOf(id)
        viewModel.setPriceType(priceType)
        // Clears the listener once the result is handled, so a later showPriceTypeDialog can
        // register a new one.
        childFragmentManager.clearFragmentResultListener("rk.ChoosePriceTypeDialog")
    }

    /**
     * Uses the deprecated startActivityForResult, so the pick arrives in onActivityResult under
     * request code 1.
     */
    @Suppress("DEPRECATION")
    private fun launchRingtonePicker() {
        // The stored sound is passed as the picker's current choice, so it opens with that tone
        // selected.
        val uri = viewModel.ringtone
        // you need TYPE_RINGTONE, TYPE_NOTIFICATION, or TYPE_ALARM
        val i = Intent("android.intent.action.RINGTONE_PICKER")
        i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        i.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_NOTIFICATION)
        i.putExtra(
            "android.intent.extra.ringtone.TITLE",
            getString(R.string.select_tone_for_autocheck_title)
        )
        //set the default tone that is selected
        //NULL can be sent to have no default selected
        i.putExtra("android.intent.extra.ringtone.EXISTING_URI", uri)
        // The picker hides the "silent" entry but shows a "default" entry.
        i.putExtra("android.intent.extra.ringtone.SHOW_SILENT", false);
        i.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
        startActivityForResult(i, 1)
    }

    private fun showToast(messageId: Int) {
        showToast(requireContext(), getString(messageId), Toast.LENGTH_SHORT)
    }

    /**
     * Stores the picked sound and rebuilds the notification channel. For example, if nothing is
     * stored and null arrives after a picker error, the default notification uri is stored first,
     * then null is stored, and no toast is shown.
     */
    private fun setAlarmSound(uri: Uri?) {
        if (viewModel.ringtone == null) {
            // An empty stored sound is first replaced by the default notification uri, so picking
            // that default when nothing was stored returns early below.
            viewModel.setRingtone(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }

        // Re-picking the current sound returns here, with no toast and no new channel.
        if (viewModel.ringtone == uri) {
            return
        }
        viewModel.setRingtone(uri)

        // The ringtone title lookup goes through RingtoneManager and runs on a background thread
        // instead of the calling thread.
        ThreadUtil.runInBackground(::updateSoundLabel)
        // A channel's sound is fixed once it is created, so a new sound needs a new channel; its id
        // is null below API 26.
        val channelId = viewModel.recreateChannel(uri)
        // The toast and stored channel apply only to a non-null uri with a new channel.
        if (uri != null && channelId != null) {
            showToast(R.string.turn_on_sound)
            viewModel.saveNotificationChannelId(channelId)
        }
    }

    private fun updateAlarmService(enabled: Boolean) {
        val ctx = context ?: return
        if (enabled) {
            AutoCheckScheduler.schedule(ctx)
        } else {
            AutoCheckScheduler.cancel(ctx)
        }
    }

    /**
     * Runs on the calling thread when the section is set up and on a background thread after a new
     * pick. A null uri or a title that cannot be found both show the default label.
     */
    private fun updateSoundLabel() {
        val soundUri = viewModel.ringtone
        val title =
            if (soundUri == null) {
                getString(R.string.default_label)
            } else {
                RingtoneManager
                    .getRingtone(context, soundUri)
                    ?.getTitle(context) ?: getString(R.string.default_label)
            }
        Log.d("Ringtone", "updateSoundLabel: $soundUri $title")
        // The label is a view: it is set on the main thread.
        ThreadUtil.runOnMainThread { binding?.soundLabel?.text = title }
    }

    /**
     * Auto-check gates every dependent control; each seekbar also needs its own checkbox set.
     */
    private fun updateEnabledStates(
        b: SettingsBinding,
        s: Settings
    ) {
        val autoCheck = s.autoCheck
        val hasHashrateDrop = s.hashrateDrop
        val hasHashrateIncrease = s.hashrateIncrease

        listOf(
            b.onlyWifiSwitch,
            b.workerOfflineCheck,
            b.blockFindCheck,
            b.hashrateDropCheck,
            b.hashrateIncreaseCheck,
            b.paymentsMonitoringCheck
        ).forEach { it.isEnabled = autoCheck }
        // These use the stored hashrate flags, while updateHashrateDropSeekBar and
        // updateHashrateIncreaseSeekBar read the checkbox views.
        b.hashrateDropSeekBar.isEnabled = autoCheck && hasHashrateDrop
        b.hashrateIncreaseSeekBar.isEnabled = autoCheck && hasHashrateIncrease

        // setting row is clickable only if autoCheck is true
        listOf(
            b.updateWifiOnly,
            b.blockFindRow,
            b.workerOfflineRow,
            b.hashrateDropRow,
            b.hashrateIncreaseRow,
            b.refreshTimeRow,
            b.alarmSoundRow,
            b.paymentsMonitoringRow
        ).forEach { it.isClickable = autoCheck }
        b.hashrateDropSeekBar.isClickable = autoCheck && hasHashrateDrop
        b.hashrateIncreaseSeekBar.isClickable = autoCheck && hasHashrateIncrease

        // With auto-check off the labels turn darker_gray, or DKGRAY if the fragment has no
        // context.
        listOf(
            b.autoCheckLabel,
            b.blockFindLabel,
            b.refreshTimeLabel,
            b.soundTitleLabel,
            b.workerOfflineLabel,
            b.wifiOnlyLabel,
            b.hashrateDropLabel,
            b.hashrateIncreaseLabel,
            b.paymentsMonitoringLabel
        ).forEach { it.setTextColor(if (autoCheck) Color.WHITE else context?.let { ctx -> ContextCompat.getColor(ctx, android.R.color.darker_gray) } ?: Color.DKGRAY) }
    }

    /**
     * Below API 23, or with no PowerManager, the app counts as exempt, so no battery dialog is
     * shown.
     */
    private fun isBatteryOptimizationIgnored(): Boolean {
        val powerManager = context?.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return (SDK_INT < 23
                || powerManager == null
                || powerManager.isIgnoringBatteryOptimizations(context?.packageName))
    }

    /**
     * Any failure to open the settings screen, such as no activity handling the action, is caught
     * and reported instead of crashing the screen.
     */
    private fun openBatterySettings() {
        if (SDK_INT >= 23) {
            try {
                val intent = Intent().apply {
                    action = "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"
                }
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.reportError(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view has no binding, no observer or callback is attached.
        val b = binding ?: return
        setupPriceTypeSection(b)
        // Redraws the promotion row on each switchState emission, and only while the view is
        // started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.switchState.asFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { s ->
                    setupPromotedSection(b, s)
                }
        }
        viewModel.settingsLiveData.observe(viewLifecycleOwner) { s ->
            bindSettings(b, s)
        }
        // A null list is rendered as empty, which hides the authorization section.
        viewModel.wallets.observe(viewLifecycleOwner) { auth ->
            renderAuthorizations(b, auth ?: emptyList())
        }
        // getContentIfNotHandled lets each event through once, so an observer attached again after
        // recreation does not ask a second time.
        viewModel.notificationPermission.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                fun allow() {
                    // Stored first: the alarm is scheduled from the stored settings.
                    viewModel.setAutoCheck(true, true)
                    startMonitoring()
                    requestBatteryOptimizationExemption()
                }
                // On API 33 and above, POST_NOTIFICATIONS goes through the launcher; the denied
                // and granted answers go to onNotificationPermissionResult, and
                // requestPermission's trailing block calls allow().
                if (SDK_INT >= 33) {
                    requestPermission(
                        notificationPermissionLauncher,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) {
                        allow()
                    }
                } else {
                    allow()
                }
            }
        }
        // A monthly purchase closes an open subscription dialog; dismissDialog then clears the
        // field, so later emissions do nothing.
        billing.purchases.observe(viewLifecycleOwner) { purchases ->
            if (purchases.hasMonthlyPurchase() && dialog != null) {
                dismissDialog()
            }
        }
        // Registered with the view lifecycle owner, so the dispatcher drops it when the view is
        // destroyed. Back goes to the wallets screen through the grandparent fragment, and does
        // nothing if that fragment is not BackNavigable.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (parentFragment?.parentFragment as? BackNavigable)?.navigateToWallets()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback
        )
    }

    // The subscription dialog has hidden itself: the purchase flow starts.
    override fun onSubscribe() {
        billing.startPurchaseFlow()
    }

    /**
     * Closes the subscription dialog and clears the reference.
     */
    override fun onCancel() {
        dismissDialog()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): SettingsBinding {
        // Inflates with the fragment's layoutInflater and not the passed inflater, and does not
        // attach to the parent.
        return SettingsBinding.inflate(layoutInflater)
    }

    /**
     * Handles only request code 1 with RESULT_OK; a cancelled pick changes nothing, and other
     * codes go to the superclass.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val uri = intent?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                    Log.d("Ringtone", "Picked Uri: $uri")
                    // A null pick or any exception resets the stored sound through
                    // setAlarmSound(null), then shows an error toast and logs the cause.
                    if (uri == null) {
                        setAlarmSound(null)
                        showToast(R.string.sound_picker_permission_error)
                        viewModel.logEvent("AC_RINGTONE", mapOf("status" to "Can't open uri"))
                    } else {
                        setAlarmSound(uri)
                        viewModel.logEvent("AC_RINGTONE", mapOf("status" to "set new"))
                    }
                } catch (ex: SecurityException) {
                    ex.printStackTrace()
                    setAlarmSound(null)
                    viewModel.logEvent("AC_RINGTONE", mapOf("status" to "SecurityException"))
                    showToast(R.string.sound_picker_permission_error)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    setAlarmSound(null)
                    showToast(R.string.sound_picker_unknown_error)
                    viewModel.logEvent(
                        "AC_RINGTONE",
                        mapOf("status" to ex.javaClass.toString())
                    )
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Routes confirm-dialog answers by the tag set in their args; an unknown tag, or a removal
     * without "auth_id", does nothing.
     */
    override fun onDialogResult(args: Bundle?) {
        val tag = args?.getString("dialog_tag", null)
        if (tag == "dialog_remove_authorization") {
            val id = args?.getString("auth_id", null) ?: return
            viewModel.removeAuthById(id)
        } else if (tag == "dialog_show_battery_optimization") {
            openBatterySettings()
        }
    }

    /**
     * Safe to call when no dialog is open; the reference is cleared so the purchases observer will
     * not dismiss it twice.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun startMonitoring() {
        // Uses the application context so the monitoring work does not hold the fragment's
        // context; it does nothing once the fragment is detached.
        val context = context?.applicationContext ?: return
        viewModel.startMonitoring(context)
    }

    companion object
}
