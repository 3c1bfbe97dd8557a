package app.photo

/** One photo of the grid: its path under the data dir, its numeric id, and whether it is selected. */
class ItemState(val name: String, val id: Long) {
    @JvmField
    var selected: Boolean = false
}
