package callbacks

import com.calterel.myphotowatchface.settings.SettingsFragment

/**
 * Observes one watch-face setting (kind: 0 aodMode, 1 dateOn, 2 ddayOn, 3 customText, 4 batteryOn,
 * 5 hour24On, 6 shuffleOn, 7 positionMode, 8 fontStyle, 9 compressImage, 10 fontSize,
 * 11 colorIndex): the label or preview follows, the value is stored in MySettings and the settings
 * go to the watch.
 */
class SettingsCallback(private val fragment: SettingsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value == null || fragment._binding == null) return
        val edit = fragment.sharedPreferences.edit()
        when (value) {
            is Boolean -> edit.putBoolean(KEYS[kind], value)
            is Int -> edit.putInt(KEYS[kind], value)
            else -> edit.putString(KEYS[kind], value.toString())
        }
        edit.apply()
        when (kind) {
            0 -> fragment.updateAodLabel(value as Int)
            3 -> fragment.updateDdayDateLabel(value as String)
            7 -> fragment.updatePositionLabel(value as String)
            8 -> {
                fragment.applyFontStyle()
                fragment.applyColorGradient(fragment.getViewModel().colorIndex.value ?: 0)
            }
            10 -> fragment.updateSizeLabel(value as Int)
            11 -> fragment.applyColorGradient(value as Int)
        }
        fragment.sendUpdateRequest()
    }

    companion object {
        private val KEYS = arrayOf(
            "configAod", "configDate", "configDday", "configDdayDate", "configBattery", "config24h",
            "configShuffle", "configPosition", "configFont", "configFace", "configSize", "configColor"
        )
    }
}
