package databinding

/** The activity layout's binding, which stands in app.ui.binding as AdNavBinding. */
typealias ActivityMainBinding = app.ui.binding.AdNavBinding
