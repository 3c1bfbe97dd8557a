/*
 * Sets up the app's main screen. onCreate does the setup in order: it collects any photos shared
 * to the app and hands them to the view model, wires bottom navigation and the info screen's
 * default arguments, and copies sample photos on first launch. It then registers the view model
 * with the wearable data, message and capability clients, attaches observers, restores saved
 * settings, starts billing, ads and consent, and schedules the periodic poll and a startup sync.
 * The preferences, the options menu and the sync indicator view are shared state;
 * updateSyncMenuItem only takes effect once onCreateOptionsMenu has stored the menu. onDestroy
 * removes the listeners and the poll that onCreate set up.
 */
package com.calterel.myphotowatchface

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgument
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.GoogleMobileAdsConsentManager
import app.NavFragmentCallbacks
import app.SyncDialogFragment
import app.UpdateDialogFragment
import app.sync.WearDataClient
import app.sync.ActivityActionHandler
import app.sync.ActivityInitializer
import app.sync.ActivityValueProvider
import app.sync.ConsentCallback
import app.sync.EmptyStateProvider
import app.sync.MobileAdsInitializer
import app.sync.ObserverWrapper
import app.sync.PeriodicSyncChecker
import app.sync.ReviewAndConsentListener
import app.sync.SyncViewModel
import billing.BillingManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import databinding.ActivityMainBinding
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.log.AppLog
import util.compareVersions

/**
 * This Activity is responsible for hosting the main navigation graph
 * and managing the photo file initializations needed for the sync UI.
 */
class MainActivity : AppCompatActivity() {

    /**
     * The view model is created lazily from a store, a factory and creation extras, each supplied
     * by a helper object; the index passed to ActivityValueProvider selects which value it
     * returns.
     */
    val viewModel: SyncViewModel by ViewModelLazy(SyncViewModel::class, { ActivityValueProvider(this, 0).invoke() as ViewModelStore },
        { ActivityValueProvider(this, 1).invoke() as ViewModelProvider.Factory }, { EmptyStateProvider().invoke() as CreationExtras })

    private lateinit var binding: ActivityMainBinding
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Built on first access, which happens in onCreate when the view model is added as a listener;
     * every later use shares this one client.
     */
    val wearClient: WearDataClient by lazy {
        ActivityInitializer(this, 0).invoke() as WearDataClient
    }

    /**
     * Stays null until onCreateOptionsMenu runs, and until then updateSyncMenuItem returns without
     * doing anything.
     */
    private var optionsMenu: Menu? = null
    /**
     * Held only while the sync state is "syncing", so repeated "syncing" updates reuse the same
     * spinning view instead of inflating and animating a new one.
     */
    private var syncIndicatorView: View? = null

    // Ads
    lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    /**
     * Lets initAds start the Mobile Ads setup at most once, however many times initAds is called.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    var lastSyncTime: Long = 0L
    @JvmField
    var lastRefreshTime: Long = 0L

    // ── Billing ──
    lateinit var billingManager: BillingManager

    // Handler to post tasks to the main thread queue
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Shared with code that uses the activity; nothing in this class locks it.
     */
    val syncMutex = Mutex()
    private var statusMessage = ""
    private var detailMessage = ""

    @JvmField
    val remoteConfig = FirebaseRemoteConfig.getInstance()

    // The name the other files use for statusMessage.
    var lastStatus: String
        get() = statusMessage
        set(value) {
            statusMessage = value
        }
    @JvmField
    var lastMessage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseAnalytics.getInstance(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stays empty unless the launch intent is a single or multiple share, and it is passed to
        // syncPhotos either way.
        val receivedUris = ArrayList<Uri>()
        val intent = intent
        when (intent.action) {
            Intent.ACTION_SEND_MULTIPLE -> {
                // On API 33 and later the typed getter is used; older releases only have the
                // untyped, deprecated form.
                val uris = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                }
                if (uris != null) {
                    for (uri in uris) {
                        receivedUris.add(uri)
                    }
                }
            }
            Intent.ACTION_SEND -> {
                // On older releases the extra is read as a generic Parcelable, and the safe cast
                // turns anything that is not a Uri into null, so it is skipped.
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<android.os.Parcelable>(Intent.EXTRA_STREAM) as? Uri
                }
                if (uri != null) receivedUris.add(uri)
            }
        }

        // The content resolver lets the view model read the shared URIs, and dataDir is the app's
        // private data directory.
        viewModel.syncPhotos(contentResolver, receivedUris, dataDir)

        checkNotNull(binding)
        // "MySettings" holds the first-launch flag, every config key restored below, the cached
        // version strings and lastBootVer.
        sharedPreferences = getSharedPreferences("MySettings", Context.MODE_PRIVATE)

        val navView: BottomNavigationView = binding.navView
        navView.setupWithNavController(findNavController(R.id.nav_host_fragment))
        val navController = findNavController(R.id.nav_host_fragment)
        navView.setupWithNavController(navController)

        // Default arguments for the info screen
        val infoDestination = navController.graph.findNode(R.id.navigation_info) as NavDestination
        // These default values are used whenever the info destination is opened without explicit
        // arguments.
        infoDestination.addArgument(
            "FAQ_URL",
            NavArgument.Builder()
                .setDefaultValue("https://www.photoface.example/100/#faq?utm_source=app&utm_medium=info")
                .build()
        )
        infoDestination.addArgument(
            "SHARE_MESSAGE",
            NavArgument.Builder()
                .setDefaultValue(
                    getString(R.string.share_message) +
                        " https://play.google.com/store/apps/details?id=com.example.photoface"
                )
                .build()
        )
        infoDestination.addArgument(
            "VERSION",
            NavArgument.Builder().setDefaultValue("3.0.0").build()
        )
        infoDestination.addArgument(
            "APP_NAME",
            NavArgument.Builder().setDefaultValue(getString(R.string.app_name)).build()
        )
        infoDestination.addArgument(
            "PKG_NAME",
            NavArgument.Builder().setDefaultValue("com.example.photoface").build()
        )
        infoDestination.addArgument(
            "EMAIL_TITLE",
            NavArgument.Builder().setDefaultValue(getString(R.string.email_title)).build()
        )

        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).let { navHostFragment ->
            navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(NavFragmentCallbacks(this), false)
        }

        // The flag is cleared before copying, so sample photos are only ever attempted on the
        // first launch.
        if (sharedPreferences.getBoolean("isFirstLaunch", true)) {
            sharedPreferences.edit().putBoolean("isFirstLaunch", false).apply()
            val photoDir = File(applicationContext.dataDir, "/photo/")
            // listFiles returns null when the directory does not exist, and isNullOrEmpty then
            // counts as empty; subdirectories are ignored, so only regular files prevent seeding.
            if (photoDir.listFiles()?.filter { it.isFile }.isNullOrEmpty()) {
                copyRawPhotoToStorage(R.drawable.t1, "1.jpg")
                copyRawPhotoToStorage(R.drawable.t2, "2.jpg")
                copyRawPhotoToStorage(R.drawable.t3, "3.jpg")
                copyRawPhotoToStorage(R.drawable.t4, "4.jpg")
                copyRawPhotoToStorage(R.drawable.t5, "5.jpg")
            }
        }

        // Runs after seeding, so on first launch the copied sample photos are already in place
        // when it reads the directory.
        viewModel.loadWatchFiles(dataDir)

        // These three registrations must stay paired with the removals in onDestroy.
        wearClient.dataClient.addListener(viewModel)
        wearClient.messageClient.addListener(viewModel)
        wearClient.capabilityClient.addListener(viewModel, Uri.parse("wear://"), CapabilityClient.FILTER_PREFIX)

        // ── Observers ──
        viewModel.syncPending.observe(this, ObserverWrapper(0, ActivityActionHandler(this, 0)))
        // Each observer is tied to this activity's lifecycle, so it stops receiving values once
        // the activity is destroyed; the index passed to ActivityActionHandler selects which
        // action it runs.
        viewModel.ready.observe(this, ObserverWrapper(0, ActivityActionHandler(this, 1)))
        viewModel.syncingFlag.observe(this, ObserverWrapper(0, ActivityActionHandler(this, 2)))
        viewModel.replyRequested.observe(this, ObserverWrapper(0, ActivityActionHandler(this, 3)))
        viewModel.syncState.observe(this, ObserverWrapper(0, ActivityActionHandler(this, 4)))
        viewModel.installedWatchVersion.observe(this, ObserverWrapper(0, ActivityActionHandler(this, 5)))
        viewModel.remoteMobileVersion.observe(this, ObserverWrapper(0, ActivityActionHandler(this, 6)))
        viewModel.remoteWatchVersion.observe(this, ObserverWrapper(0, ActivityActionHandler(this, 7)))

        // ── Billing初期化 ──
        billingManager = BillingManager(this, ActivityInitializer(this, 1))
        billingManager.startConnection()
        // The premium flag is kept in a separate "iap" preferences file; premium users have the
        // banner removed, and everyone else gets an ad request and a visible banner.
        if (getSharedPreferences("iap", Context.MODE_PRIVATE).getBoolean("premium", false)) {
            removeBannerAd()
        } else {
            binding.adView.loadAd(AdRequest.Builder().build())
            binding.adView.visibility = View.VISIBLE
        }

        // ── AdMob初期化 ──
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        // Consent is gathered asynchronously, while canRequestAds is checked right away and may
        // already be true from earlier consent; the guard in initAds keeps a second call harmless.
        googleMobileAdsConsentManager.gatherConsent(this, ConsentCallback(ReviewAndConsentListener(this, 0), 0))
        if (googleMobileAdsConsentManager.canRequestAds) {
            initAds()
        }

        // Each key falls back to a default when it was never saved; for example, fontSize becomes
        // 1, position becomes "POS_BOTTOM" and the custom text becomes an empty string.
        viewModel.compressImage.value = sharedPreferences.getBoolean("configFace", false)
        viewModel.aodMode.value = sharedPreferences.getInt("configAod", 0)
        viewModel.dateOn.value = sharedPreferences.getBoolean("configDate", false)
        viewModel.batteryOn.value = sharedPreferences.getBoolean("configBattery", false)
        viewModel.hour24On.value = sharedPreferences.getBoolean("config24h", false)
        viewModel.shuffleOn.value = sharedPreferences.getBoolean("configShuffle", false)
        viewModel.positionMode.value = sharedPreferences.getString("configPosition", "POS_BOTTOM")
        viewModel.fontStyle.value = sharedPreferences.getInt("configFont", 0)
        viewModel.fontSize.value = sharedPreferences.getInt("configSize", 1)
        viewModel.colorIndex.value = sharedPreferences.getInt("configColor", 0)
        viewModel.ddayOn.value = sharedPreferences.getBoolean("configDday", false)
        viewModel.customText.value = sharedPreferences.getString("configDdayDate", "")

        // pollRunnable is a property initializer, so it already exists by the time onCreate posts
        // it.
        mainHandler.postDelayed(pollRunnable, 2000)

        // Request sync on startup
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed
            // first.
            wearClient.requestSync()
        }

        // Remote Config
        setupActionBar()

        // ── ラストバージョン保存＆制御 ──
        viewModel.remoteMobileVersion.postValue(sharedPreferences.getString("version_m", ""))
        // postValue delivers on the main thread later, after the observers registered above are
        // attached, so they receive these cached versions.
        viewModel.remoteWatchVersion.postValue(sharedPreferences.getString("version_w", ""))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The runtime notification permission only exists on API 33 and later; it is requested
            // only when not yet granted and no rationale is due, and the result goes to
            // requestPermissionLauncher.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        val lastBootVer = sharedPreferences.getString("lastBootVer", "")
        val currentVer = "3.0.0"
        // On a fresh install the stored value is an empty string, which differs from "3.0.0", so
        // the update dialog shows once per new version string, first install included.
        if (lastBootVer != currentVer) {
            sharedPreferences.edit().putString("lastBootVer", currentVer).apply()
            UpdateDialogFragment().show(supportFragmentManager, "UpdateDialogFragment")
        }

        // The screen is locked to portrait unless the device reports this system feature.
        if (!packageManager.hasSystemFeature("org.chromium.arc.device_management")) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu?.clear()
        menuInflater.inflate(R.menu.activity_main_menu, menu)
        optionsMenu = menu

        // 画面復帰時に最新の接続状態を即座に反映させるため、
        // ViewModelの現在値を使って同期ボタンの状態を更新
        val currentStatus = viewModel.syncState.value ?: "disconnected"
        // When syncState has no value yet, the sync button shows the disconnected state.
        updateSyncMenuItem(currentStatus)

        return super.onCreateOptionsMenu(menu)
    }

    // ============================================================
    // Ads
    // ============================================================

    private fun setupActionBar() {
        // ── ActionBarにカスタムViewを埋め込む ──
        val customView = layoutInflater.inflate(R.layout.action_bar_custom, null)
        supportActionBar?.customView = customView
        // Setting only DISPLAY_SHOW_CUSTOM turns off the default title and home display, so only
        // the custom view is shown.
        supportActionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        fetchRemoteConfig()
    }

    fun initAds() {
        // getAndSet returns the previous value: the first call sees false and continues, and every
        // later call returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) return
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.IO, block = MobileAdsInitializer(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun hideBanner() = removeBannerAd()

    /**
     * The ad view is hidden, then destroyed to release it; it is not reloaded later in this class.
     */
    fun removeBannerAd() {
        binding.adView.visibility = View.GONE
        binding.adView.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        wearClient.dataClient.removeListener(viewModel)
        wearClient.messageClient.removeListener(viewModel)
        wearClient.capabilityClient.removeListener(viewModel)
        // pollRunnable reposts itself every 2000 ms; removing it here ends that loop. It first
        // runs 2000 ms after onCreate.
        mainHandler.removeCallbacks(pollRunnable)
    }

    /**
     * Only the sync status item is handled here; any other item falls through to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_sync_status -> {
                SyncDialogFragment().show(supportFragmentManager, "SyncDialogFragment")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // ============================================================
    // Query Wear Logic
    // ============================================================

    fun sendWearMessage(jobStatus: String, path: String) {
        // Fire and forget: the suspend send runs in lifecycleScope and its result is not checked
        // here.
        lifecycleScope.launch {
            wearClient.sendMessage(jobStatus, path)
        }
    }

    fun startSyncIfConnected() {
        // A sync starts only when the view model reports ready and no sync is already running; the
        // settings string from the view model is sent on the "/start-sync" path.
        if (viewModel.ready.value!!) {
            if (viewModel.syncState.value != "syncing") {
                AppLog.debug("[Sync] Start Sync")
                sendWearMessage(viewModel.buildSettingsString(), "/start-sync")
            }
        }
    }

    // ── 接続状態に応じて同期ボタンのアイコン・タイトル・アニメーションを切り替え ──
    fun updateSyncMenuItem(status: String) {
        val menu = optionsMenu ?: return
        val item = menu.findItem(R.id.action_sync_status)
        // Any status other than these three strings leaves the menu item unchanged.
        when (status) {
            "connected" -> {
                syncIndicatorView?.let { view ->
                    view.clearAnimation()
                    view.visibility = View.GONE
                }
                // Dropping the view means the next "syncing" state inflates and animates a new
                // one.
                syncIndicatorView = null
                item.actionView = null
                item.setIcon(R.drawable.ic_sync_connected)
                item.title = getString(R.string.sync_status_connected)
                viewModel.isSyncing.value = false
            }
            "disconnected" -> {
                syncIndicatorView?.let { view ->
                    view.clearAnimation()
                    view.visibility = View.GONE
                }
                syncIndicatorView = null
                item.actionView = null
                item.setIcon(R.drawable.ic_sync_disconnected)
                item.title = getString(R.string.sync_status_disconnected)
                viewModel.isSyncing.value = false
            }
            "syncing" -> {
                item.setIcon(R.drawable.ic_sync_progress)
                item.title = getString(R.string.sync_status_syncing)
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The indicator is inflated and started only once per syncing run, and INFINITE
                // keeps the rotation going until a connected or disconnected state clears it.
                if (syncIndicatorView == null) {
                    // 同期中は回転アニメーション付きのViewを表示
                    val animation = AnimationUtils.loadAnimation(this, R.anim.rotate)
                    animation.repeatCount = Animation.INFINITE
                    syncIndicatorView = inflater.inflate(R.layout.sync_action_view, null)
                    syncIndicatorView?.startAnimation(animation)
                    // A custom action view takes the touches itself, so it needs its own listener
                    // to open the same dialog as onOptionsItemSelected.
                    syncIndicatorView?.setOnClickListener {
                        SyncDialogFragment().show(supportFragmentManager, "SyncDialogFragment")
                    }
                }
                item.actionView = syncIndicatorView
                // isSyncing always mirrors the menu state: true here, false in the other two
                // branches.
                viewModel.isSyncing.value = true
            }
        }
    }

    // ── 現在のバージョンより新しい場合のみ通知対象として保持 ──
    fun applyVersionFilter(version: String) {
        // A positive compareVersions result counts as newer; for example, if "2.1" compares above
        // an installed "2.0", "2.1" is posted, while an equal or older version posts an empty
        // string.
        if (compareVersions(version, viewModel.installedWatchVersion.value!!) > 0) {
            viewModel.newerWatchVersion.postValue(version)
        } else {
            viewModel.newerWatchVersion.postValue("")
        }
    }

    /**
     * Creates the photo directory if needed, then writes the resource to photo/<fileName> under
     * dataDir, replacing any file with that name.
     */
    fun copyRawPhotoToStorage(resourceId: Int, fileName: String) {
        val stream: InputStream = resources.openRawResource(resourceId)
        val photoDir = File(applicationContext.dataDir, "/photo/")
        if (!photoDir.exists()) {
            photoDir.mkdirs()
        }

        val outFile = File(applicationContext.dataDir, "/photo/$fileName")
        // use closes both streams even when the copy fails; any IOException goes to the caller.
        stream.use { input ->
            FileOutputStream(outFile).use { output ->
                input.copyTo(output)
            }
        }
    }

    /**
     * The checker is built with this activity; onCreate first posts it and onDestroy removes it.
     */
    private val pollRunnable = PeriodicSyncChecker(this)

    /**
     * registerForActivityResult must be called before the activity is started, and a property
     * initializer meets that requirement.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ReviewAndConsentListener(this, 0))

    private fun fetchRemoteConfig() {
        // Cached values are reused, and the server is contacted at most once every 3600 seconds,
        // which is one hour.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Passing the activity scopes the completion listener to it, so the listener is dropped
        // when the activity stops.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, ReviewAndConsentListener(this, 1) as OnCompleteListener<Boolean>)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        // 保存済みの写真ファイルを読み込む。失敗時はnull
        @JvmStatic
        fun readPhotoBytes(activity: MainActivity, fileName: String): ByteArray? {
            // The buffer is sized from the file's length; any IOException, including a missing
            // file, prints its stack trace and returns null.
            return try {
                val photoDir = File(activity.dataDir, "/photo/")
                val file = File(photoDir, fileName)
                val bytes = ByteArray(file.length().toInt())
                val stream = FileInputStream(file)
                stream.read(bytes)
                stream.close()
                bytes
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }
}
