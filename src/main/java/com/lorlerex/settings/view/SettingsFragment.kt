/*
 * Hosts the settings screen: it gets a SettingsViewModel scoped to the activity, watches its view
 * state to close any open dialog, inflates the settings layout into a view binding and renders a
 * Compose UI into that layout's ComposeView. The binding exists only from onCreateView to
 * onDestroyView. A back press pops one navigation entry, or goes to the home destination when the
 * back stack holds one or no entries. When the navigation hook fires, the stored app language, or
 * a resource default, goes to the view model as LanguageChanged. viewModel and isRecreating are
 * public so that SettingsFragmentLanguageChange can call the view model and flag the recreation.
 */
package com.lorlerex.settings.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import app.list.ChoiceAdapter
import app.prefs.PrefsHelper
import androidx.navigation.fragment.findNavController
import cy.com.cyta.cytavisiongo.databinding.SettingsFragmentBinding
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.extensions.addBackPressHandler
import com.lorlerex.common.extensions.observeLiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import cy.com.cyta.cytavisiongo.R
import javax.inject.Inject

class SettingsFragment : BaseFragment() {

    /**
     * Assigned in onCreate; SettingsFragmentLanguageChange reads it, so any access before onCreate
     * throws the lateinit exception.
     */
    lateinit var viewModel: SettingsViewModel

    /**
     * Must already be injected when onCreate runs, because onCreate hands it to ViewModelProvider.
     */
    @Inject
    lateinit var factory: MultiViewModelFactory

    private val settingsAdapter = ChoiceAdapter()
    /**
     * Every view-state emission closes the current dialog, whatever the state holds; the state
     * value itself is ignored.
     */
    private val settingsObserver: (SettingsViewState) -> Unit = {
        closeDialog()
    }
    /**
     * Non-null only between onCreateView and onDestroyView; the !! in onViewCreated relies on that
     * window.
     */
    var binding: SettingsFragmentBinding? = null
    /**
     * Set to true by SettingsFragmentLanguageChange just before the activity is recreated; nothing
     * in this class sets it back to false.
     */
    var isRecreating = false
    /**
     * These overrides give BaseFragment's hooks fixed answers; a title string is still supplied
     * even though showsTitle returns false.
     */
    override fun isLoginCodePage(): Boolean {
        return true
    }

    override fun shouldShowLogo(): Boolean {
        return true
    }

    override fun showsSearchMenu(): Boolean {
        return true
    }

    override fun showsTitle(): Boolean {
        return false
    }

    override fun getTitleText(): String {
        return getString(R.string.ma_settings)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both branches return true, so the handler reports every back press as handled.
        addBackPressHandler(this) {
            when {
                // With more than one entry, pop back one screen.
                parentFragmentManager.backStackEntryCount > 1 -> {
                    findNavController().popBackStack()
                    true
                }

                // One or zero entries means there is nothing to pop, so go to home.
                else -> {
                    findNavController().navigate(R.id.homeFragment)
                    true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity(), so other fragments in the same activity that use this
        // factory get the same instance.
        viewModel =
            ViewModelProvider(requireActivity(), factory)[SettingsViewModel::class.java]
        // Registered in onCreate, so each fragment instance subscribes once rather than once per
        // view creation.
        viewModel.viewState.observeLiveData(
            this,
            observer = settingsObserver
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        val v: View = inflater.inflate(R.layout.settings_fragment, container, false)
        val composeContent = ViewBindings.findChildViewById<ComposeView>(v, R.id.CVScreenUI)
        val audioLanguageGroup = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(v, R.id.audioLanguageGroup)
        val btnAudioEnglish = ViewBindings.findChildViewById<MaterialButton>(v, R.id.btnAudioEnglish)
        val btnAudioGreek = ViewBindings.findChildViewById<MaterialButton>(v, R.id.btnAudioGreek)
        val btnEnglish = ViewBindings.findChildViewById<MaterialButton>(v, R.id.btnEnglish)
        val btnGreek = ViewBindings.findChildViewById<MaterialButton>(v, R.id.btnGreek)
        val btnSubtitleEnglish = ViewBindings.findChildViewById<MaterialButton>(v, R.id.btnSubtitleEnglish)
        val btnSubtitleGreek = ViewBindings.findChildViewById<MaterialButton>(v, R.id.btnSubtitleGreek)
        val btnSubtitleOff = ViewBindings.findChildViewById<MaterialButton>(v, R.id.btnSubtitleOff)
        val clSettingsInfo = ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.clSettingsInfo)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val consRoot = v as ConstraintLayout
        val grpPlayerLanguages = ViewBindings.findChildViewById<Group>(v, R.id.grpPlayerLanguages)
        val imgAppLogo = ViewBindings.findChildViewById<ImageView>(v, R.id.imgAppLogo)
        val languageGroup = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(v, R.id.languageGroup)
        val networkInfoBtn = ViewBindings.findChildViewById<MaterialButton>(v, R.id.networkInfoBtn)
        val subtitleLanguageGroup = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(v, R.id.subtitleLanguageGroup)
        val txtAudioLanguage = ViewBindings.findChildViewById<TextView>(v, R.id.txtAudioLanguage)
        val txtBack = ViewBindings.findChildViewById<TextView>(v, R.id.txtBack)
        val txtHelpTag = ViewBindings.findChildViewById<TextView>(v, R.id.txtHelpTag)
        val txtHelpValue = ViewBindings.findChildViewById<TextView>(v, R.id.txtHelpValue)
        val txtLanguage = ViewBindings.findChildViewById<TextView>(v, R.id.txtLanguage)
        val txtModelTag = ViewBindings.findChildViewById<TextView>(v, R.id.txtModelTag)
        val txtModelValue = ViewBindings.findChildViewById<TextView>(v, R.id.txtModelValue)
        val txtSubtitleLanguage = ViewBindings.findChildViewById<TextView>(v, R.id.txtSubtitleLanguage)
        val txtTitle = ViewBindings.findChildViewById<TextView>(v, R.id.txtTitle)
        val txtVersionTag = ViewBindings.findChildViewById<TextView>(v, R.id.txtVersionTag)
        val txtVersionValue = ViewBindings.findChildViewById<TextView>(v, R.id.txtVersionValue)
        val viewDivider1 = ViewBindings.findChildViewById<View>(v, R.id.viewDivider1)
        val viewDivider2 = ViewBindings.findChildViewById<View>(v, R.id.viewDivider2)

        // Bound from the same inflated root that is returned below, so the binding's fields point
        // at the views on screen.
        binding = SettingsFragmentBinding.bind(consRoot)

        return consRoot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // itself stays alive, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the app-wide loading flag once the view exists.
        GlobalState.setLoadingFlag(false)

        // cVScreenUI is nullable in the binding; if the layout has no such ComposeView, no content
        // is set and no error is raised.
        binding!!.cVScreenUI?.setContent {
            // SettingsScreenContent is built with this fragment and then invoked inside the
            // composition to emit the screen.
            SettingsScreenContent(this@SettingsFragment)()
        }
    }

    override fun onNavigationHook() {
        // If appLanguage was never saved, the getStringPref call returns null and
        // current_language_android is dispatched instead.
        viewModel.dispatch(
            LanguageChanged(
                PrefsHelper.getStringPref(
                    "appLanguage",
                    null
                ) ?: getString(R.string.current_language_android)
            )
        )
    }
}
