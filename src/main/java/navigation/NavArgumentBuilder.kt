/*
 * Collects the parts of a navigation argument and turns them into a NavArgument. When no type is
 * set, build infers one from the default value. Primitives and their arrays map to the matching
 * NavTypes, strings and null map to the string type, and other objects go through
 * resolveObjectType.
 */
package navigation

import android.os.Parcelable
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import java.io.Serializable

class NavArgumentBuilder {
    var isDefaultValuePresent: Boolean = false
    var isNullable: Boolean = false
    var type: NavType<*>? = null
    var value: Any? = null

    fun build(): NavArgument {
        // An explicit type always wins; with no type, value 5L gives LongType and value null gives
        // StringType.
        @Suppress("UNCHECKED_CAST")
        val argType: NavType<Any?> = (type ?: when (val d = value) {
            is Int -> NavType.IntType
            is IntArray -> NavType.IntArrayType
            is Long -> NavType.LongType
            is LongArray -> NavType.LongArrayType
            is Float -> NavType.FloatType
            is FloatArray -> NavType.FloatArrayType
            is Boolean -> NavType.BoolType
            is BooleanArray -> NavType.BoolArrayType
            is String, null -> NavType.StringType
            is Array<*> -> if (d.isArrayOf<String>()) NavType.StringArrayType else resolveObjectType(d)
            else -> resolveObjectType(d!!)
        }) as NavType<Any?>
        // The default is attached only when isDefaultValuePresent is true, so a null value counts
        // as a default only when that flag is set.
        return NavArgument.Builder().setType(argType).setIsNullable(isNullable)
            .apply { if (isDefaultValuePresent) setDefaultValue(value) }
            .build()
    }

    /**
     * Arrays are checked for a Parcelable component type before Serializable, so a class
     * implementing both gives ParcelableArrayType. Single objects are checked as Parcelable, then
     * Enum, then Serializable, which keeps enums, themselves Serializable, on EnumType. Anything
     * else throws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun resolveObjectType(d: Any): NavType<*> =
        if (d.javaClass.isArray && Parcelable::class.java.isAssignableFrom(d.javaClass.componentType!!)) {
            NavType.ParcelableArrayType(d.javaClass.componentType as Class<Parcelable>)
        } else if (d.javaClass.isArray && Serializable::class.java.isAssignableFrom(d.javaClass.componentType!!)) {
            NavType.SerializableArrayType(d.javaClass.componentType as Class<Serializable>)
        } else when (d) {
            is Parcelable -> NavType.ParcelableType(d.javaClass)
            is Enum<*> -> NavType.EnumType(d.javaClass)
            is Serializable -> NavType.SerializableType(d.javaClass)
            else -> throw IllegalArgumentException(
                "Object of type ${d.javaClass.name} is not supported for navigation arguments.",
            )
        }
}
