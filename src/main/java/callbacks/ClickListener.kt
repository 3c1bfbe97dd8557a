/*
 * Each settings row gets a listener with a fixed kind. A tap advances the matching live value in
 * the fragment's view model and wraps at the end. Any other kind opens a date picker whose choice
 * is written as text.
 */
package callbacks

import android.app.DatePickerDialog
import android.view.View
import com.calterel.myphotowatchface.settings.SettingsFragment
import palette.ColorTable
import java.util.Calendar

/**
 * A tap on a settings row moves its value on (kind: 0 AOD mode, 1 size, 2 colour, 3 position,
 * 4 font); kind 5 picks the D-day date.
 */
class ClickListener(private val fragment: SettingsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.getViewModel()
        when (kind) {
            // A null value counts as 0, so AOD cycles 0, 1, 2, 0.
            0 -> viewModel.aodMode.value = ((viewModel.aodMode.value ?: 0) + 1) % 3
            1 -> viewModel.fontSize.value = ((viewModel.fontSize.value ?: 0) + 1) % 3
            2 -> viewModel.colorIndex.value = ((viewModel.colorIndex.value ?: 0) + 1) % ColorTable.colors.size
            // A null or unknown position gives indexOf -1, so the next is index 0, POS_BOTTOM;
            // POS_LEFT also wraps to POS_BOTTOM.
            3 -> viewModel.positionMode.value = POSITIONS[(POSITIONS.indexOf(viewModel.positionMode.value) + 1) % POSITIONS.size]
            4 -> viewModel.fontStyle.value = ((viewModel.fontStyle.value ?: 0) + 1) % 6
            else -> {
                val today = Calendar.getInstance()
                // Calendar months count from 0, hence month + 1: month index 0 is written as 01.
                DatePickerDialog(fragment.requireContext(), { _, year, month, day ->
                    viewModel.customText.value = String.format("%04d-%02d-%02d", year, month + 1, day)
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
            }
        }
    }

    companion object {
        private val POSITIONS = listOf("POS_BOTTOM", "POS_CENTER", "POS_TOP", "POS_RIGHT", "POS_LEFT")
    }
}
