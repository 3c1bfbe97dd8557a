package app

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.sync.ActivityHolder
import com.calterel.calterel_info_fragment.InfoFragment
import com.calterel.myphotowatchface.MainActivity

/** Hands the activity to the info screen, for its purchase, what's-new and privacy actions. */
class NavFragmentCallbacks(val activity: MainActivity) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if (f is InfoFragment) {
            val holder = ActivityHolder(activity)
            f.purchaseHolder = holder
            f.updateHolder = holder
            f.consentHolder = holder
        }
    }
}
