package util

/**
 * Compares dotted versions part by part as numbers ("3.0.10" is newer than "3.0.9"); a missing or
 * non-numeric part counts as 0. Positive when [version] is newer than [other].
 */
fun compareVersions(version: String, other: String): Int {
    val a = version.split(".")
    val b = other.split(".")
    for (i in 0 until maxOf(a.size, b.size)) {
        val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
        val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
        if (x != y) return x.compareTo(y)
    }
    return 0
}
