package app.preferences

// Runs the transform and marks the state it returns as frozen.
class PreferenceFlagLambda internal constructor(
    private val delegate: suspend (PreferencesState) -> PreferencesState,
) {

    suspend operator fun invoke(value: PreferencesState): PreferencesState {
        val result = delegate(value)
        // Frozen is set only after the transform returns, so the transform itself may still change
        // the state.
        result.frozen.set(true)
        return result
    }
}
