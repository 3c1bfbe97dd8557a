package app.ui.binding

/** What the photo adapter tells its screen: the selection changed. */
fun interface PhotoFragmentBinding {
    fun onSelectionChanged()
}
