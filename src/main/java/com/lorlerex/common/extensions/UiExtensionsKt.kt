/*
 * Helpers for views and screens: view margins and fades, text-field errors and focus, Coil image
 * loading, building a playable's info line, and formatting of dates, prices and file sizes. Most
 * image helpers pass through loadPosterCrop, which builds one Coil request with a placeholder, an
 * error image and optional rounded corners. The date formatters convert to the device's default
 * zone in formatWithFormatter before formatting, so their output follows the device zone and not
 * the value's own zone. setAppLanguage and restartWithFlavorTheme write PrefsHelper keys before
 * the activity is recreated, so the new instance can read them.
 */
@file:JvmName("UiExtensionsKt")

package com.lorlerex.common.extensions

import coil.Coil
import coil.request.ImageRequest
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.data.models.ui.SubscriptionLevelUI
import com.google.android.material.textfield.TextInputLayout
import cy.com.cyta.cytavisiongo.R
import app.crash.TimeFormatter
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation
import app.prefs.PrefsHelper
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.core.view.isVisible
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/** Formats milliseconds as hh:mm:ss */
fun formatDurationHms(millis: Long): String {
    // Integer division drops leftover milliseconds, and hours are never wrapped at 24. For
    // example, 3723000 ms is 3723 s, which gives "01:02:03", and 90000000 ms gives "25:00:00".
    val totalSeconds = millis / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds / 60 % 60
    val seconds = totalSeconds % 60
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * Uses the system display density and truncates the result. For example, 10 dp at density 2.75 is
 * 27.5, which becomes 27 px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.setMarginsDp(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // A null argument keeps the margin that is already set, and that margin is in px. The cast
    // throws if the parent's layout params do not support margins.
    val lp = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(
            left?.dpToPx() ?: leftMargin,
            top?.dpToPx() ?: topMargin,
            right?.dpToPx() ?: rightMargin,
            bottom?.dpToPx() ?: bottomMargin
        )
    }

    // Assigning layoutParams again makes the view pick up the changed margins.
    layoutParams = lp
}

/** Αλλάζει μόνο το top margin */
fun View.setTopMargin(topDp: Int) {
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    // topDp is passed to setMargins unchanged, so the other three margins keep their current px
    // values.
    lp.setMargins(lp.leftMargin, topDp, lp.rightMargin, lp.bottomMargin)
    layoutParams = lp
}

/**
 * Half alpha shows a disabled view as dimmed. Full alpha shows it as enabled.
 */
fun View.setEnabledDimmed(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}

fun TextView.setRatingText(rating: String?) {
    text = rating
    // mutate() gives this view its own copy of the background, so recoloring it does not recolor
    // other views that share the drawable. A rating that is null or not listed below keeps the
    // current color.
    val bg = background.mutate() as? GradientDrawable

    when (rating) {
        "12" -> bg?.setColor(ContextCompat.getColorStateList(context, R.color.rating12Color))
        "15" -> bg?.setColor(ContextCompat.getColorStateList(context, R.color.rating15Color))
        "18", "A" -> bg?.setColor(ContextCompat.getColorStateList(context, R.color.rating18Color))
        "K" -> bg?.setColor(ContextCompat.getColorStateList(context, R.color.ratingKColor))
    }
}

fun View.animateVisibility(isVisible: Boolean, duration: Long? = null) {
    // Showing makes the view VISIBLE before the fade-in starts, with a default of 500 ms when no
    // duration is given.
    if (isVisible) {
        visibility = View.VISIBLE
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = duration ?: 500 // Set animation duration
        this.startAnimation(fadeIn)
    } else {
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.duration = duration ?: 500 // Set animation duration
        this.startAnimation(fadeOut)
        visibility = View.GONE
    }
}

/**
 * The error is set on the inner EditText, and focus moves to it. The end icon is then removed.
 */
fun TextInputLayout.setFieldError(errorMsg: String?) {
    editText?.setError(errorMsg, null)
    editText?.requestFocus()
    this.endIconMode = TextInputLayout.END_ICON_NONE
}

fun ImageView.loadChannelImage(
    url: String?,
    showPlaceholder: Boolean = true,
    crossfade: Boolean
) {
    // The channel placeholder is also used as the error and fallback image, so a failed or null
    // URL still shows it. The loading placeholder appears only when showPlaceholder is true.
    loadPosterCrop(
        url = url,
        placeholderRes = if (showPlaceholder) R.drawable.ic_placeholder_channel else null,
        errorRes = R.drawable.ic_placeholder_channel,
        crossfade = crossfade
    )
}

fun ImageView.loadPortraitImage(
    url: String?,
    isInKidMode: Boolean
) {
    // The portrait placeholder is shown while loading only in kid mode. It is always used when the
    // load fails or the URL is null.
    loadPosterCrop(
        url = url,
        placeholderRes = if (isInKidMode) R.drawable.ic_placeholder_portrait else null,
        errorRes = R.drawable.ic_placeholder_portrait,
        crossfade = false
    )
}

fun ImageView.loadPlayableImage(
    url: String?,
    transformationValue: Int? = null,
    isInKidMode: Boolean = true
) {
    // In this helper, transformationValue is a corner radius in px that is passed on to
    // loadPosterCrop. Crossfade is always enabled.
    loadPosterCrop(
        url = url,
        placeholderRes = if (isInKidMode) R.drawable.ic_placeholder_playable else null,
        errorRes = R.drawable.ic_placeholder_playable,
        transformationValue = transformationValue,
        crossfade = true
    )
}

/** Loads url, showing placeholder while loading and when loading fails. */
fun ImageView.loadImage(url: String?, placeholder: Int) {
    // The same drawable is used for loading, for a failed load and for a null URL.
    loadPosterCrop(url = url, placeholderRes = placeholder, errorRes = placeholder)
}

fun ImageView.loadPosterCrop(
    url: String?,
    placeholderRes: Int? = null,
    errorRes: Int,
    transformationValue: Int? = null,
    crossfade: Boolean = true
) {
    // Builds one request that Coil fills in asynchronously, targeting this ImageView. fallback is
    // used when url is null, and error is used when the load fails.
    val imageLoader = Coil.imageLoader(context)
    val builder = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .allowHardware(false)
        .error(errorRes)
        .fallback(errorRes)
    if (crossfade) {
        // Each crossfade call replaces the last one, so the request keeps a 300 ms fade.
        builder.crossfade(100)
        builder.crossfade(300)
    } else {
        builder.crossfade(0)
    }
    if (placeholderRes != null) {
        builder.placeholder(placeholderRes)
    }
    // A transformation is applied only when transformationValue (a corner radius in px) is given.
    val transformations = ArrayList<Transformation>()
    if (transformationValue != null) {
        transformations.add(RoundedCornersTransformation(transformationValue.toFloat()))
    }
    if (transformations.isNotEmpty()) {
        builder.transformations(*transformations.toTypedArray())
    }
    // enqueue returns at once, and the image is set on the view when loading finishes.
    imageLoader.enqueue(builder.build())
}

/**
 * Public entry point. It joins the playable's details into one comma-separated line.
 */
fun buildPlayableInfo(context: Context, playable: Playable): SpannedString = playable.playableInfo(context)

private fun Playable.playableInfo(context: Context): SpannedString {
    val infoBuilder = SpannableStringBuilder()

    // Skips null pieces, and puts ", " after each piece it adds. For example, a channel "A" and a
    // name "B" give "A, B, ".
    fun appendWithSeparator(text: CharSequence?) {
        if (text != null) {
            infoBuilder.append(text)
            infoBuilder.append(", ")
        }
    }

    // The channel name is added only when it differs from the item's name, so a channel is not
    // named twice. A null channel leaves a null that appendWithSeparator skips.
    if (channel?.name != name) {
        appendWithSeparator(channel?.name)
        appendWithSeparator(name)
    } else {
        appendWithSeparator(name)
    }

    when {
        type == ItemType.SERIES -> appendWithSeparator(context.getString(R.string.gen_series))
        type == ItemType.MOVIE -> appendWithSeparator(context.getString(R.string.gen_movie))
    }

    appendWithSeparator(year)

    appendWithSeparator(genres?.takeIf { it.isNotEmpty() }?.joinToString())

    // Programs and channels show a date and an episode. Other types show their duration formatted
    // with the minutes string.
    if (type !in setOf(ItemType.PROGRAM, ItemType.CHANNEL)) {
        duration?.let {
            appendWithSeparator(context.getString(R.string.gen_minutes_android, it.toString()))
        }
    } else {
        if (startTime != null && endTime != null) {
            appendWithSeparator(this.setProgramDate(context))
        }

        if (playbillSeriesSeasonAndNumber != null) {
            appendWithSeparator(context.getString(R.string.gen_season) + " " + playbillSeriesSeasonAndNumber?.first + " - " + context.getString(
                R.string.gen_episode
            ) + " " + playbillSeriesSeasonAndNumber?.second)
        }
    }

    // A bookmark counts only for items that are not a series or a season. It adds a "remaining"
    // text after the rating.
    val hasBookmark = this.bookmarkPosition != null && type !in setOf(
        ItemType.SEASON,
        ItemType.SERIES
    )

    if (this.ratingName != null) {
        val ratingResId = this.parentalRatingDescription
        ratingResId?.let {
            val ratingText = context.getString(it)
            infoBuilder.append(ratingText)
            // The separator goes between the rating and the remaining time only when a remaining
            // time follows.
            if (hasBookmark) infoBuilder.append(", ")
        }
    }

    if (hasBookmark) {
        // The remaining time is duration minus bookmark, and a missing value counts as 0. For
        // example, a duration of 90 and a bookmark of 30 give 60. normalizeMinutes picks the
        // plural form, and formatDuration gives the text.
        val totalDuration = (duration?.toLong() ?: 0L) - (bookmarkPosition ?: 0L)
        val normalizedTime = TimeFormatter.normalizeMinutes(totalDuration)
        val durationText = TimeFormatter.formatDuration(context, totalDuration)
        val durationRemaining =
            context.resources.getQuantityString(R.plurals.remaining_time, normalizedTime, durationText)
        infoBuilder.append(durationRemaining)
    }

    return SpannedString(infoBuilder)
}

/** Divides the amount by 100 and returns it with two decimals and a comma separator */
fun String.formatCents(roundingMode: RoundingMode): String {
    // For example, "12345" is scaled to 12345.00, divided to 123.45, then scaled to two decimals
    // again. The dot becomes a comma, which gives "123,45". A non-numeric string throws
    // NumberFormatException.
    val amount = BigDecimal(this).setScale(2, roundingMode).toDouble() / 100
    return BigDecimal(amount.toString()).setScale(2, roundingMode).toString().replace(".", ",")
}

fun ZonedDateTime.formatRelativeDay(context: Context): String {
    // Today is taken in the device zone, and the value is converted to that zone before the days
    // are compared. Any other day falls back to day-month format.
    val today = LocalDate.now()
    val yesterday = today.plusDays(-1L)
    val tomorrow = today.plusDays(1L)
    val date = withZoneSameInstant(ZoneId.systemDefault()).toLocalDate()
    return when (date) {
        yesterday -> context.getString(R.string.gen_yesterday)
        today -> context.getString(R.string.gen_today)
        tomorrow -> context.getString(R.string.gen_tomorrow)
        else -> formatDayMonth()
    }
}

/**
 * Start of the next day minus one second, which is 23:59:59 of this date in this value's own zone.
 */
fun ZonedDateTime.endOfDay(): ZonedDateTime = startOfDay().plusDays(1L).minusSeconds(1L)

/**
 * Truncates in the value's own zone, not the device zone.
 */
fun ZonedDateTime.startOfDay(): ZonedDateTime = truncatedTo(ChronoUnit.DAYS)

/** First day of this date's month at midnight UTC */
fun ZonedDateTime.startOfMonth(): ZonedDateTime {
    // Year and month are read in the device zone, because formatWithFormatter converts first. The result is
    // midnight UTC on the first day of that month.
    val year = formatWithFormatter(TimeFormatter.yearFormatter).toInt()
    // formatWithFormatter converts the value to the device zone before the month is read.
    val month = formatWithFormatter(TimeFormatter.monthFormatter).toInt()
    val zone = ZoneId.of("UTC")
    val date = LocalDate.of(year, month, 1)
    val time = LocalTime.of(0, 0, 0, 0)
    return ZonedDateTime.ofLocal(LocalDateTime.of(date, time), zone, null)
}

fun String.formatPrice(): String {
    // Locale.ROOT always gives a dot decimal separator. For example, "12.5€" gives "12.50".
    // Anything that does not parse as a number after the euro sign is removed throws.
    return String.format(Locale.ROOT, "%.2f", this.replace("€", "").toFloat())
}

fun setFieldFocusedBackgroundColors() = Unit

fun TextInputLayout.setupFieldFocusColors() {
    // Huawei devices keep the default field colors.
    if (!isHuaweiManufacturer()) {
        val focusedHintColor = context?.let { ContextCompat.getColorStateList(it, R.color.textColorSecondary) }
        editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hintTextColor = focusedHintColor
                boxStrokeColor = ContextCompat.getColor(context, R.color.colorPrimary)
            } else {
                hintTextColor = focusedHintColor
                boxStrokeColor = ContextCompat.getColor(context, R.color.colorPrimary)
            }
        }
        // The hint is cleared once the field has text. The stroke turns black when the field is
        // emptied.
        editText?.addTextChangedListener {
            if (it?.isNotEmpty() == true) {
                editText?.hint = ""
            } else {
                boxStrokeColor = ContextCompat.getColor(context, R.color.black)
            }
        }
    }
}

fun TextInputLayout.setupFieldListeners(validate: (String) -> Unit) {
    // Focusing the field clears the layout's error. Every text change calls validate with the
    // current text, or with "" when the text is null.
    editText?.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) this.error = null
    }
    editText?.addTextChangedListener { text ->
        validate(text?.toString().orEmpty())
    }
}

fun TextInputLayout.clearErrorOnTextChange() {
    // Any edit removes the error shown on the layout.
    editText?.addTextChangedListener {
        error = null
    }
}

fun hideSystemBars(activity: FragmentActivity) {
    // API 30 and above use WindowInsetsController. Older versions use the deprecated system UI
    // flags with the same effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.window.insetsController?.apply {
            hide(WindowInsets.Type.systemBars())
            // With this behavior, a swipe shows the bars for a short time and they hide again.
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}

fun showSystemBars(activity: FragmentActivity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.window.insetsController?.apply {
            // Only the status bar comes back, and the navigation bar stays hidden.
            show(WindowInsets.Type.statusBars())
            hide(WindowInsets.Type.navigationBars())
        }
    } else {
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}

fun formatFileSize(bytes: Long): String {
    // Each unit is 1024 times the one before. The largest unit that bytes reaches is used with one
    // decimal in the default locale. For example, 1536 gives "1.5 KB" where the decimal is a dot,
    // and 1000 gives "1000 Bytes".
    val kb = 1024L
    val mb = kb * 1024L
    val gb = mb * kb
    val tb = kb * gb
    return when {
        bytes >= tb -> String.format("%.1f TB", bytes.toDouble() / tb)
        bytes >= gb -> String.format("%.1f GB", bytes.toDouble() / gb)
        bytes >= mb -> String.format("%.1f MB", bytes.toDouble() / mb)
        bytes >= 1024L -> String.format("%.1f KB", bytes.toDouble() / 1024L)
        else -> "$bytes Bytes"
    }
}

/**
 * Converts to the device zone first, so every format helper below shows device-local time.
 */
fun ZonedDateTime.formatWithFormatter(dateTimeFormat: DateTimeFormatter): String =
    dateTimeFormat.format(withZoneSameInstant(ZoneId.systemDefault()))

fun ZonedDateTime.formatDayMonth(): String = formatWithFormatter(TimeFormatter.dayMonthFormatter)

fun ZonedDateTime.formatDayMonthYear(): String = formatWithFormatter(TimeFormatter.dayMonthYearFormatter)

fun ZonedDateTime.formatDate(): String = formatWithFormatter(TimeFormatter.timeFormatter)

fun ZonedDateTime.toDateTimeString(): String = formatWithFormatter(TimeFormatter.dateTimeFormatter)

/** Display name of the country with this ISO code, or null if the code is unknown */
fun String.getCountryName(): String? {
    // The match is exact and case-sensitive, so "CY" finds a country and "cy" returns null. The
    // name is in the default locale's language.
    val countryCode = Locale.getISOCountries().firstOrNull { this == it } ?: return null
    return Locale("", countryCode).displayCountry
}

fun addBackPressHandler(fragment: BaseFragment, onBackPressed: () -> Unit) {
    // The callback is enabled from the start. While the fragment is at least started, it takes
    // every back press and no other handling runs.
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    // Registering with the fragment as lifecycle owner removes the callback when the fragment is
    // destroyed.
    fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, callback)
}

fun ImageView.applyGuestLockStyle() {
    // The cast throws if the resource is not a GradientDrawable.
    val drawable = ContextCompat.getDrawable(
        context,
        R.drawable.bg_icon_guest_gradient
    ) as GradientDrawable
    // An UPGRADE subscription ends the gradient in the accent color. Any other level, or a null
    // context, ends it in blue.
    val color = if (context?.getSubscriptionLevel() == SubscriptionLevelUI.UPGRADE)
        ContextCompat.getColor(context, R.color.colorAccent)
    else
        ContextCompat.getColor(context, R.color.blue)

    // Set gradient colors dynamically
    drawable.colors = intArrayOf(
        ContextCompat.getColor(context, R.color.colorOnSecondary),
        color
    )
    // Apply to ImageView
    background = drawable
    // The lock icon is drawn over the gradient background, tinted white.
    setImageResource(R.drawable.ic_baseline_lock_24)
    imageTintList = ContextCompat.getColorStateList(context, com.landevan.locpush.R.color.white)
}

fun VerticalGridView.configureGridAlignment(topPadding: Int) {
    // Both percent offsets are disabled, so only fixed offsets apply. The focused item's top edge,
    // including its padding, is kept topPadding px below the top of the grid.
    setItemAlignmentOffset(0)
    setItemAlignmentOffsetPercent(VerticalGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED.toFloat())
    setItemAlignmentOffsetWithPadding(true)
    setWindowAlignmentOffset(topPadding)
    setWindowAlignmentOffsetPercent(VerticalGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED.toFloat())
    // NO_EDGE keeps this alignment for the first and last items too.
    setWindowAlignment(VerticalGridView.WINDOW_ALIGN_NO_EDGE)
}

fun TextInputLayout.getTrimmedText(): String? {
    // Whitespace-only input counts as empty. It sets the mandatory-field error and returns null,
    // and a valid value does not clear an earlier error.
    val text = editText?.text?.toString()?.trim()
    return if (text.isNullOrBlank()) {
        error = this.context.getString(R.string.enter_mandatory_field)
        null
    } else {
        text
    }
}

fun setAppLanguage(activity: FragmentActivity, languageCode: String) {
    val currentLangCode = activity.getString(R.string.current_language_android)
    // The choice is always saved. The activity is recreated only when the code differs from the
    // language its current resources use.
    PrefsHelper.saveString("appLanguage", languageCode)
    if (currentLangCode != languageCode) {
        activity.recreate()
    }
}

fun ArrayList<RowItems>.filterAndDistinctRows() {
    // Advertisement rows are kept even when they have no items.
    val filteredRows = this.filter { row ->
        row.rowType == RowType.ADVERTISEMENT || row.items.isNotEmpty()
    }
    // Not applied to this list: home's rows keep the places getTargetIndex gives them (carousel first).
    filteredRows.distinctBy { row -> row.rowType }
        .sortedBy { row -> row.rowType.ordinal }
}

/**
 * Does nothing when the fragment has no context. The String version shows a short toast.
 */
fun Fragment.showToast(message: String) {
    context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}

fun Fragment.showToast(message: Int) {
    // The resource version shows a long toast.
    context?.let { Toast.makeText(it, getString(message), Toast.LENGTH_LONG).show() }
}

fun validateNumericCode(input: String, isHuawei: Boolean, callback: (Boolean) -> Unit) {
    // all() is true for an empty string, so isEmpty() is checked separately. For example, "1234"
    // is accepted on non-Huawei devices and rejected on Huawei, which needs 5 digits.
    val isNumeric = input.all { it.isDigit() }
    val codesLength = if (isHuawei) 5 else 4
    when {
        !isNumeric || input.isEmpty() || input.length != codesLength -> callback(false)
        else -> callback(true)
    }
}

fun MutableList<Int?>.toggleItem(item: Int?) {
    // remove deletes only the first match. null can be toggled like any other value.
    if (this.contains(item)) this.remove(item) else this.add(item)
}

fun ImageView.loadResourceImage(resId: Int?) {
    val imageLoader = Coil.imageLoader(context)
    // resId is passed to Coil as the data, with no placeholder or error image.
    val request = ImageRequest.Builder(context)
        .data(resId)
        .target(this)
        .crossfade(false)
        .build()
    imageLoader.enqueue(request)
}

fun FragmentActivity.restartWithFlavorTheme() {
    // The flags are written before recreate so the new activity instance reads them. Kid mode is
    // turned off here.
    PrefsHelper.saveBoolean("isActivityRecreating", true)
    PrefsHelper.saveBoolean("isInKidMode", false)
    PrefsHelper.saveInt("theme", R.style.FlavorTheme)
    // setTheme is applied before recreate, and the saved theme is kept for later starts.
    setTheme(R.style.FlavorTheme)
    recreate()
}

fun Handler.replaceDelayedCallback(
    runnable: Runnable,
    delayMs: Long
) {
    // The null token clears every pending callback and message on this handler, not only the given
    // runnable.
    removeCallbacksAndMessages(null)
    postDelayed(runnable, delayMs)
}

/**
 * Fades the view in (made visible first) or out (made GONE at the end); endAction, when given,
 * runs once the fade has finished.
 */
fun View.setVisibleWithAnimation(visible: Boolean, endAction: (() -> Unit)?) {
    // Cancelling stops a fade that is still running. Its end action does not run on cancel, so an
    // earlier fade-out cannot hide the view after this fade-in.
    animate().cancel()
    if (visible) {
        // A view that was hidden starts fully transparent so the fade-in starts at zero. A view
        // that is already visible fades from its current alpha.
        if (!isVisible) alpha = 0f
        isVisible = true
        animate().alpha(1f).withEndAction { endAction?.invoke() }
    } else {
        animate().alpha(0f).withEndAction {
            isVisible = false
            // Alpha goes back to 1 after hiding, so showing the view later without this helper
            // does not leave it transparent.
            alpha = 1f
            endAction?.invoke()
        }
    }
}
