package app

import androidx.fragment.app.FragmentManager
import com.calterel.myphotowatchface.MainActivity

/** Watches the fragments of the navigation host, to hand the activity on to the screens that need it. */
class NavFragmentCallbacks(val activity: MainActivity) : FragmentManager.FragmentLifecycleCallbacks()
