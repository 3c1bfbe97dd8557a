package com.calterel.calterel_info_fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.info.InfoClickListener
import app.sync.ActivityHolder
import com.calterel.myphotowatchface.R

/**
 * The info screen: the app's name and version, and one view for each action of
 * [InfoClickListener] (premium, vendor site, FAQ, share, rate, e-mail, what's new, privacy
 * options). Its values come from the destination's arguments; the holders are set by the host.
 */
class InfoFragment : Fragment() {
    var purchaseHolder: ActivityHolder? = null
    var updateHolder: ActivityHolder? = null
    var consentHolder: ActivityHolder? = null
    val websiteUrl = MutableLiveData<String>()
    val shareText = MutableLiveData<String>()
    val emailSubject = MutableLiveData<String>()
    val viewModel = InfoViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.info_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        websiteUrl.value = args.getString("FAQ_URL")
        shareText.value = args.getString("SHARE_MESSAGE")
        emailSubject.value = args.getString("EMAIL_TITLE")
        viewModel.packageId = args.getString("PKG_NAME").orEmpty()
        viewModel.appVersion.value = args.getString("VERSION")
        view.findViewById<TextView>(R.id.info_app_name).text = args.getString("APP_NAME")
        view.findViewById<TextView>(R.id.info_version).text = args.getString("VERSION")
        ACTIONS.forEachIndexed { kind, id -> view.findViewById<View>(id).setOnClickListener(InfoClickListener(this, kind)) }
    }

    companion object {
        private val ACTIONS = intArrayOf(
            R.id.info_premium, R.id.info_vendor, R.id.info_faq, R.id.info_share,
            R.id.info_rate, R.id.info_mail, R.id.info_whats_new, R.id.info_privacy
        )
    }
}

/** The info screen's values about the app and the phone. */
class InfoViewModel {
    var packageId = ""
    val deviceModel = MutableLiveData<String>(Build.MODEL)
    val appVersion = MutableLiveData<String>()
}
