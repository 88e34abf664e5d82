/*
 * Runs the about screen: it shows the app version, wires the support, feedback, share, FAQ and
 * license rows, and shows a subscription section driven by three observed values from the base
 * activity. Sku details fill in the monthly price and set the section's tag to true. The
 * connection value shows or hides the whole section. Each purchases update recomputes the error
 * row, but the promo and manage views and the period text change only once the tag is set.
 * Companion helpers start share, view and store intents, with a web fallback or an analytics
 * report when starting fails.
 */
package com.selrotor.miningpoolmonitor.activity.about

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.selrotor.miningpoolmonitor.R
import app.subscription.dialog.PromptListener
import app.subscription.dialog.SubscriptionSuccessfulDialog
import app.subscription.dialog.SubscriptionDialog
import app.analytics.Analytics
import ui.BaseActivity
import app.subscription.hasMonthlyPurchase
import app.subscription.latestPurchase
import app.util.EmailSender
import app.util.SubscriptionUtilsKt
import app.util.UiUtilsKt
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date

/**
 * Implements PromptListener, so onCancel closes the purchase dialog and onSubscribe starts the
 * purchase flow.
 */
class AboutActivity : BaseActivity(), PromptListener {

    /**
     * Injected through Koin and scoped to this activity; its errors() decide whether the error row
     * is visible.
     */
    private val viewModel: AboutViewModel by viewModel()
    /**
     * Set when the purchase prompt dialog is created and cleared by onCancel or after a successful
     * purchase; updatePurchases checks it to decide whether to show the success dialog.
     */
    private var subscriptionDialog: SubscriptionDialog? = null

    /**
     * Clearing the reference keeps a later purchases update from showing the success dialog after
     * the user has dismissed the purchase dialog.
     */
    override fun onCancel() {
        subscriptionDialog?.dismiss()
        subscriptionDialog = null
    }

    override fun onSubscribe() {
        // The dialog reference stays set here, so a monthly purchase reported later still swaps
        // the dialog for the success dialog in updatePurchases.
        startPurchaseFlow()
    }

    /**
     * Closes the purchase dialog and clears the reference so a repeated purchases update does not
     * open the success dialog again, then shows the success dialog.
     */
    private fun reopenSettingsFragment() {
        subscriptionDialog?.dismiss()
        subscriptionDialog = null
        SubscriptionSuccessfulDialog.Companion.create(supportFragmentManager)
    }

    private fun startSubscriptionPurchase() {
        // The shown price comes from the monthly sku's details; when they are not loaded yet
        // (null), a toast appears instead of a dialog with no price.
        val skuDetails = findSkuDetails("subscription.general.month")
        if (skuDetails != null) {
            subscriptionDialog = SubscriptionDialog.Companion.create(supportFragmentManager, skuDetails.price)
        } else {
            UiUtilsKt.showToast(this, "Please try again later.", Toast.LENGTH_LONG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.title = ""
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // A failed package lookup is printed and reported, but the screen still opens with the
        // version label left as laid out.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val text = String.format(getString(R.string.version_label), pInfo.versionName)
            val version = findViewById<TextView>(R.id.versionLabel)
            version.text = text
        } catch (e: Exception) {
            e.printStackTrace()
            analytics.reportException(null, e)
        }
        val supportProject = findViewById<TextView>(R.id.supportProject)
        supportProject.setOnClickListener {
            analytics.logEvent("support_app", null)
            // If connected is unset it counts as false. If purchases is unset, isSubscribed is
            // null, and null == false is false, so the subscribe row stays hidden until purchases
            // are known and contain no monthly purchase.
            val isSubSupported: Boolean? = connected.value ?: false
            val purchases: List<Purchase>? = this.purchases.value
            val isSubscribed = purchases?.let { it.hasMonthlyPurchase() }
            showSupportDialog(isSubscribed == false && isSubSupported == true)
        }
        val sendFeedback = findViewById<TextView>(R.id.sendFeedback)
        sendFeedback.setOnClickListener {
            analytics.logEvent("contact_support", null)
            EmailSender.sendEmail(
                applicationContext, getString(R.string.submit_report), getString(R.string.submit_report_body)
            )
        }
        val shareApp = findViewById<TextView>(R.id.shareApp)
        shareApp.setOnClickListener {
            analytics.logEvent("share_app", null)
            val packageName = applicationContext.packageName
            // The share text's placeholder receives the store listing link built from this app's
            // package name.
            val message = getString(R.string.share_app_message).format("https://play.google.com/store/apps/details?id=$packageName")
            this@AboutActivity.showShare(message, analytics)
        }
        val openFaq = findViewById<TextView>(R.id.openFaq)
        // Nothing opens here: the activity returns RESULT_OK with action_open_faq set to true and
        // finishes, so the caller that started it through openAboutFromFragment can act on the
        // flag.
        openFaq.setOnClickListener {
            val data = Intent()
            data.putExtra("action_open_faq", true)
            setResult(RESULT_OK, data)
            finish()
        }
        val openLicense = findViewById<TextView>(R.id.openLicense)
        openLicense.setOnClickListener {
            analytics.logEvent("open_license", null)
            openUrl(this@AboutActivity, "https://license-page.example/", analytics)
        }
        // The prompt inside the subscription section opens the same purchase dialog as the support
        // dialog's subscribe row.
        val subscriptionBtn = findViewById<LinearLayout>(R.id.subscriptionFragment)
            .findViewById<View>(R.id.subscriptionPrompt)
        subscriptionBtn.setOnClickListener { startSubscriptionPurchase() }
        val promoClose = findViewById<LinearLayout>(R.id.subscriptionFragment)
            .findViewById<View>(R.id.subscriptionPrompt)
            .findViewById<ImageView>(R.id.promoClose)
        // The close icon inside the prompt makes the same openSubscription call as the manage
        // action.
        promoClose.setOnClickListener {
            SubscriptionUtilsKt.openSubscription("subscription.general.month", this@AboutActivity)
        }
        val errorSubscription = findViewById<LinearLayout>(R.id.subscriptionFragment)
            .findViewById<View>(R.id.errorSubscription)
        // Clears the view model's errors and hides the error row, then opens the subscription. The
        // next purchases update recomputes the row's visibility from errors().
        errorSubscription.setOnClickListener {
            viewModel.resetErrors()
            val loadingSubscription = findViewById<LinearLayout>(R.id.subscriptionFragment)
                .findViewById<View>(R.id.errorSubscription)
            loadingSubscription.visibility = View.GONE
            SubscriptionUtilsKt.openSubscription("subscription.general.month", this@AboutActivity)
        }
        val manageSubscription = findViewById<LinearLayout>(R.id.subscriptionFragment)
            .findViewById<View>(R.id.manageSubscription)
            .findViewById<TextView>(R.id.manageSubscriptionAction)
        manageSubscription.setOnClickListener {
            SubscriptionUtilsKt.openSubscription("subscription.general.month", this@AboutActivity)
        }
        // Only the monthly sku is used. When it is present, the section's tag becomes true, which
        // updatePurchases requires before it touches the prompt, manage and period views.
        skuDetailsList.observe(this, Observer { skuDetails: List<SkuDetails> ->
            val currentPremiumSku = skuDetails.firstOrNull { it.sku == "subscription.general.month" }
            if (currentPremiumSku != null) {
                val isPriceAdded = findViewById<LinearLayout>(R.id.subscriptionFragment)
                // The tag marks that the subscription price has been shown
                isPriceAdded.tag = true
                val subDesc = findViewById<LinearLayout>(R.id.subscriptionFragment).findViewById<TextView>(R.id.subscriptionFragmentPrice)
                subDesc.text = getString(R.string.subscription_price_2_lines, currentPremiumSku.price)
            }
        })
        // The section is visible only when the value is true; both false and null hide it.
        connected.observe(this, Observer { isSubSupported: Boolean? ->
            val layout = findViewById<LinearLayout>(R.id.subscriptionFragment)
            layout.visibility = if (isSubSupported == true) View.VISIBLE else View.GONE
        })
        purchases.observe(this, Observer { purchases: List<Purchase> ->
            updatePurchases(purchases)
        })
    }

    @SuppressLint("InflateParams")
    private fun showSupportDialog(shouldShowSub: Boolean) {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_support_app, null)
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        dialog.show()
        val inviteFriendsBtn = dialogView.findViewById<ConstraintLayout>(R.id.inviteFriends)
        inviteFriendsBtn.setOnClickListener {
            // The invite row sends an email with the leaveProposal subject and an empty body,
            // logged as rate_app with action leave_proposal.
            EmailSender.sendEmail(applicationContext, getString(R.string.leaveProposal), "")
            val analyticsBundle = Bundle()
            analyticsBundle.putString("action", "leave_proposal")
            analytics.logEvent("rate_app", analyticsBundle)
        }
        val rateBtn = dialogView.findViewById<ConstraintLayout>(R.id.rateApp)
        rateBtn.setOnClickListener {
            val analyticsBundle = Bundle()
            analyticsBundle.putString("action", "rate_app")
            analytics.logEvent("rate_app", analyticsBundle)
            openAppInStore(this@AboutActivity, analytics)
        }
        val subsBtn = dialogView.findViewById<ConstraintLayout>(R.id.subscribeAction)
        // When the row is hidden its click listener is still attached, but a gone view receives no
        // taps.
        subsBtn.visibility = if (shouldShowSub) View.VISIBLE else View.GONE
        subsBtn.setOnClickListener {
            // The support dialog closes right after the purchase dialog is requested, or after the
            // toast if sku details are missing.
            startSubscriptionPurchase()
            dialog.dismiss()
        }
        val cancelBtn = dialogView.findViewById<TextView>(R.id.cancel)
        cancelBtn.setOnClickListener(DismissClickListener(dialog))
    }

    /**
     * Applies a purchases list to the subscription section. The error row always follows the view
     * model's errors. The other views wait for the price tag, and the success dialog appears only
     * while a purchase dialog reference is held.
     */
    private fun updatePurchases(purchases: List<Purchase>) {
        val loadingSubscriptionFragment = findViewById<LinearLayout>(R.id.subscriptionFragment)
        val loadingSubscription = loadingSubscriptionFragment.findViewById<View>(R.id.errorSubscription)
        // An empty error list hides the row; any error shows it, whatever the purchases contain.
        loadingSubscription.visibility = if (viewModel.errors().isEmpty()) View.GONE else View.VISIBLE
        val isSubscribed = purchases.hasMonthlyPurchase()
        // The tag is true only after a monthly sku arrived; until then the prompt and manage views
        // keep their layout visibility. Sku details arriving later do not rerun this part, so it
        // waits for the next purchases update.
        if (findViewById<LinearLayout>(R.id.subscriptionFragment).tag == true) {
            val promoBtn = findViewById<LinearLayout>(R.id.subscriptionFragment)
                .findViewById<View>(R.id.subscriptionPrompt)
            promoBtn.visibility = if (isSubscribed) View.GONE else View.VISIBLE
            val purchaseInfoView = findViewById<LinearLayout>(R.id.subscriptionFragment)
                .findViewById<View>(R.id.manageSubscription)
            purchaseInfoView.visibility = if (isSubscribed) View.VISIBLE else View.GONE
            val purchase = purchases.latestPurchase()
            // With no latest purchase, the period is shown as starting now.
            val start = purchase?.purchaseTime ?: System.currentTimeMillis()
            val startDate = Date(start)
            val dateFormat = DateFormat.getDateFormat(applicationContext)
            val cal = Calendar.getInstance()
            cal.time = Date(start)
            // The end date is one calendar month after the start. For example, a purchase on 15
            // March ends on 15 April. Calendar pins a too-large day, so 31 January ends on 28 or
            // 29 February.
            cal.add(Calendar.MONTH, 1)
            val end = cal.timeInMillis
            val promoInfo = getString(
                R.string.subscription_duration_period,
                dateFormat.format(startDate),
                dateFormat.format(end)
            )
            val purchaseInfoText = findViewById<LinearLayout>(R.id.subscriptionFragment)
                .findViewById<View>(R.id.manageSubscription)
                .findViewById<TextView>(R.id.subscriptionDurationDetails)
            purchaseInfoText.text = promoInfo
        }
        // A subscription that completes while the purchase dialog is open closes that dialog and
        // shows the subscription-successful dialog.
        if (isSubscribed && subscriptionDialog != null) {
            reopenSettingsFragment()
        }
        // Logs the subscription flag together with the current tag value (true or null) for
        // debugging.
        Log.d(
            "AboutScreen", "updatePurchases. isSubscribed $isSubscribed isPriceAdded: ${findViewById<LinearLayout>(R.id.subscriptionFragment).tag}"
        )
    }

    /**
     * Dismisses the given dialog on click; used by the support dialog's cancel row.
     */
    private class DismissClickListener internal constructor(private val dialog: AlertDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    companion object {
        fun openAboutFromFragment(fragment: Fragment) {
            val message = Intent(fragment.requireContext(), AboutActivity::class.java)
            // Request code 2 is how the fragment recognises this activity's result, including the
            // action_open_faq extra.
            fragment.startActivityForResult(message, 2)
        }

        /**
         * Declared as an Activity extension so any activity can share plain text through the
         * system chooser.
         */
        fun Activity.showShare(
            message: String, analytics: Analytics?
        ) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, message)
            intent.type = "text/plain"
            start(intent, this, analytics)
        }

        fun openUrl(context: Activity, url: String, analytics: Analytics?) {
            // Uri.parse does not check the url; an unusable link fails at start and is reported
            // there.
            val action = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            start(action, context, analytics)
        }

        // Offers the intent through the system chooser; a failure to start it is reported.
        private fun start(intent: Intent, context: Activity, analytics: Analytics?) {
            try {
                context.startActivity(Intent.createChooser(intent, null))
            } catch (e: Exception) {
                // With a null analytics, the failure is swallowed without any report.
                analytics?.reportException(null, e)
            }
        }

        fun copyToClipboard(
            context: Context,
            label: String,
            value: String
        ) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(label, value)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                context, context.getString(R.string.address_copied).format(label),
                Toast.LENGTH_LONG
            ).show()
        }

        fun openAppInStore(context: Activity, analytics: Analytics?) {
            // Tries the store app through the market scheme first. The flags keep the store screen
            // out of this task's history and open it as its own document and task.
            val uri = Uri.parse("market://details?id=" + context.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                context.startActivity(goToMarket)
            } catch (e: Exception) {
                // If no activity takes the market link, the web listing is offered through the
                // chooser instead, and a failure there is reported through start.
                openUrl(
                    context, "https://play.google.com/store/apps/details?id=" + context.packageName, analytics)
            }
        }
    }
}
