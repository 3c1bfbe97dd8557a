/*
 * Turns a click on the info screen into one of eight actions picked by the integer given at
 * construction. Code 0 queries the in-app product "premium" through the billing client and passes
 * the result to the billing manager. Codes 1 and 2 open web pages, 3 shares text, 4 opens the
 * store listing and 5 writes a support email. Code 6 shows an update dialog, and any other value
 * shows the privacy options form. Cases 0, 6 and the default read an optional holder from the
 * fragment and do nothing while it is null.
 */
package app.info

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.intent.IntentLauncher
import app.sync.ConsentCallback
import app.UpdateDialogFragment
import app.task.TaskRunner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.ump.UserMessagingPlatform
import com.calterel.myphotowatchface.R
import com.calterel.calterel_info_fragment.InfoFragment

/**
 * Listener for the clicks of the info screen; [mClick] selects the action.
 */
class InfoClickListener(
    private val mFragment: InfoFragment,
    private val mClick: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mClick) {
            0 -> {
                // A click that arrives while the fragment has no purchase holder is dropped.
                val holder = mFragment.purchaseHolder ?: return
                val activity = holder.activity
                val billingManager = activity.billingManager
                val product =
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("premium")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                val params =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(listOf(product))
                        .build()
                // The query is asynchronous, so the click returns at once; the callback hands the
                // billing manager the result, the product details list and the activity it needs
                // to act on them.
                billingManager.billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                    billingManager.onProductDetailsResponse(activity, billingResult, productDetailsList)
                }
            }

            1 -> {
                mFragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.vendor.example?utm_source=app&utm_medium=info"),
                    ),
                )
            }

            // Opens whatever URL the fragment's websiteUrl value holds at the moment of the click.
            2 -> mFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mFragment.websiteUrl.value)))
            3 -> {
                // Builds a plain-text share wrapped in a chooser, so the user picks the target app
                // each time; one string is both the subject and the chooser title.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    mFragment.getString(R.string.sharing_info),
                )
                shareIntent.putExtra(Intent.EXTRA_TEXT, mFragment.shareText.value)
                mFragment.startActivity(
                    Intent.createChooser(shareIntent, mFragment.getString(R.string.sharing_info)),
                )
            }

            4 -> {
                val intentLauncher = IntentLauncher(mFragment.requireContext(), 8)
                val rateIntent =
                    Intent(Intent.ACTION_VIEW).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        // The market scheme with the view model's package id points the store at
                        // this package's details page.
                        data = Uri.parse("market://details?id=${mFragment.viewModel.packageId}")
                    }
                TaskRunner.run { intentLauncher.launch(rateIntent) }
                val text = mFragment.getString(R.string.rate_intent)
                (mFragment.context as Activity).runOnUiThread {
                    Toast.makeText(mFragment.requireContext(), text, Toast.LENGTH_SHORT).show()
                }
            }

            5 -> {
                // For example, a model "Pixel" and version "2.1" give the body "@Pixel 2.1"; both
                // are read from the view model at click time.
                val text =
                    "@${mFragment.viewModel.deviceModel.value} ${mFragment.viewModel.appVersion.value}"
                val to =
                    Intent(Intent.ACTION_SENDTO).apply {
                        // ACTION_SENDTO with bare mailto: data limits the handlers to email apps,
                        // and EXTRA_EMAIL takes the recipient as an array.
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf<String>("support@vendor.example"))
                        putExtra(Intent.EXTRA_SUBJECT, mFragment.emailSubject.value)
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                try {
                    mFragment.startActivity(to)
                } catch (e: ActivityNotFoundException) {
                    // startActivity throws when no app can handle the email intent, and this short
                    // toast is shown in its place.
                    Toast.makeText(
                        mFragment.requireContext(),
                        mFragment.getString(R.string.mailto_intent),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            6 -> {
                val holder = mFragment.updateHolder ?: return
                // The dialog is shown on the holder activity's support fragment manager under a
                // fixed tag.
                UpdateDialogFragment().show(
                    holder.activity.supportFragmentManager,
                    "UpdateDialogFragment",
                )
            }

            else -> {
                val holder = mFragment.consentHolder ?: return
                val activity = holder.activity
                // fails early when the consent manager has not been initialized
                activity.googleMobileAdsConsentManager
                // The form opens on the holder's activity, and its outcome goes to a
                // ConsentCallback built from that activity.
                UserMessagingPlatform.showPrivacyOptionsForm(activity, ConsentCallback(activity, 1))
            }
        }
    }
}
