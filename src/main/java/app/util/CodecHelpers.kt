/*
 * Holds stateless helpers next to an abstract stream source. They cover view visibility and dialog
 * title text, array and byte range checks, serializer lookup and construction for collection, map,
 * pair, triple and array types, "1"/"0" boolean and bit-vector strings, bitmap size estimates,
 * tagged logging and an undispatched coroutine start. The companion functions share no state and
 * can be called in any order. Instances provide subscribeActual and are driven through subscribe;
 * withScheduler and blockingGet both build on this source.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import builtins.BuiltinSerializers
import builtins.CollectionTypeSerializer
import builtins.KeyValueSerializer
import builtins.MapTypeSerializer
import builtins.SerializerLookup
import builtins.TripleTypeSerializer
import checks.Preconditions
import com.afollestad.materialdialogs.MaterialDialog
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.details.view.composables.tablet.antenna.DetailsScreenTabletAntenna
import com.iab.gpp.encoder.error.DecodingException
import com.iab.gpp.encoder.error.EncodingException
import com.inmobi.cmp.core.model.Vector
import consent.VectorCodec
import cy.com.cyta.cytavisiongo.R
import descriptors.ClassDeclaration
import descriptors.Descriptor
import java.io.IOException
import jobs.CoroutineJob
import kotlin.collections.j_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.A_2
import kotlinx.coroutines.CompletedExceptionally
import lazyvals.SoftLazyValue
import modules.SerializerModule
import names.QualifiedName
import platform.PlatformHelpers
import reflection.BuiltInClasses
import rules.DescriptorRules
import runtime.RuntimeHelpers
import serialization.Serializer
import shared.SharedFunctions
import source.StreamSource
import stream.StreamObserver
import stream.StreamScheduler
import text.StringHelpers

/**
 * Subclasses supply subscribeActual; callers reach it only through subscribe, blockingGet or the
 * source returned by withScheduler.
 */
abstract class CodecHelpers : StreamSource {

    companion object {
        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            // False uses GONE, so the view also gives up its layout space rather than only
            // becoming invisible.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun containsIgnoreCase(str: String, searchStr: List<String>): Boolean {
            // Only str is uppercased and then matched exactly, so a list entry can match only if
            // it is stored in upper case.
            return str.uppercase() in searchStr
        }

        @JvmStatic
        fun checkOffsetCount(size: Long, offset: Long, byteCount: Long) {
            // The bitwise OR of two longs is negative exactly when either one is negative, so one
            // comparison rejects a negative offset or count. For example, size=10, offset=4,
            // byteCount=7 fails because only 6 bytes remain after the offset.
            if (offset or byteCount < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun arrayRegionToString(arr: Array<Any?>, offset: Int, length: Int, collection: j_2?): String {
            // The initial capacity allows about three characters per element plus the two
            // brackets; the builder grows if elements print longer.
            val sb = StringBuilder(length * 3 + 2)
            sb.append('[')
            for (i in 0 until length) {
                if (i > 0) {
                    sb.append(", ")
                }
                val t: Any? = arr[offset + i]
                // The reference check prints a placeholder when the array holds its owning
                // collection, so that collection is never printed inside itself.
                if (t === collection) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(t)
                }
            }
            sb.append(']')
            return sb.toString()
        }

        @JvmStatic
        fun arrayRegionEquals(arr: Array<Any?>, index: Int, length: Int, other: List<*>): Boolean {
            // A size mismatch returns false before arr is read; otherwise index + length must lie
            // within arr.
            if (length != other.size) {
                return false
            }
            for (i in 0 until length) {
                if (arr[index + i] != other[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun clearRange(index: Int, length: Int, arr: Array<Any?>) {
            // length acts as an exclusive end index, not a count: clearRange(2, 5, arr) nulls
            // slots 2, 3 and 4, and index >= length changes nothing.
            for (i in index until length) {
                arr[i] = null
            }
        }

        @JvmStatic
        fun isInBuiltInSet(declaration: ClassDeclaration?): Boolean {
            // Only declarations that DescriptorRules.isEligible accepts are looked up; any other
            // declaration gives false.
            if (DescriptorRules.isEligible(declaration)) {
                val names = BuiltInClasses.names
                val fqName: QualifiedName? =
                    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.f(declaration)
                // A null qualified name makes this a search for a null key in the names.
                if ((names as Iterable<Any?>).contains(fqName?.toLookupKey())) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // A transform takes priority over every other branch, and it also receives null
            // elements.
            if (transform != null) {
                builder.append(transform(element))
            } else if (element == null || element is CharSequence) {
                // StringBuilder appends a null CharSequence as the four characters "null".
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                builder.append(element)
            } else {
                builder.append(element.toString())
            }
        }

        @JvmStatic
        fun purposeTypeName(type: Int): String = when (type) {
            // Codes outside 1 to 10, such as 0 or 11, return the string "null", not a null
            // reference.
            3 -> "PURPOSES"
            4 -> "LEGITIMATE_PURPOSES"
            6 -> "SPECIAL_PURPOSES"
            2 -> "NON_IAB"
            8 -> "VENDORS"
            5 -> "LEGITIMATE_VENDORS"
            7 -> "SPECIAL_FEATURES"
            1 -> "FEATURE"
            9 -> "STACKS"
            10 -> "GOOGLE"
            else -> "null"
        }

        @JvmStatic
        fun requireSerializer(type: KClass<*>): Serializer<*> {
            // The lookup order comes from findSerializer; a type with no serializer goes to
            // serializerNotRegistered.
            return findSerializer(type) ?: SerializerLookup.serializerNotRegistered(type)
        }

        @JvmStatic
        fun findSerializer(type: KClass<*>): Serializer<*>? {
            // A compiled serializer for the class wins; the built-in map is consulted only when
            // none is found.
            val serializer: Serializer<*>? = SerializerLookup.compiledSerializer(type)
            return serializer ?: BuiltinSerializers.byClass[type] as Serializer<*>?
        }

        @JvmStatic
        fun serializersForTypes(
            module: SerializerModule,
            typeArguments: List<KType>,
            failOnMissing: Boolean
        ): ArrayList<Serializer<*>>? {
            // Results keep the order of typeArguments. In this mode each missing serializer goes
            // to serializerNotRegistered with the argument's class.
            if (failOnMissing) {
                val result = ArrayList<Serializer<*>>(typeArguments.size)
                for (argument in typeArguments) {
                    val serializer: Serializer<*> = SharedFunctions.serializerForType(module, argument, true)
                        ?: SerializerLookup.serializerNotRegistered(SerializerLookup.classOf(argument))
                    result.add(serializer)
                }
                return result
            }
            val result = ArrayList<Serializer<*>>(typeArguments.size)
            for (argument in typeArguments) {
                val serializer: Serializer<*> = SharedFunctions.serializerForType(module, argument, false)
                    ?: return null
                result.add(serializer)
            }

            return result
        }

        @JvmStatic
        fun createSerializerFor(
            type: KClass<*>,
            typeArgSerializers: ArrayList<Serializer<*>>,
            elementClassProvider: (() -> Any?)?
        ): Serializer<*>? {
            // Collection and set kinds need one element serializer, map kinds and entries/pairs
            // need two, and Triple needs three. The trailing integer selects a variant inside the
            // chosen serializer.
            val serial: Serializer<*>? = when (type) {
                Collection::class, List::class, MutableList::class, ArrayList::class ->
                    CollectionTypeSerializer(typeArgSerializers[0], 0)
                HashSet::class -> CollectionTypeSerializer(typeArgSerializers[0], 1)
                Set::class, MutableSet::class, LinkedHashSet::class ->
                    CollectionTypeSerializer(typeArgSerializers[0], 2)
                HashMap::class -> MapTypeSerializer(typeArgSerializers[0], typeArgSerializers[1], 0)
                Map::class, MutableMap::class, LinkedHashMap::class ->
                    MapTypeSerializer(typeArgSerializers[0], typeArgSerializers[1], 1)
                Map.Entry::class -> KeyValueSerializer(typeArgSerializers[0], typeArgSerializers[1], 0)
                Pair::class -> KeyValueSerializer(typeArgSerializers[0], typeArgSerializers[1], 1)
                Triple::class -> TripleTypeSerializer(typeArgSerializers[0], typeArgSerializers[1], typeArgSerializers[2])
                else -> if (PlatformHelpers.javaClassOf(type).isArray) {
                    // For array types elementClassProvider must be non-null, because the !! fails
                    // otherwise; its result is used as the element class.
                    RuntimeHelpers.arraySerializer(elementClassProvider!!() as KClass<Any>, typeArgSerializers[0])
                } else {
                    null
                }
            }
            // Types matched by no branch, including non-array classes, go to constructSerializer
            // with every type-argument serializer.
            return serial ?: SerializerLookup.constructSerializer(type, *typeArgSerializers.toTypedArray())
        }

        @JvmStatic
        fun hasRequestBody(method: String) = !(method == "GET" || method == "HEAD")

        @JvmStatic
        @Composable
        fun DetailsScreenTablet(
            uiState: State<*>,
            items: ArrayList<*>?,
            onItemClicked: ((Any?) -> Unit)?,
            onItemFocused: ((Any?) -> Unit)?,
            onActionClicked: ((Any?, Any?) -> Unit)?,
            onPlayClicked: ((Any?) -> Unit)?,
            onShareClicked: ((Any?) -> Unit)?,
            onSubscribeOrUpgradeClicked: (Any?, Any?) -> Unit,
            onEpisodeDownloadClicked: (Any?) -> Unit,
            onDownloadSeasonClicked: () -> Unit
        ) {
            // The brand check runs first. When neither check passes, nothing is composed.
            if (isHuaweiBrand()) {
                // The shared content receives only the first six parameters; the share, subscribe
                // and download callbacks are not passed on.
                SharedFunctions.DetailsScreenTabletContent(
                    uiState,
                    items,
                    onItemClicked,
                    onItemFocused,
                    onActionClicked,
                    onPlayClicked
                )
            } else if (isHuaweiManufacturer()) {
                DetailsScreenTabletAntenna(
                    uiState,
                    items,
                    onItemClicked,
                    onItemFocused,
                    onActionClicked,
                    onPlayClicked,
                    onShareClicked,
                    onSubscribeOrUpgradeClicked,
                    onEpisodeDownloadClicked,
                    onDownloadSeasonClicked
                )
            }
        }

        @JvmStatic
        fun toHexString(value: Byte): String {
            val digits = okio.internal.b_2.a
            // The byte is sign-extended to Int, so the masks pick its two nibbles: 0x3A gives
            // indices 3 and 10, and -1 gives 15 and 15.
            val result = charArrayOf(digits[value.toInt() shr 4 and 0xf], digits[value.toInt() and 0xf])
            return String(result)
        }

        @JvmStatic
        fun rangeEquals(
            a: ByteArray,
            aOffset: Int,
            bOffset: Int,
            b: ByteArray,
            byteCount: Int
        ): Boolean {
            // No bounds are checked, so both offset + byteCount ranges must fit inside their
            // arrays.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) return false
            }
            return true
        }

        @JvmStatic
        fun vectorToString(vector: Vector): String {
            // The callback receives the Ref, so it can replace the string that is returned after
            // forEach finishes.
            val bitField = Ref.ObjectRef<String>()
            // The bit string starts as maxId '0' characters, one per position.
            bitField.element = StringHelpers.repeat(vector.maxId, "0")
            vector.forEach(VectorCodec.BitFlipper(bitField))
            return bitField.element
        }

        @JvmStatic
        fun startUndispatchedOrReturn(
            coroutine: CoroutineJob,
            receiver: CoroutineJob,
            block: suspend CoroutineJob.() -> Any?
        ): Any? {
            // The block runs at once in the caller's thread with no dispatcher, and anything it
            // throws becomes an exceptional completion value.
            val result: Any? = try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: Throwable) {
                CompletedExceptionally(e, false)
            }
            // A block that suspended will finish later through coroutine, so the caller just sees
            // the suspension marker.
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            // makeCompletingOnce settles the coroutine's state with the direct result. When it
            // returns A_2.e, the caller is also told the call suspended.
            val state = coroutine.makeCompletingOnce(result)
            if (state === A_2.e) return COROUTINE_SUSPENDED
            // A failed completion is rethrown here rather than returned as a value.
            if (state is CompletedExceptionally) throw state.cause
            return A_2.J(state)
        }

        @JvmStatic
        fun logDebug(tag: String, format: String, arg: Any?) {
            val fullTag = tagFor(tag)
            // Checking isLoggable first means String.format runs only when debug output for this
            // tag is enabled.
            if (Log.isLoggable(fullTag, Log.DEBUG)) {
                Log.d(fullTag, String.format(format, arg))
            }
        }

        @JvmStatic
        @Throws(DecodingException::class)
        fun decodeBoolean(value: String): Boolean {
            if (value == "1") return true
            // Only "1" and "0" are accepted; any other text, including an empty string, throws.
            if (value != "0") throw DecodingException("Undecodable Boolean '$value'")
            return false
        }

        @JvmStatic
        fun logError(tag: String, message: String, e: Exception?) {
            val fullTag = tagFor(tag)
            if (Log.isLoggable(fullTag, Log.ERROR)) {
                Log.e(fullTag, message, e)
            }
        }

        @JvmStatic
        @Throws(EncodingException::class)
        fun encodeBoolean(value: Boolean?): String {
            if (value == true) return "1"
            // Only null reaches this check, since true already returned and false falls through to
            // "0".
            if (value == null) throw EncodingException("Unencodable Boolean '$value'")
            return "0"
        }

        @JvmStatic
        fun allocationByteCount(bitmap: Bitmap): Int {
            // A recycled bitmap has no valid pixel storage, so asking for its size fails fast.
            if (bitmap.isRecycled) {
                throw IllegalStateException(
                    "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
                )
            }
            return try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                // If allocationByteCount throws, the size is estimated from the dimensions: a 100
                // x 50 RGB_565 bitmap gives 5000 pixels x 2 = 10000 bytes.
                val width = bitmap.width
                val pixels = bitmap.height * width
                val config = bitmap.config
                // Bytes per pixel for the bitmap's config
                pixels * when {
                    config == Bitmap.Config.ALPHA_8 -> 1
                    config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
                    // RGBA_F16 exists only from API 26. Below that level, and for a null or other
                    // config, 4 bytes per pixel are used.
                    Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
            }
        }

        @JvmStatic
        fun tagFor(tag: String): String {
            // Tags are cut to 23 characters below API 26
            if (Build.VERSION.SDK_INT < 26) {
                // The prefix takes 9 characters, so tag names of up to 14 characters stay whole; a
                // 20-character tag is cut to its first 14.
                val fullTag = "TRuntime." + tag
                return if (fullTag.length > 23) fullTag.substring(0, 23) else fullTag
            }
            return "TRuntime." + tag
        }

        @JvmStatic
        fun isHardware(config: Bitmap.Config?): Boolean {
            // Bitmap.Config.HARDWARE exists only from API 26, so the version check comes first.
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }

        @JvmStatic
        fun lazySoft(initialValue: Descriptor?, initializer: (() -> Any?)?): SoftLazyValue {
            // A null initializer is rejected with IllegalArgumentException before any lazy value
            // is built.
            if (initializer == null) {
                throw IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null")
            }
            return SoftLazyValue(initialValue, initializer)
        }

        // Bits in defaultsMask mark parameters that fall back to their defaults
        @JvmStatic
        fun populateText(
            dialog: MaterialDialog,
            textView: TextView,
            @StringRes textRes: Int?,
            @StringRes fallbackRes: Int,
            typeface: Typeface?,
            defaultsMask: Int
        ) {
            // Bit 8 drops fallbackRes, so only textRes can supply text.
            val fallback = if (defaultsMask and 8 != 0) 0 else fallbackRes
            // Bit 0x20 leaves colorAttr null, which makes setTextColorFromTheme skip recoloring.
            val colorAttr: Int? = if (defaultsMask and 0x20 != 0) null else R.attr.md_color_title
            // Returns null when neither id is set, which hides the title below.
            val text = ViewHelpers.getTextOrNull(dialog, textRes, fallback, 8)
            if (text != null) {
                (textView.parent as View).visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                textView.text = text
                if (typeface != null) {
                    textView.typeface = typeface
                }
                // Runs after the text is set, so a resolved theme color replaces any earlier text
                // color.
                ViewHelpers.setTextColorFromTheme(textView, dialog.l, colorAttr)
                return
            }
            textView.visibility = View.GONE
        }
    }

    override fun subscribe(observer: StreamObserver) {
        // Reactive subscribe contracts allow only NullPointerException to escape, so every other
        // failure is reshaped before leaving.
        try {
            subscribeActual(observer)
        } catch (e: NullPointerException) {
            // NullPointerException is passed through unchanged rather than wrapped again.
            throw e
        } catch (e: Throwable) {
            // throwIfFatal runs before the error is reported; the failure is then wrapped in a
            // NullPointerException carrying it as the cause.
            RuntimeHelpers.throwIfFatal(e)
            PlatformHelpers.onError(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
    }

    fun withScheduler(scheduler: StreamScheduler): io.reactivex.internal.operators.observable.d_2 {
        // A null scheduler fails here, before the wrapping operator is created.
        Preconditions.requireNonNull(scheduler, "scheduler is null")
        return io.reactivex.internal.operators.observable.d_2(this, scheduler)
    }

    fun blockingGet(): Any {
        val observer = io.reactivex.internal.observers.a_2(1)
        try {
            // subscribe is called inside its own try, so failures raised during subscription reach
            // the caller as NullPointerException.
            subscribe(io.reactivex.internal.operators.observable.b_2(observer))
        } catch (e: NullPointerException) {
            throw e
        } catch (t: Throwable) {
            RuntimeHelpers.throwIfFatal(t)
            val npe = NullPointerException("subscribeActual failed")
            npe.initCause(t)
            throw npe
        }
        // A null result from observer.a() becomes NoSuchElementException instead of a null return.
        return observer.a() ?: throw NoSuchElementException()
    }

    /**
     * Called only from subscribe, which handles anything it throws.
     */
    abstract fun subscribeActual(observer: StreamObserver)
}
