package app.preferences

import java.util.Collections

// Runs the update on a fresh mutable copy of the preferences and returns that copy.
class PreferencesCopyLambda internal constructor(
    private val delegate: suspend (PreferencesState) -> Unit,
) {

    suspend operator fun invoke(preferences: PreferencesState): PreferencesState {
        val map = Collections.unmodifiableMap(preferences.preferencesMap)
        // Passing false leaves the new state unfrozen, so the delegate below can still edit it
        // before it is returned.
        val mutablePreferences = PreferencesState(map.toMutableMap(), false)
        delegate(mutablePreferences)
        return mutablePreferences
    }
}
