/*
 * Shows a subtitle style editor with a live preview line: text colour, background colour and one
 * of three sizes, and hands the chosen style to the settings view model. onCreateView checks and
 * binds the layout. onViewCreated then reads the stored caption prefs into the colour and size
 * fields and the preview, and builds one recycler of three headed sections. Click callbacks from
 * those sections update the fields and restyle the preview. The reset button clears the prefs,
 * reloads defaults and saves. loadPreviewStyle must run before populateAdapters and before any
 * size change, because it sets the fields, fontScale and halfScreenWidth that those steps read.
 */
package com.lorlerex.settings.view

import app.adapters.ConcatHeaderAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.CaptioningManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.CaptionStyleCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.PlayerSubtitleStyle
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.utils.NonFocusingScrollView
import com.lorlerex.settings.view.adapters.ColorsAdapter
import com.lorlerex.settings.view.adapters.SubtitleFontAdapter
import com.google.android.material.button.MaterialButton
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.FragmentAccessibilityBinding
import app.injection.MultiViewModelFactory
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import app.prefs.PrefsHelper

/**
 * Holds the editor's current choices in mutable fields that the adapter callbacks, the reset
 * button and saveCaptionStyle all read and write on the main thread.
 */
@UnstableApi
class AccessibilityFragment : BaseFragment() {


    @Inject
    lateinit var factory: MultiViewModelFactory

    private lateinit var viewModel: SettingsViewModel

    /**
     * ARGB colours and a size fraction for the preview. A null colour makes the preview and
     * saveCaptionStyle fall back to the default caption style. fontSize is a fraction that is
     * multiplied by halfScreenWidth to get pixels.
     */
    var foregroundColor: Int? = null
    var backgroundColor: Int? = null
    var fontSize: Float? = null

    /**
     * Set only in onCreateView once every required child view is found, and cleared in
     * onDestroyView; callbacks use safe calls so they do nothing while it is null.
     */
    var binding : FragmentAccessibilityBinding? = null


    /**
     * Reacts only to an error in the state, showing its message (or an empty text) in a short
     * Snackbar over this fragment's view.
     */
    private val observer: (SettingsViewState) -> Unit = { state ->
        state.error?.let {
            Snackbar.make(requireView(), it.message.orEmpty(), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * The same list feeds both colour sections. Position 0 (white) is the text fallback and
     * position 1 (black) the background fallback in populateAdapters, so reordering it changes
     * those defaults.
     */
    private val colorOptions = listOf(

        ColorItem(com.landevan.locpush.R.color.white, R.string.accessibility_color_white),
        ColorItem(R.color.black, R.string.accessibility_color_black),
        ColorItem(R.color.beige, R.string.accessibility_color_beige),
        ColorItem(com.brightcove.player.R.color.yellow, R.string.accessibility_color_yellow),
        ColorItem(R.color.orange, R.string.accessibility_color_orange),
        ColorItem(R.color.lightBlue, R.string.accessibility_color_light_blue),
        ColorItem(R.color.ocean, R.string.accessibility_color_light_green),
        ColorItem(R.color.blue, R.string.accessibility_color_blue),
        ColorItem(R.color.pink, R.string.accessibility_color_pink),
        ColorItem(R.color.purple, R.string.accessibility_color_purple),
    )
    val defaultCaptionStyle: CaptionStyleCompat = CaptionStyleCompat.DEFAULT

    /**
     * Both are placeholders until loadPreviewStyle sets them. fontScale is the system captioning
     * scale and halfScreenWidth is half the physical screen width in pixels, e.g. 1080 px wide
     * gives 540.
     */
    var fontScale = 1.0f
    var halfScreenWidth = 1.0f



    override fun getTitleText(): String = getString(R.string.accessibility_settings)
    override fun showsTitle(): Boolean = false
    override fun shouldShowLogo(): Boolean = false
    override fun isLoginCodePage(): Boolean = true

    override fun showsSearchMenu(): Boolean = false

    /**
     * Marks the saved choice in each section by resolving every colour resource and comparing it
     * with the loaded ARGB value, so it reads the fields that loadPreviewStyle filled. An
     * unmatched colour selects the fallback entry.
     */
    private fun populateAdapters(binding: FragmentAccessibilityBinding) {
        val adapters = mutableListOf<RecyclerView.Adapter<*>>()
        val fontSizeItems = arrayOf("A-", "A", "A+").asList()


        val colorAdapter = ColorsAdapter(::applyColor, colorOptions)

        val selectedColor = colorOptions.find { item ->
            ContextCompat.getColor(requireContext(), item.colorResource) == foregroundColor
        } ?: colorOptions[0] // default fallback to white

        val selectedPosition = colorOptions.indexOf(selectedColor)
        // The old position is notified before the new one is set so that both rows rebind, one to
        // drop its highlight and one to show it.
        colorAdapter.notifyItemChanged(colorAdapter.selectedPosition)
        colorAdapter.selectedPosition = selectedPosition
        colorAdapter.notifyItemChanged(selectedPosition)
        adapters.add(colorAdapter)


        val backgroundAdapter = ColorsAdapter(::applyColorBackground, colorOptions)

        val selectedBackgroundColor = colorOptions.find { item ->
            ContextCompat.getColor(requireContext(), item.colorResource) == backgroundColor
        } ?: colorOptions[1] // default fallback to black

        val selectedBackgroundPosition = colorOptions.indexOf(selectedBackgroundColor)
        backgroundAdapter.notifyItemChanged(backgroundAdapter.selectedPosition)
        backgroundAdapter.selectedPosition = selectedBackgroundPosition
        backgroundAdapter.notifyItemChanged(selectedBackgroundPosition)
        adapters.add(backgroundAdapter)

        // Only the small and large buttons' ids are forwarded to applyFontSize; any other view id
        // from this adapter is ignored.
        val fontSizeAdapter = SubtitleFontAdapter(fontSizeItems){ v ->
            when (v.id) {
                R.id.sizeSmallBtn -> {
                    applyFontSize(v)
                }
                R.id.sizeLargeBtn -> {
                    applyFontSize(v)
                }
            }
        }
        // Preselect the size matching the stored caption font fraction
        val selectedIndex = when (PrefsHelper.getPrefs().getFloat("captionFont", -1f)) {
            // Exact float matches against the values applyFontSize stores when fontScale is 1.0.
            // Any other stored value, including the unset -1, preselects the middle "A" entry.
            0.0333f -> 0
            0.0733f -> 2
            else -> 1
        }
        fontSizeAdapter.notifyItemChanged(fontSizeAdapter.selectedPosition)
        fontSizeAdapter.selectedPosition = selectedIndex
        fontSizeAdapter.notifyItemChanged(selectedIndex)
        adapters.add(fontSizeAdapter)



        // The casts depend on the insertion order above: index 0 text colours, 1 background
        // colours, 2 sizes.
        val textAdapter = ConcatHeaderAdapter(adapters[0] as ColorsAdapter, getString(R.string.subtitle_color))
        val backgroundAdapters = ConcatHeaderAdapter(adapters[1] as ColorsAdapter, getString(R.string.subtitle_bg_color))
        val fontSizeAdapters = ConcatHeaderAdapter(adapters[2] as SubtitleFontAdapter, getString(R.string.subtitle_size))


        // Concatenating the three headed sections lets one RecyclerView show them stacked in this
        // order.
        val parent = ConcatAdapter(
            textAdapter,
            backgroundAdapters,
            fontSizeAdapters
        )

        binding.colorsRecycler.adapter = parent


    }

    /**
     * Treats -1 in the prefs as "not set" and then uses the default style's colours and a 0.0533
     * size. For example, an unset size on a 1080 px wide screen gives 0.0533 × 540 ≈ 28.8 px text.
     */
    private fun loadPreviewStyle(binding: FragmentAccessibilityBinding) {
        val captioningManager =
            requireContext().getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        fontScale = captioningManager.fontScale
        val display = Resources.getSystem().displayMetrics
        halfScreenWidth = display.widthPixels / 2f

        val systemStyle: CaptionStyleCompat = CaptionStyleCompat.DEFAULT
        // Each pref is read twice, once to test for the -1 marker and once to take the value.
        fontSize = if (PrefsHelper.getPrefs().getFloat("captionFont", -1f) != -1f) {
            PrefsHelper.getPrefs().getFloat("captionFont", -1f)
        } else 0.0533f

        backgroundColor = if (PrefsHelper.getPrefs().getInt("captionBackgroundColor", -1) != -1) {
            PrefsHelper.getPrefs().getInt("captionBackgroundColor", -1)
        } else {
            systemStyle.backgroundColor
        }

        foregroundColor = if (PrefsHelper.getPrefs().getInt("captionForegroundColor", -1) != -1) {
            PrefsHelper.getPrefs().getInt("captionForegroundColor", -1)
        } else {
            systemStyle.foregroundColor
        }

        val subtitlePreview = binding.subtitleTxtPreview
        subtitlePreview.typeface = defaultCaptionStyle.typeface

        foregroundColor?.let {
            subtitlePreview.setTextColor(it)
        }

        backgroundColor?.let {
            subtitlePreview.setBackgroundColor(it)
        }

        // The stored size is a fraction of half the screen width
        fontSize?.let {
            subtitlePreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, it * halfScreenWidth)
        }

    }

    /**
     * Matches the clicked view's id against the colour resource ids, so any other id leaves
     * foregroundColor null. The last call always wins, showing white when nothing matched.
     */
    private fun applyColor(v : View) {
        val selectedTextColor = colorOptions.find { it.colorResource == v.id }
        foregroundColor =
            selectedTextColor?.colorResource?.let { ContextCompat.getColor(requireContext(), it) }
        backgroundColor?.let {
            binding?.subtitleTxtPreview?.setTextColor(foregroundColor ?: it)
        }
        binding?.subtitleTxtPreview?.setTextColor(foregroundColor ?: Color.WHITE)

    }

    /**
     * Like applyColor, a view id that is not a colour resource clears the choice rather than
     * keeping the previous one.
     */
    private fun applyColorBackground(v : View) {
        val selectedColor = colorOptions.find { it.colorResource == v.id }
        backgroundColor =
            selectedColor?.colorResource?.let { ContextCompat.getColor(requireContext(), it) }
        // A null background shows the default style's background in the preview.
        binding?.subtitleTxtPreview?.setBackgroundColor(backgroundColor ?: defaultCaptionStyle.backgroundColor)
    }

    private fun applyFontSize(v : View) {

        // Reapplies the current size first, so an id outside the three cases (as on reset) still
        // restores the preview to the loaded size.
        fontSize?.let { binding?.subtitleTxtPreview?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it * halfScreenWidth) }

        when (v.id) {
            R.id.sizeSmallBtn -> {
                // With fontScale 1.0 the product is about 0.0515, so the cap lowers it to 0.0333.
                fontSize =
                    (0.0533f * (fontScale - 0.0333f)).coerceAtMost(0.0333f * fontScale) // Set a maximum font size
                binding?.subtitleTxtPreview?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize!! * halfScreenWidth)
            }

            R.id.sizeLargeBtn -> {
                // With fontScale 1.0 the product is about 0.0551, so the floor raises it to 0.0733.
                fontSize =
                    (0.0533f * (fontScale + 0.0333f)).coerceAtLeast(0.0733f * fontScale)
                binding?.subtitleTxtPreview?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize!! * halfScreenWidth)
            }

            R.id.fontSizeImg -> {
                // Here the floor applies to the scale term and not to the product: with fontScale
                // 1.0 it gives 0.0533 × 1.0633 ≈ 0.0567.
                fontSize =
                    (0.0533f * (fontScale + 0.0633f).coerceAtLeast(0.0633f * fontScale))
                binding?.subtitleTxtPreview?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize!! * halfScreenWidth)
            }
        }
    }



    /**
     * Window colour, edge type, edge colour and typeface always come from the default style; only
     * the two colours and the size reflect the user's choice. An unset size is saved as 0.0533 ×
     * fontScale.
     */
    fun saveCaptionStyle() {
        val foreground = foregroundColor ?: defaultCaptionStyle.foregroundColor
        val background = backgroundColor ?: defaultCaptionStyle.backgroundColor
        val window = defaultCaptionStyle.windowColor
        val edgeType = defaultCaptionStyle.edgeType
        val edgeColor = defaultCaptionStyle.edgeColor
        val typeface = defaultCaptionStyle.typeface

        val captionStyle = CaptionStyleCompat(
            foreground, background, window, edgeType, edgeColor, typeface
        )

        val playerSubtitleStyle = PlayerSubtitleStyle(
            captionStyle = captionStyle,
            fontSize = fontSize ?: (0.0533f * fontScale)
        )
        viewModel.updateSubtitleStyle(playerSubtitleStyle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so this fragment shares the SettingsViewModel instance that the
        // activity and its other fragments get from the same provider.
        viewModel = ViewModelProvider(requireActivity(), factory)[SettingsViewModel::class.java]

        viewModel.viewState.observeLiveData(this, observer)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_accessibility, container, false)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.colorsRecycler
        val colorsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.colorsRecycler)
        if (colorsRecycler != null) {
            missingId = R.id.resetButton
            val resetButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.resetButton)
            if (resetButton != null) {
                missingId = R.id.subtitleImagePreview
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.subtitleImagePreview) != null) {
                    missingId = R.id.subtitleTxtPreview
                    val subtitleTxtPreview = ViewBindings.findChildViewById<TextView>(view, R.id.subtitleTxtPreview)
                    if (subtitleTxtPreview != null) {
                        val root = view as NonFocusingScrollView
                        binding = FragmentAccessibilityBinding.bind(root)
                        return root
                    }
                }
            }
        }
        // Reports the first missing view in the checked order: recycler, reset button, image
        // preview, text preview.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so they are not held after the view is destroyed while the
        // fragment object lives on.
        binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to force here because onCreateView either sets binding or throws.
        val binding = binding!!
        loadPreviewStyle(binding)
        populateAdapters(binding)
        binding.resetButton.setOnClickListener{
            // Writing the -1 markers makes the following loadPreviewStyle pick the default colours
            // and the 0.0533 size.
            PrefsHelper.getPrefs().edit().putInt("captionBackgroundColor", -1)
                .putInt("captionForegroundColor", -1).putFloat("captionFont", -1.0f).apply()
            loadPreviewStyle(binding)
            // The preview's id matches no colour resource, so both colours become null. The
            // preview and saveCaptionStyle fall back to the default style's colours.
            applyColor(binding.subtitleTxtPreview)
            applyColorBackground(binding.subtitleTxtPreview)
            // Passing the preview matches none of the size ids, so this only reapplies the size
            // that loadPreviewStyle just loaded before the style is saved.
            applyFontSize(binding.subtitleTxtPreview)
            saveCaptionStyle()
        }
    }



}
