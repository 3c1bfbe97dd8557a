package app

/** The names MainActivity uses for classes that stand in app.sync under other names. */
typealias SyncDialogFragment = app.sync.ProgressDialogFragment
typealias UpdateDialogFragment = app.sync.InfoDialogFragment
typealias GoogleMobileAdsConsentManager = app.sync.BillingHelper
