package palette

/** The nine gradient colour pairs (top, bottom) of the time's colour setting, COLOR_0 to COLOR_8. */
object ColorTable {
    @JvmField
    val colors = arrayOf(
        Pair("#FFFFFF", "#B0BEC5"),
        Pair("#FFF59D", "#FF8F00"),
        Pair("#FFCCBC", "#E64A19"),
        Pair("#F8BBD0", "#C2185B"),
        Pair("#E1BEE7", "#7B1FA2"),
        Pair("#BBDEFB", "#1976D2"),
        Pair("#B2EBF2", "#0097A7"),
        Pair("#C8E6C9", "#388E3C"),
        Pair("#FFE082", "#5D4037")
    )
}
