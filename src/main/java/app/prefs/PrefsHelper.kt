package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.annotations.Annotations
import app.binaries.BinaryClass
import app.binaries.ClassFinder
import app.builtins.BinaryVersion
import app.callables.Callables
import app.components.ComponentDependency
import app.components.ControllerVisibilityListener
import app.components.DispatcherConfig
import app.consent.ConsentIds
import app.descriptors.ContainingDescriptor
import app.factories.ComponentFactory
import app.factories.ComponentFactoryHolder
import app.function.Transformer
import app.initializers.LazyValue
import app.keywords.Keywords
import app.lambdas.ContextTask
import app.metadata.MetadataVersion
import app.names.ClassId
import app.names.QualifiedClassName
import app.sydalor.FragmentAccessibilityBinding
import app.streams.AdInsertionHelper
import app.streams.ColorLambda
import app.streams.EventStore
import app.streams.FileSystemHolder
import filesystem.nio.FsPath
import app.streams.SinkAdapter
import app.streams.SocketCodec
import app.streams.SocketSourceCodec
import app.streams.SocketTimeout
import app.streams.SourceAdapter
import app.text.NameUtils
import app.versions.FsPathHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.landevan.locpush.TypeParameterResolver
import com.lorlerex.player.view.composables.mobile.MobilePlayerControls
import com.lorlerex.player.view.composables.tablet.MultiviewComposableTablet
import com.inmobi.cmp.core.model.Vector
import java.io.DataInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.util.Locale
import kotlin.random.Random
import kotlin.random.nextInt

abstract class PrefsHelper : Transformer {

    companion object {
        @JvmField
        var prefs: SharedPreferences? = null
        @JvmField
        var cachedPrefs: SharedPreferences? = null

        @JvmStatic
        @Throws(Exception::class)
        fun getSharedPrefs(context: Context?): SharedPreferences? {
            // Locking on the SharedPreferences class lets only one caller create cachedPrefs; a
            // null result is retried on the next call.
            return synchronized(SharedPreferences::class.java) {
                if (cachedPrefs == null) {
                    cachedPrefs = Callables.call(ContextTask(context, 6)) as SharedPreferences?
                }
                cachedPrefs
            }
        }

        @Composable
        @JvmStatic
        fun EpgAndMultiviewScreen(uiState: State<*>, tabsList: List<*>, onTabClicked: () -> Unit, onMultiviewButtonClicked: () -> Unit, tuneToChannel: (Int) -> Unit, onCheckedChanged: (Int, Boolean) -> Unit) {
            // A missing "isTablet" entry selects the mobile layout. getPrefs throws during
            // composition if prefs is still null.
            if (getPrefs().getBoolean("isTablet", false)) {
                MultiviewComposableTablet.EpgAndMultiviewTabletScreen(
                    uiState,
                    tabsList,
                    onTabClicked,
                    onMultiviewButtonClicked,
                    onCheckedChanged,
                    tuneToChannel
                )
            } else {
                MobilePlayerControls.EpgAndMultiviewMobileScreen(
                    uiState,
                    tabsList,
                    onTabClicked,
                    onMultiviewButtonClicked,
                    onCheckedChanged,
                    tuneToChannel
                )
            }
        }

        @JvmStatic
        fun getStringPref(prefName: String?, defaultString: String?): String? {
            return getPrefs().getString(prefName, defaultString)
        }

        @JvmStatic
        fun getPrefs(): SharedPreferences {
            // Only prefs is checked here; getSharedPrefs fills cachedPrefs, which this method
            // never reads.
            prefs?.let { return it }
            throw RuntimeException(
                "Prefs class not correctly instantiated. Please call "
                        + "Builder.setContext().build() in the Application class onCreate."
                )
        }

        @JvmStatic
        fun saveString(prefName: String?, value: String?) {
            val editor: SharedPreferences.Editor = getPrefs().edit()
            editor.putString(prefName, value)
            // apply() updates the in-memory map at once and writes to disk asynchronously.
            editor.apply()
        }

        @JvmStatic
        fun saveInt(prefName: String?, value: Int) {
            val editor: SharedPreferences.Editor = getPrefs().edit()
            editor.putInt(prefName, value)
            editor.apply()
        }

        @JvmStatic
        fun saveBoolean(prefName: String?, value: Boolean) {
            val editor: SharedPreferences.Editor = getPrefs().edit()
            editor.putBoolean(prefName, value)
            editor.apply()
        }

        // Also removes the "#LENGTH" entry and the indexed entries of a stored array.
        @JvmStatic
        fun removePref(key: String) {
            val preferences = getPrefs()
            val editor: SharedPreferences.Editor = preferences.edit()
            // A stored length below zero leaves any indexed entries in place, but the plain key is
            // removed in every case.
            if (preferences.contains("$key#LENGTH")) {
                val length = preferences.getInt("$key#LENGTH", -1)
                if (length >= 0) {
                    editor.remove("$key#LENGTH")
                    for (i in 0 until length) {
                        editor.remove("$key[$i]")
                    }
                }
            }
            editor.remove(key)
            editor.apply()
        }

        @JvmStatic
        fun isSockNameFailure(e: AssertionError): Boolean {
            // Both a non-null cause and the "getsockname failed" text are required; a null message
            // counts as no match.
            return (e.cause != null
                    && (e.message?.contains("getsockname failed") ?: false))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun newSocketCodec(socket: Socket): SocketCodec {
            val timeout = SocketTimeout(socket)
            val outputStream = socket.getOutputStream()
            val sink = SocketCodec(outputStream, timeout, 1)
            return SocketCodec(timeout, sink, 0)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun newSocketSource(socket: Socket): SocketSourceCodec {
            val timeout = SocketTimeout(socket)
            val inputStream = socket.getInputStream()
            val peekSource = SocketSourceCodec(inputStream, timeout)
            return SocketSourceCodec(timeout, peekSource)
        }

        @JvmStatic
        fun newBufferedSource(stream: InputStream): SocketSourceCodec {
            return SocketSourceCodec(
                stream,
                AdInsertionHelper()
            )
        }

        @JvmStatic
        fun deleteRecursively(fileOrDirectory: FsPath, fileSystem: FileSystemHolder) {
            val paths: List<FsPath>
            // A missing directory counts as already deleted. Only the children are deleted, never
            // fileOrDirectory itself.
            try {
                paths = fileSystem.list(fileOrDirectory)
            } catch (_: FileNotFoundException) {
                return
            }
            // Deletion continues past failures so as much as possible is removed; only the first
            // IOException is rethrown once every entry has been tried.
            var firstException: IOException? = null
            for (path in paths) {
                try {
                    if (fileSystem.metadata(path).isDirectory) {
                        deleteRecursively(path, fileSystem)
                    }
                    fileSystem.delete(path)
                } catch (e: IOException) {
                    if (firstException == null) {
                        firstException = e
                    }
                }
            }
            if (firstException != null) {
                throw (firstException)
            }
        }

        @JvmStatic
        fun randomFromRange(range: IntRange, random: Random.Default): Int {
            try {
                // An empty range surfaces as NoSuchElementException, the same type collection
                // random() throws.
                return random.nextInt(range)
            } catch (e: IllegalArgumentException) {
                throw (NoSuchElementException(e.message))
            }
        }

        @JvmStatic
        fun toAcceptedFlags(numberOfOptions: Int, vector: Vector): List<Boolean> {
            val flags = BooleanArray(numberOfOptions)
            // Accepted ids are one-based; ids outside 1..numberOfOptions are ignored. With 3
            // options and ids {1, 3, 5} the result is [true, false, true].
            for (index in vector.getAcceptedItems()) {
                if (1 <= index && index <= numberOfOptions) {
                    flags[index - 1] = true
                }
            }
            return flags.asList()
        }

        @JvmStatic
        fun logBoolean(key: String, value: Boolean?) {
            // A null value is stored as "false".
            ConsentIds.save(key, (value ?: false).toString())
        }

        @JvmStatic
        fun wrapSource(s: EventStore): SourceAdapter {
            return SourceAdapter(s)
        }

        @JvmStatic
        fun wrapSink(m: ColorLambda): SinkAdapter {
            return SinkAdapter(m)
        }

        @JvmStatic
        fun buildContextComponent(componentName: String, aFactory: ComponentFactory): DispatcherConfig {
            val builder = DispatcherConfig.builder(FsPathHolder::class.java)
            builder.type = 1
            builder.add(
                ComponentDependency(
                    1,
                    0,
                    Context::class.java
                )
            )
            builder.factory = ComponentFactoryHolder(
                componentName,
                aFactory,
                24
            )
            return builder.build()
        }

        @JvmStatic
        fun buildComponentRegistration(componentName: String, anotherName: String): DispatcherConfig {
            val version = FsPathHolder(componentName, anotherName)
            val builder = DispatcherConfig.builder(FsPathHolder::class.java)
            builder.type = 1
            builder.factory = ControllerVisibilityListener(version, 0)
            return builder.build()
        }

        @JvmStatic
        fun buildCastCategory(applicationId: String?): String {
            // Lowercase hex is accepted because the id is uppercased before the check; an empty id
            // fails the "+" in the pattern.
            requireNotNull(applicationId) { "applicationId cannot be null" }

            val result = StringBuilder(PrefsHelper.CATEGORY_CAST)
            val applicationIdUpper = applicationId.uppercase()
            require(applicationIdUpper.matches(Regex("[A-F0-9]+"))) { "Invalid application ID: $applicationId" }

            result.append('/').append(applicationIdUpper).append('/').append(PrefsHelper.ALLOW_IPV6_SUFFIX)

            return result.toString()
        }

        @JvmStatic
        fun checkArgument(message: String?, expression: Boolean) {
            if (!expression) throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun checkNotNull(arg: Any?) {
            checkNotNullWithMessage(arg, "Argument must not be null")
        }

        @JvmStatic
        fun checkNotNullWithMessage(arg: Any?, message: String?) {
            if (arg == null) throw NullPointerException(message)
        }

        // Bit 4 of openingStyle enables stripping the prefix, bit 8 drops the separator.
        @JvmStatic
        fun fromPrefixedName(name: ClassId, prefix: String, separator: String?, openingStyle: Int): ClassId? {
            val removePrefix = (openingStyle and 4) != 0
            val addPrefix = if ((openingStyle and 8) != 0) null else separator
            if (name.isSpecial) return null
            val identifierName = name.identifier
            if (!identifierName.startsWith(prefix) || identifierName.length == prefix.length) return null
            val c = identifierName[prefix.length]
            if (c in 'a'..'z') return null

            // A non-null separator takes precedence over bit 4, so "getFoo" with separator "set"
            // becomes "setFoo".
            if (addPrefix != null) return ClassId.identifier(addPrefix + identifierName.removePrefix(prefix))

            if (!removePrefix) return name

            var suffix = identifierName.removePrefix(prefix)
            if (suffix.isNotEmpty() && NameUtils.isUpperCaseCharAt(0, suffix)) {
                if (suffix.length != 1 && NameUtils.isUpperCaseCharAt(1, suffix)) {
                    val firstLowercase = suffix.indices.firstOrNull { !NameUtils.isUpperCaseCharAt(it, suffix) }

                    suffix = if (firstLowercase != null) {
                        // The last capital of the leading run starts the next word, so for
                        // "URLConnection" the first lowercase index is 4, end is 3, and only "URL"
                        // is lowercased.
                        val end = firstLowercase - 1
                        NameUtils.toLowerCase(suffix.substring(0, end)) + suffix.substring(end)
                    } else {
                        NameUtils.toLowerCase(suffix)
                    }
                } else {
                    val first = suffix[0]
                    if (first in 'A'..'Z') {
                        suffix = Character.toLowerCase(first).toString() + suffix.substring(1)
                    }
                }
            }

            return if (!ClassId.isValidIdentifier(suffix)) null
            else ClassId.identifier(suffix)
        }

        @JvmStatic
        fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            // An inverted range throws even when the value would fit, so coerceInInt(5, 10, 1)
            // throws.
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")

            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        @JvmStatic
        fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")

            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        @JvmStatic
        fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
            // A NaN value fails both comparisons and is returned as NaN.
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")

            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        @JvmStatic
        fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")

            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        @JvmStatic
        fun <T : Comparable<T>> coerceInFloatRange(value: T, range: ClosedFloatingPointRange<T>): T {
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            return when {
                // The range's own comparison is used so floating-point bounds compare by its
                // rules; the value is returned unchanged unless it lies strictly outside.
                range.lessThanOrEquals(value, range.start) && !range.lessThanOrEquals(range.start, value) -> range.start
                range.lessThanOrEquals(range.endInclusive, value) && !range.lessThanOrEquals(value, range.endInclusive) -> range.endInclusive
                else -> value
            }
        }

        @JvmStatic
        fun coerceInRange(value: Int, range: IntRange): Int {
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")

            if (value < range.first) return range.first
            if (value > range.last) return range.last
            return value
        }

        @JvmStatic
        fun coerceInBoxed(integer: Int?, minimumValue: Int?, maximumValue: Int?): Comparable<Int>? {
            // With only one bound, only that bound is applied. With both bounds null, the value
            // comes back unchanged, including null.
            if (minimumValue != null && maximumValue != null) {
                if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
                if (integer!! < minimumValue) return minimumValue
                if (integer > maximumValue) return maximumValue
            } else if (minimumValue != null && integer!! < minimumValue) {
                return minimumValue
            } else if (maximumValue != null && integer!! > maximumValue) {
                return maximumValue
            }

            return integer
        }

        @JvmStatic
        fun withStep(step: Int, range: IntRange): IntProgression {
            if (step <= 0) throw java.lang.IllegalArgumentException("Step must be positive, was: $step.")

            // withStep(3, 1..10) gives 1, 4, 7, 10.
            return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
        }

        @JvmStatic
        fun reversedProgression(range: IntRange): IntProgression {
            // 1..4 becomes 4, 3, 2, 1.
            return IntProgression.fromClosedRange(range.last, range.first, -range.step)
        }

        @JvmStatic
        fun rangeUntil(start: Int, end: Int): IntRange {
            // end - 1 would overflow to Int.MAX_VALUE, so an end of Int.MIN_VALUE returns the
            // empty range instead. rangeUntil(0, 3) gives 0..2.
            if (end <= Int.MIN_VALUE) return IntRange.EMPTY
            return IntRange(start, end - 1)
        }

        private const val CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST"
        private const val ALLOW_IPV6_SUFFIX = "//ALLOW_IPV6"

        @JvmStatic
        fun rgbToHex(rgb: Int): String {
            val aascii = Color.red(rgb)
            val magenta = Color.green(rgb)
            val yascii = Color.blue(rgb)
            // 0x80FF0000 gives "rgba(255,0,0,0.502)", since 128 / 255 rounds to 0.502. Locale.US
            // keeps '.' as the decimal separator.
            val alpha = Color.alpha(rgb).toDouble() / 255.0
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", aascii, magenta, yascii, alpha)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readIntArray(input: InputStream): BinaryVersion {
            val stream = DataInputStream(input)
            // The first big-endian int is the count, followed by that many ints: 00000002 00000001
            // 00000004 yields BinaryVersion(1, 4). A count of zero or less yields an empty
            // version.
            return BinaryVersion(*(1..stream.readInt()).map { stream.readInt() }.toIntArray())
        }

        // Maps a zero-based index to one of the values 1..3, falling back to 1.
        @JvmStatic
        fun findOrdinal(index: Int): Int {
            // Index 0 gives 1, 1 gives 2, 2 gives 3, and any other index, negative included, gives
            // 1.
            return (1..3).find { value -> value - 1 == index } ?: 1
        }

        @JvmStatic
        fun invokeAll(list: ArrayList<(MaterialDialog) -> Unit>, value: MaterialDialog) { list.forEach { callback -> callback(value) } }

        @JvmStatic
        fun createJavaType(
            o: FragmentAccessibilityBinding,
            h: ContainingDescriptor,
            upperTypeArguments: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2?,
            notNullable: Int
        ): FragmentAccessibilityBinding {
            // Bit 2 of notNullable ignores upperTypeArguments and keeps the parameter resolver of
            // o.
            val typeParameterOwner = if ((notNullable and 2) != 0) null else upperTypeArguments
            // LazyThreadSafetyMode.NONE takes no lock, so concurrent first reads may compute the
            // value more than once.
            val lazyType = lazy(LazyThreadSafetyMode.NONE, LazyValue(o, h, 20))
            return FragmentAccessibilityBinding(o.components, if (typeParameterOwner != null) TypeParameterResolver(o, h, typeParameterOwner, 0) else o.parameterResolver, lazyType)
        }

        @JvmStatic
        fun withAdditionalAnnotations(
            o: FragmentAccessibilityBinding,
            additionalAnnotations: Annotations
        ) = o.takeIf { additionalAnnotations.isEmpty() }
            ?: FragmentAccessibilityBinding(
                o.components,
                o.parameterResolver,
                lazy(LazyThreadSafetyMode.NONE, LazyValue(o, additionalAnnotations, 21))
            )

        @JvmStatic
        fun findBinaryClass(finder: ClassFinder, classId: QualifiedClassName, jvmMetadataVersion: MetadataVersion): BinaryClass? {
            val result = finder.find(classId, jvmMetadataVersion)
            if (result != null) {
                return result.binaryClass as BinaryClass
            }
            return null
        }

        @JvmStatic
        fun escapeIdentifier(suffixPiece: ClassId): String {
            val text = suffixPiece.asString()
            // Keywords, empty text and names with characters other than letters, digits or '_' are
            // wrapped in backticks: "fun" becomes "`fun`", "my-name" becomes "`my-name`".
            val isSimple = text !in Keywords.KEYWORDS && (
                    text.isNotEmpty() &&
                            Character.isJavaIdentifierStart(text.codePointAt(0)) &&
                            text.all { it == '_' || Character.isLetterOrDigit(it) }
                    )
            return if (isSimple) suffixPiece.asString() else "`${suffixPiece.asString()}`"
        }

        @JvmStatic
        fun renderPath(suffixPieces: List<ClassId>): String {
            return buildString {
                suffixPieces.forEach { piece ->
                    if (isNotEmpty()) append(".")
                    append(escapeIdentifier(piece))
                }
            }
        }

        @JvmStatic
        fun isNullableVariant(lower: String, upper: String): Boolean {
            // Stripping every '?' from upper also matches inner marks: "List<String>" against
            // "List<String?>?" is true, as is "() -> Unit" against "(() -> Unit)?".
            return lower == upper.replace("?", "") ||
                    (upper.endsWith("?") && lower + "?" == upper) ||
                    ("(" + lower + ")?" == upper)
        }

        @JvmStatic
        fun mergeRenderedTypes(
            lowerRendered: String,
            lowerPrefix: String,
            upperRendered: String,
            upperPrefix: String,
            foldedPrefix: String
        ): String? {
            if (
                !lowerRendered.startsWith(lowerPrefix) ||
                !upperRendered.startsWith(upperPrefix)
            ) {
                return null
            }

            // Example: "java.util.List<String>" with prefix "java.util." and
            // "kotlin.collections.List<String>" with prefix "kotlin.collections." share the suffix
            // "List<String>", so the result is foldedPrefix + "List<String>". A suffix differing
            // only by "?" gets a trailing "!".
            val leftSuffix = lowerRendered.substring(lowerPrefix.length)
            val rightSuffix = upperRendered.substring(upperPrefix.length)
            val nestedName = foldedPrefix + leftSuffix

            if (leftSuffix == rightSuffix) return nestedName
            if (isNullableVariant(leftSuffix, rightSuffix)) return "$nestedName!"

            return null
        }
    }

}
