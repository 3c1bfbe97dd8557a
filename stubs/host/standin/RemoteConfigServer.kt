/*
 * Stand-in for Firebase Remote Config's server in the Robolectric host: a shadow of
 * FirebaseRemoteConfig whose fetchAndActivate answers with the parameters a run sets in
 * [RemoteConfigServer.parameters] (none by default). Registered in robolectric.properties.
 */
package standin

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

object RemoteConfigServer {
    /** What the server would serve; a run sets it before the app fetches. */
    val parameters = mutableMapOf<String, String>()
}

@Implements(FirebaseRemoteConfig::class)
class ShadowFirebaseRemoteConfig {
    private var active = emptyMap<String, String>()

    @Implementation
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    @Implementation
    fun fetchAndActivate(): Task<Boolean> {
        val changed = active != RemoteConfigServer.parameters
        active = RemoteConfigServer.parameters.toMap()
        return Tasks.forResult(changed)
    }

    @Implementation
    fun getString(key: String): String = active[key].orEmpty()
}
