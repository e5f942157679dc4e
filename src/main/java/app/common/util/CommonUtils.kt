/*
 * Static helpers shared across the app: duration and unit conversion, Room type converters that
 * store times as epoch milliseconds and lists or pairs as comma-joined strings, Parcel writers and
 * a reader for nullable values, an OkHttp cacheability check, and Compose dialog pieces.
 * GenericDialog shows caller content above a row built from DialogButton calls. The Parcel writers
 * put an int marker before each value, and readParcelable consumes that marker, so reads must
 * follow the same order as writes. The abstract members are left for subclasses, and none of the
 * companion helpers call them.
 */
package app.common.util

import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.prefs.PrefsHelper
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cy.com.cyta.cytavisiongo.R
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import androidx.room.TypeConverter
import okhttp3.Request
import okhttp3.Response
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

abstract class CommonUtils
{
    companion object
    { @JvmStatic fun newStringBuilder(value: String) : java.lang.StringBuilder? { return java.lang.StringBuilder(value) }

        // Nulls sort before any value. The identity check returns 0 for two nulls or the same
        // object without calling compareTo.
        fun compareNullable(first: Comparable<Any?>?, second: Comparable<Any?>?): Int {
            return when {
                first === second -> 0   // Covers both null
                first == null -> -1
                second == null -> 1
                else -> first.compareTo(second)
            }
        }


        // sourceToTarget is how many target units fit in one source unit. TimeUnit.convert
        // truncates, so it is 0 when the source is finer than the target, and the code then
        // divides instead. For example, 1500 ms to seconds gives 0, so the result is 1500 / 1000 =
        // 1.5.
        fun convertDurationDouble(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            val sourceToTarget = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
            return when {
                sourceToTarget > 0L -> value * sourceToTarget
                else -> value / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
            }
        }

        // Truncates toward zero, so 1500 ms becomes 1 s. TimeUnit.convert saturates at
        // Long.MAX_VALUE or Long.MIN_VALUE on overflow.
        fun convertDurationLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

        fun heightMaxDp(first: Dp, second: Dp): Dp {
            return if (first >= second) first else second
        }

        // If no varargs are given, the result is a.
        fun maxOfInts(a: Int, vararg b: Int): Int {
            var max = a
            b.forEach { max = it.coerceAtLeast(max) }
            return max
        }

        @JvmStatic
        fun fromJsonToMap(data: String?): Map<String, String>?
        {
            // The anonymous TypeToken keeps the generic type, so Gson builds a Map<String,
            // String>. A null input gives null.
            return Gson().fromJson(data, object : TypeToken<Map<String, String>>() {}.type)
        }

        // Reads the stored milliseconds as an instant in UTC. A null input stays null.
        @TypeConverter @JvmStatic
        fun toZonedDateTime (epochMilli: Long?) =
            epochMilli?.let { ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC) }

        // Stored form of a time: epoch milliseconds, the reverse of toZonedDateTime.
        @TypeConverter @JvmStatic
        fun fromZonedDateTime(date: ZonedDateTime?): Long? = date.toEpochMillis()

        // Writes 1 followed by the object's own data, or 0 alone for null.
        fun writeParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int)
        {
            if (parcelable != null) { parcel.writeInt(1); parcelable.writeToParcel(parcel, flags) }
            else parcel.writeInt(0)
        }

        // Writes -1 for a null list. Otherwise it writes the count, then each element with its own
        // 1/0 marker and flags 0.
        fun writeParcelableList(parcel: Parcel, list: List<Parcelable>?) {
            if (list == null) {
                parcel.writeInt(-1)
                return
            }
            val N = list.size
            parcel.writeInt(N)
            for (i in 0..<N)
                writeParcelable(parcel, list[i], 0)
        }

        // Any nonzero marker makes the creator read the following data, so calls must line up
        // exactly with the writeParcelable calls.
        fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any?
        {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        // Converts dp to pixels using this layout's display metrics. For example, 8 dp at density
        // 2.0 gives 16f.
        fun DialogLayout.resolveDp(dp: Int): Float{
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
        }

        // Each entry that does not parse becomes -1 rather than failing the whole list, so "1,x,3"
        // gives [1, -1, 3]. Any other error is logged and the result is null.
        @TypeConverter @JvmStatic
        fun parseIntList(value: String?): ArrayList<Int>? {
            if (value == null) return null
            var list: ArrayList<Int>? = null
            try {
                val parts = value.split(",")
                val numbers = ArrayList<Int>(parts.size)
                for (part in parts) {
                    // Entries that are not numbers become -1
                    val number = try {
                        part.toInt()
                    } catch (e: Exception) {
                        -1
                    }
                    numbers.add(number)
                }
                list = numbers
            } catch (e: Exception) {
                logging.AppLogger.warn("Value $value cant be converted, error: $e")
            }
            return list
        }
        @TypeConverter @JvmStatic
        fun splitToList(value: String?): List<String>? {
            if (value == null) return null
            return value.split(",").toList()
        }
        // Rounds half away from zero to whole µs, ms or s, padded to width 6. The 999_500 limits
        // send values that would round to 1000 up to the next unit. For example, 1_234_567 ns
        // gives (1_234_567 + 500_000) / 1_000_000 = 1, which becomes "  1 ms". Negative values
        // subtract the half step because integer division truncates toward zero.
        fun formatDuration(ns: Long): String {
            return when {
                ns <= -999_500_000 -> (ns - 500_000_000) / 1_000_000_000 to " s "
                ns <= -999_500 -> (ns - 500_000) / 1_000_000 to " ms"
                ns <= 0 -> (ns - 500) / 1_000 to " µs"

                ns < 999_500 -> (ns + 500) / 1_000 to " µs"
                ns < 999_500_000 -> (ns + 500_000) / 1_000_000 to " ms"
                else -> (ns + 500_000_000) / 1_000_000_000 to " s "
            }.let { (time, unit) -> "$time$unit" }.let { String.format("%6s", it) }
        }

        // Only these status codes may be cached; 302 and 307 need explicit cache headers
        fun isCacheable(response: Response, request: Request): Boolean {
            // The listed codes go straight on to the no-store check. 302 and 307 also need
            // Expires, max-age, public or private. Any other code is never cached.
            when (response.code) {
                200, 410, 414, 501, 203, 204, 308, 404, 405, 300, 301 -> {
                }
                302, 307 -> {
                    if (response.header("Expires") == null &&
                        response.cacheControl.maxAgeSeconds == -1 &&
                        !response.cacheControl.isPublic &&
                        !response.cacheControl.isPrivate
                    ) {
                        return false
                    }
                }
                else -> return false
            }
            // no-store on either the response or the request forbids caching.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }

        @TypeConverter @JvmStatic
        fun listToString(list: List<*>?): String? {
            if (list == null) return null
            return list.joinToString(",")
        }

        @JvmStatic
        fun <T> listToPair(list: ArrayList<T>?): Pair<T, T>? {
            if (list == null) return null
            return Pair(list[0], list[1])
        }

        // The default colors give a transparent button with accent-colored text, and secondary
        // colors when disabled.
        @Composable
        fun DialogButton(
            enabled: Boolean,
            text: String,
            onClick: () -> Unit,
            colors: ButtonColors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.transparent),
                contentColor = colorResource(R.color.colorAccent),
                disabledContainerColor = colorResource(R.color.colorSecondary),
                disabledContentColor = colorResource(R.color.textColorSecondary)
            )
        ) {
            TextButton(onClick = onClick, enabled = enabled, colors = colors) {
                Text(text)
            }
        }

        @Composable
        fun GenericDialog(
            confirmationEnabled: Boolean,
            showDismissButton: Boolean = true,
            confirmationButtonText: String,
            dismissButtonText: String?,
            colors: CardColors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.colorSecondary),
                contentColor = colorResource(com.landevan.locpush.R.color.white)
            ),
            onDismissRequest: () -> Unit,
            onConfirmation: () -> Unit,
            content: @Composable () -> Unit
        ) {
            // Tablets get wider side margins
            val horizontalPadding = (if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 70 else 50).dp
            // remember keyed on onDismissRequest keeps the same wrapper lambda across
            // recompositions until the callback changes.
            Dialog(onDismissRequest = remember(onDismissRequest) { { onDismissRequest() } }) {
                // The horizontal padding sits outside the card, so on tablets the dialog is
                // narrower.
                Card(modifier = Modifier.padding(horizontal = horizontalPadding), colors = colors) {
                    content()
                    Row {
                        // The dismiss button needs both the flag and a text, and it is always
                        // enabled.
                        if (showDismissButton && dismissButtonText != null) {
                            DialogButton(true, dismissButtonText, onDismissRequest)
                        }
                        // Coming last in the Row, confirmation sits after dismiss.
                        DialogButton(confirmationEnabled, confirmationButtonText, onConfirmation)
                    }
                }
            }
        }

        @TypeConverter @JvmStatic
        fun pairToString(pair: Pair<*, *>?): String? {
            if (pair == null) return null
            return listOf(pair.first, pair.second).joinToString(",")
        }

    }

    abstract fun getNames(type: Class<*>): Array<String>

    abstract fun isApplicable(type: Class<*>): Boolean

    abstract fun reset()

    abstract fun compute(value: Long, factor: Double, limit: Long): Long

    abstract fun getMethod(type: Class<*>, field: Field): Method

    abstract fun getConstructor(type: Class<*>): Constructor<*>
}

/**
 * A null receiver gives null. fromZonedDateTime relies on this to store a missing time as null.
 */
inline fun  ZonedDateTime?.toEpochMillis (): Long?
{
    return this?.toInstant()?.toEpochMilli()
}
