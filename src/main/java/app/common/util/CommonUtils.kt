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
import com.squareup.kotlinpoet.ClassName
import cy.com.cyta.cytavisiongo.R
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.logging.Logger
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.time.DurationUnit
import okhttp3.Request
import okhttp3.Response
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

abstract class CommonUtils
{
    companion object
    { inline fun newStringBuilder(value: String) : java.lang.StringBuilder? { return androidx.compose.animation.c_2.s(value) }

        // With wrapperAllowed, a primitive type is replaced by the type built from its internal name
        fun resolvePrimitiveType(possiblyPrimitiveType: Any, wrapperAllowed: Boolean): Any {
            var result = possiblyPrimitiveType
            if (wrapperAllowed) {
                result = possiblyPrimitiveType as A9.p_2
                if (result is A9.o_2) {
                    val primitiveType = result.i
                    if (primitiveType != null) {
                        val internalName = O9.b_2.b(primitiveType.f()).d()
                        result = A9.k.d(internalName)
                    }
                }
            }
            return result
        }

        // The message is left-aligned in 22 columns so the entry values line up in the log.
        inline fun logFine(logger: Logger, entry: Ea.a_2, group: Ea.b_2, message: String) { logger.fine("${group.b} ${String.format("%-22s", message)}: ${entry.a}") }

        fun getExtensionDescriptor(owner: F7.K_2): N7.f_2 {
            val type = M7.i.a
            return findExtension(owner.l_2, type) as F7.M_2 as N7.f_2
        }

        fun javaClassToClassName(clazz: Class<*>): ClassName {

            if (clazz.isPrimitive) throw IllegalArgumentException("primitive types cannot be represented as a ClassName")
            if (Void.TYPE == clazz) throw IllegalArgumentException("'void' type cannot be represented as a ClassName")
            if (clazz.isArray) throw IllegalArgumentException("array types cannot be represented as a ClassName")

            val names = ArrayList<String>()

            // Walks outward from the innermost class, collecting simple names and then the
            // package. The list is reversed so the package comes first, so a.b.Outer$Inner becomes
            // [a.b, Outer, Inner].
            var current: Class<*> = clazz
            while (true) {
                names += current.simpleName
                val enclosingClass = current.enclosingClass
                if (enclosingClass == null) {
                    val lastDot = current.name.lastIndexOf('.')
                    if (lastDot != -1) {
                        names += current.name.substring(0, lastDot)
                    }
                    names.reverse()

                    return ClassName(names)
                }
                current = enclosingClass
            }
        }

        fun kClassToClassName(kClass: b9.d_2): ClassName {

            val className = kClass.l() ?: throw IllegalArgumentException("$kClass cannot be represented as a ClassName")

            val names = ArrayList<String>()

            // Leading lower-case segments form the package name
            var index = 0
            // Each lower-case segment advances past its dot. For "com.example.Outer.Inner" this
            // stops at index 12, giving package "com.example" and then the names "Outer" and
            // "Inner". If a lower-case segment has no following dot, indexOf returns -1, index
            // becomes 0, and the method throws.
            while (index < className.length && Character.isLowerCase(className.codePointAt(index))) {
                index = className.indexOf('.', index) + 1
                if (index == 0) {
                    throw IllegalArgumentException("couldn't make a guess for $className")
                }
            }
            // A name that starts upper-case gets an empty package.
            val packageName = if (index != 0) className.substring(0, index - 1) else ""
            names.add(packageName)

            for (part in className.substring(index).split('.')) {
                if (part.isEmpty() || !Character.isUpperCase(part.codePointAt(0))) {
                    throw IllegalArgumentException("couldn't make a guess for $className")
                }
                names.add(part)
            }

            if (names.size < 2) {
                throw IllegalArgumentException("couldn't make a guess for $className")
            }

            return ClassName(names)
        }

        // Nulls sort before every non-null value.
        fun compareNullable(first: Comparable<Any?>?, second: Comparable<Any?>?): Int {
            return when {
                first === second -> 0   // Covers both null
                first == null -> -1
                second == null -> 1
                else -> first.compareTo(second)
            }
        }


        // When one source unit converts to 0 target units, the target is coarser. The value is
        // then divided by the reverse factor so the fraction survives. For example, 1500 ms to
        // seconds gives a factor of 0 and a reverse factor of 1000, so the result is 1.5.
        fun convertDurationDouble(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            val sourceToTarget = targetUnit.a().convert(1L, sourceUnit.a())
            return when {
                sourceToTarget > 0L -> value * sourceToTarget
                else -> value / sourceUnit.a().convert(1L, targetUnit.a())
            }
        }

        fun convertDurationLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.a().convert(value, sourceUnit.a())

        fun hasNoGetter(it: j9.I_2): Boolean
        {
            return it.getter == null
        }

        fun heightMaxDp(first: Dp, second: Dp): Dp {
            // On a tie, first is returned.
            return if (first >= second) first else second
        }

        // With no extra arguments, a is returned.
        fun maxOfInts(a: Int, vararg b: Int): Int {
            var max = a
            b.forEach { max = it.coerceAtLeast(max) }
            return max
        }

        fun fromJsonToMap(data: String?): Map<String, String>
        {
            return Gson().fromJson(data, object : TypeToken<Map<String, String>>() {}.type)
        }

        fun toZonedDateTime (epochMilli: Long?) =
            epochMilli?.let { ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC) }

        // Writes a 1 or 0 presence marker before the data. readParcelable reads this marker back,
        // so the two must stay in step.
        fun writeParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int)
        {
            if (parcelable != null) { parcel.writeInt(1); parcelable.writeToParcel(parcel, flags) }
            else parcel.writeInt(0)
        }

        // A null list is written as -1 and an empty list as 0, so a reader must tell them apart.
        // Each element then carries its own presence marker and is written with flags 0.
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

        fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any?
        {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        fun DialogLayout.resolveDp(dp: Int): Float{
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
        }

        // Entries keep their order, for example "1,x,3" gives [1, -1, 3]. An empty string gives
        // [-1] because split returns one empty part. Entries with spaces, such as " 2", also
        // become -1.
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
                Timber.e("Value $value cant be converted, error: $e")
            }
            return list
        }
        fun splitToList(value: String?): List<String>? {
            if (value == null) return null
            // An empty string gives a list holding one empty string, not an empty list.
            return value.split(",").toList()
        }
        // Rounds half away from zero, and each cutoff sits where rounding would reach 1000 of the
        // smaller unit. So 999_499 ns gives "999 µs" and 999_500 ns gives "1 ms". Negative values
        // subtract the half step because integer division truncates toward zero. The unit strings
        // are all three characters wide, and the result is right-aligned in six columns.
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
            when (response.code) {
                200, 410, 414, 501, 203, 204, 308, 404, 405, 300, 301 -> {
                }
                302, 307 -> {
                    // 302 and 307 pass only if at least one of Expires, max-age, public or private
                    // is present.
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
            // A no-store directive on either the response or the request vetoes caching, even for
            // the listed codes.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }

        // Exactly one extension must match the type. Zero matches or more than one both throw.
        fun findExtension(collection: Collection<*>, type: F7.E_2): H7.a_2 {
            var found: H7.a_2? = null
            for (item in collection) {
                val extension = item as H7.a_2
                if (extension.type == type) {
                    if (found != null) {
                        throw IllegalStateException("Multiple extensions handle the same extension type: $type")
                    }
                    found = extension
                }
            }
            if (found == null) {
                throw IllegalStateException("No extensions handle the extension type: $type")
            }
            return found
        }

        fun listToString(list: List<*>?): String? {
            if (list == null) return null
            return list.joinToString(",")
        }

        // Needs at least two elements, and any further elements are ignored. A shorter list throws
        // IndexOutOfBoundsException.
        fun listToPair(list: ArrayList<*>?): Pair<Any?, Any?>? {
            if (list == null) return null
            return Pair(list[0], list[1])
        }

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
            // The wrapper is remembered per onDismissRequest, so the same lambda is passed across
            // recompositions until the callback changes.
            Dialog(onDismissRequest = remember(onDismissRequest) { { onDismissRequest() } }) {
                Card(modifier = Modifier.padding(horizontal = horizontalPadding), colors = colors) {
                    content()
                    Row {
                        // The dismiss button needs both the flag and a non-null text. Otherwise
                        // only the confirmation button is shown.
                        if (showDismissButton && dismissButtonText != null) {
                            DialogButton(true, dismissButtonText, onDismissRequest)
                        }
                        DialogButton(confirmationEnabled, confirmationButtonText, onConfirmation)
                    }
                }
            }
        }

        fun createAnnotationInstance(annotationClass: Class<*>, values: Map<String, Any>, methods: List<Method>): Any {
            val lazyFromValues = kotlin.a_2.a(I9.e_2(values, 19))
            val lazyFromClass = kotlin.a_2.a(T9.D(annotationClass, values, 10))
            return Proxy.newProxyInstance(
                annotationClass.classLoader,
                arrayOf(annotationClass),
                e9.b_2(annotationClass, values, lazyFromClass, lazyFromValues, methods)
            )
        }

        fun createTypeParameterSubstitution(from: j9.e_2, to: j9.e_2): X9.G_2 {
            from.h().size
            to.h().size
            val fromConstructors = from.h().map { (it as j9.O).m() }
            val toProjections = to.h().map { f4.d_2.p((it as j9.O).g()) }
            // Type parameters are paired by position, and zip drops any surplus on the longer
            // side.
            return X9.G_2(fromConstructors.zip(toProjections).toMap(), 1)
        }

        // Joined with a comma, so a value that itself contains a comma cannot be split back
        // unambiguously.
        fun pairToString(pair: Pair<*, *>?): String? {
            if (pair == null) return null
            return listOf(pair.first, pair.second).joinToString(",")
        }

        // Bit 0 of mask selects the default kind filter
        fun collectDescriptors(scope: Q9.q_2, kindFilter: Q9.f_2?, mask: Int): Collection<*> {
            val filter = if ((mask and 1) != 0) Q9.f_2.m else kindFilter
            return scope.e(filter, Q9.l.b)
        }

        fun erasureOfClassifier(classifier: b9.e_2): b9.d_2 {
            if (classifier is b9.d_2) return classifier
            if (classifier !is b9.v_2) {
                throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
            }
            val typeParameter = classifier as d9.n0_2
            val upperBounds = typeParameter.b.invoke() as List<*>
            // Prefer the first bound that is a class other than an interface or annotation
            var bound: b9.u_2? = null
            for (candidate in upperBounds) {
                val type = candidate as b9.u_2
                val descriptor = (type as d9.m0_2).a.J().d()
                val classDescriptor = descriptor as? j9.e_2
                if (classDescriptor != null &&
                    classDescriptor.kind != ClassKind.INTERFACE &&
                    classDescriptor.kind != ClassKind.ANNOTATION_CLASS
                ) {
                    bound = type
                    break
                }
            }
            // If every bound is an interface or annotation, the first bound is used anyway.
            if (bound == null) {
                bound = upperBounds.firstOrNull() as b9.u_2?
            }
            if (bound != null) {
                return erasureOfType(bound)
            }
            // With no upper bounds at all, the erasure falls back to Any.
            return kotlin.jvm.internal.l.a.b(Any::class.java)
        }

        fun erasureOfType(type: b9.u_2): b9.d_2 {
            val classifier = type.b()
                ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
            return erasureOfClassifier(classifier)
        }
    }

    abstract fun getNames(type: Class<*>): Array<String>

    abstract fun isApplicable(type: Class<*>): Boolean

    abstract fun reset()

    abstract fun compute(value: Long, factor: Double, limit: Long): Long

    abstract fun getMethod(type: Class<*>, field: Field): Method

    abstract fun getConstructor(type: Class<*>): Constructor<*>
}

inline fun  ZonedDateTime?.toEpochMillis (): Long?
{
    return this?.toInstant()?.toEpochMilli()
}
