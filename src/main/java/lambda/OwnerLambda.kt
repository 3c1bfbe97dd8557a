package lambda

import androidx.lifecycle.ViewModelProvider
import app.sync.SyncViewModel
import com.calterel.myphotowatchface.settings.SettingsFragment

/** The settings screen's view model: the activity's SyncViewModel. */
class OwnerLambda(private val fragment: SettingsFragment, val kind: Int) : () -> SyncViewModel {
    override fun invoke() = ViewModelProvider(fragment.requireActivity())[SyncViewModel::class.java]
}
