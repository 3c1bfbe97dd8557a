package app.preferences

import java.util.concurrent.atomic.AtomicBoolean

/** A set of preferences as a map, which may be frozen against further change. */
class PreferencesState(val preferencesMap: MutableMap<String, Any?>, startFrozen: Boolean) {
    val frozen = AtomicBoolean(startFrozen)
}
