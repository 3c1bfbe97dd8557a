package app.sync

/** The info screen's name for the what's-new dialog. */
typealias UpdateDialogFragment = InfoDialogFragment
