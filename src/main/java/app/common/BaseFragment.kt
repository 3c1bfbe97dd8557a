package app.common

import androidx.fragment.app.Fragment

/** The base of the app's plain fragments; it adds nothing to Fragment. */
open class BaseFragment : Fragment()
