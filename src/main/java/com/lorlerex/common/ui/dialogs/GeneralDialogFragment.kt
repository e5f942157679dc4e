/*
 * Shows a configurable popup dialog built from one inflated layout, reshaped at bind time by
 * DialogState.type into a message box, a text or password form, a list, a PIN keypad, a profile
 * lock, a parental panel or a QR panel. A caller passes a DialogState and a DialogEventHandler
 * through setDataAndListener. bindContent runs from onViewCreated, or right away if the view
 * already exists, and returns early until data is set, so either call order works. The view
 * binding exists only between onCreateView and onDestroyView. The isSmallDialog argument picks the
 * frameless style, the root tint and the fractions handed to FractionDialogFragment.
 */
package com.lorlerex.common.ui.dialogs

import accessibility.InvokeOnEventDelegate
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.lists.FractionDialogFragment
import com.lorlerex.common.extensions.*
import com.lorlerex.common.ui.PinTextView
import com.lorlerex.common.utils.BrowseConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.NewGeneralPopupBinding
import com.lorlerex.common.extensions.setVisibleWithAnimation
import kotlinx.coroutines.launch
import dialog.DialogState
import dialog.DialogTypes
import app.crash.AsteriskPasswordTransformation

/** The dialog's message line (the digit keys and keypad append to it). */
internal val NewGeneralPopupBinding.textViewMessage get() = txtPopupMsg

/**
 * Dialog fragment whose sizing comes from the widthFraction and heightFraction overrides, and
 * whose events go to the DialogEventHandler held in listener.
 */
class GeneralDialogFragment : FractionDialogFragment() {
    /**
     * Set only by setDataAndListener; getData throws until then, which is why bindContent checks
     * isInitialized before reading it.
     */
    private lateinit var data: DialogState
    /**
     * Receives positive clicks, cancel and the onConfirm call made at the end of every bind; when
     * null, the positive button just dismisses.
     */
    var listener: DialogEventHandler? = null
    /**
     * Non-null only while the view exists; the binding getter below throws NullPointerException
     * outside that window, for example after onDestroyView.
     */
    private var _binding: NewGeneralPopupBinding? = null
    internal val binding get() = _binding!!
    /**
     * Both stay 1 unless onCreate finds isSmallDialog, in which case they become 0.61 and 0.55;
     * heightFraction and widthFraction return them.
     */
    private var dimAmountSmall = 1f
    private var dimAmountCompact = 1f
    var inputType = 0
    /**
     * Holds the four single-character pin views in order, rebuilt by configurePinInput; index i
     * shows the i-th character of the hidden handler field.
     */
    internal val pinInputs = mutableListOf<PinTextView>()
    var flag: Boolean = false

    /**
     * Tints every non-null layout's edit text with colorError (null entries are skipped) and shows
     * inputError under the form only when it is non-null, so a null message leaves txtError as it
     * was.
     */
    fun showInputErrors(
        inputError: String?,
        inputsToMakeRed: List<TextInputLayout?>
    ) = with(binding) {
        for (layout in inputsToMakeRed) {
            layout?.editText?.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.colorError)
        }
        if (inputError != null) {
            txtError.isVisible = true
            txtError.text = inputError
        }
        // Sent even when no new message was set, so accessibility services move to the error line
        // in both cases.
        txtError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Stores the state and handler; if the view already exists the content is rebound right away,
     * otherwise onViewCreated will bind it.
     */
    fun setDataAndListener(
        data: DialogState,
        listener: DialogEventHandler
    ) {
        this.data = data
        this.listener = listener
        if (view != null) {
            // Before the view exists, bindContent would fail on the binding getter, hence the view
            // check.
            lifecycleScope.launch { bindContent() }
        }
    }

    /** The dialog's input field (the PIN or text field). */
    @get:JvmName("textInputContainerView")
    val textInputContainer: TextInputLayout get() = binding.textInputContainer

    /** Closes the dialog once its task is done, also after the state was saved. */
    fun dismissOnComplete() = dismissAllowingStateLoss()

    /** Shows text under the given field: as its error when error is set, else as its helper text. */
    fun configureInputEditTextField(textInputLayout: TextInputLayout, text: String, error: Boolean) {
        // With error true only the error is set and any earlier helper text stays; with false the
        // error is cleared first so the helper text is not hidden behind it.
        if (error) {
            textInputLayout.error = text
        } else {
            textInputLayout.error = null
            textInputLayout.helperText = text
        }
    }

    /**
     * Clearing first keeps the list at exactly four views when the method runs more than once, so
     * pinInputs[i] always matches the i-th character.
     */
    fun configurePinInput(toShow: Boolean) = with(binding) {
        pinInputs.clear()
        pinInputs.apply {
            add(pinLoginInput1)
            add(pinLoginInput2)
            add(pinLoginInput3)
            add(pinLoginInput4)
        }.forEach { it.transformationMethod = if (toShow) null else AsteriskPasswordTransformation() }

        pinInputs[0].apply {
            // Marks the first box as selected when the keypad opens.
            isSelected = true
        }

        // The hidden handler takes at most 4 characters, whether digits are shown or masked.
        // Each character is mirrored into one of the four pin views.
        val maxLength = 4
        pinLoginInputHandler.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    /**
     * Reads the state several times through getData and leaves widgets for types that do not use
     * them as they were, so each case only turns on its own views.
     */
    fun bindContent() {
        with(binding) {
            // Returns silently when called before setDataAndListener; the later call from
            // setDataAndListener then does the binding.
            if (!::data.isInitialized) return
            val data = getData()
            // A null cancelable counts as false, so the dialog is not cancelable unless the state
            // says so explicitly.
            val isCancelable = data.cancelable == true
            isCancelable.also { isCancelable ->
                this@GeneralDialogFragment.isCancelable = isCancelable
            }
            // Same argument as in onCreate, defaulting to false when the arguments or the key are
            // missing.
            val isSmallDialog = arguments?.getBoolean("isSmallDialog") ?: false
            if (isSmallDialog) {
                binding.root.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.colorPrimaryVariant
                    )
            }
            binding.txtPopupTitle.apply {
                text = getData().title
                setVisibleWithAnimation(true, null)
            }
            // A null message hides the line; the same pattern applies to both buttons, so a state
            // without negativeText shows only the positive button.
            binding.txtPopupMsg.apply {
                val message = getData().message
                if (message != null) {
                    text = message
                    setVisibleWithAnimation(true, null)
                } else {
                    setVisibleWithAnimation(false, null)
                }
            }

            binding.positiveBtn.apply {
                val positiveText = getData().positiveText
                if (positiveText != null) {
                    text = positiveText
                    setVisibleWithAnimation(true, null)
                } else {
                    setVisibleWithAnimation(false, null)
                }
            }

            binding.negativeBtn.apply {
                val negativeText = getData().negativeText
                if (negativeText != null) {
                    text = negativeText
                    setVisibleWithAnimation(true, null)
                } else {
                    setVisibleWithAnimation(false, null)
                }
            }
            // The title and icon are always shown, unlike the message and buttons.
            binding.imgDialogIcon.apply {
                setImageResource(getData().iconRes)
                setVisibleWithAnimation(true, null)
            }
            // Tint applies only when iconTint is set; without it the icon keeps whatever tint the
            // view already had.
            getData().iconTint?.let {
                binding.imgDialogIcon.imageTintList = ContextCompat.getColorStateList(requireContext(), it)
            }
            val root = binding.root

            when (getData().type) {
                DialogTypes.VALUE -> {
                    getData().inputHint?.let {
                        // If the layout has no txtValue view the hint is skipped without error.
                        val viewOfLayout = root.findViewById<TextView>(R.id.txtValue) ?: return@let
                        viewOfLayout.text = it
                        viewOfLayout.setVisibleWithAnimation(true, null)
                    }
                }

                // Inside with(binding), textInputContainer resolves to the binding's field, which
                // is the same view the fragment property returns.
                DialogTypes.INPUT -> {
                    getData().inputHint?.let {
                        textInputEditTxt.hint = it
                    }
                    textInputContainer.setupFieldFocusColors()
                    textInputContainer.setVisibleWithAnimation(true, null)
                    textInputContainer.requestFocus()
                    // Posted so the keyboard request runs after the focus request has been
                    // processed on the UI thread, rather than before the field holds focus.
                    textInputEditTxt.post {
                        context?.getSystemService(InputMethodManager::class.java)
                            ?.showSoftInput(textInputEditTxt, InputMethodManager.SHOW_IMPLICIT)
                    }
                    // On devices where isHuaweiManufacturer() is true, the back key dismisses the
                    // dialog on release and the event is consumed; other keys go on as usual.
                    if (isHuaweiManufacturer()) {
                        dialog?.setOnKeyListener { _, keyCode, event ->
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                                dismiss()
                                true
                            } else {
                                false
                            }
                        }
                    }
                }

                // Same setup as INPUT plus a confirmation field, without the special back-key
                // handling.
                DialogTypes.INPUT_WITH_CONFIRM -> {
                    getData().inputHint?.let {
                        textInputEditTxt.hint = it
                    }
                    textInputContainer.apply {
                        textInputContainer.setupFieldFocusColors()
                        textInputContainer.setVisibleWithAnimation(true, null)
                    }
                    textInputPasswordConfirmContainer.apply {
                        textInputPasswordConfirmContainer.setupFieldFocusColors()
                        textInputPasswordConfirmContainer.setVisibleWithAnimation(true, null)
                    }
                    textInputContainer.requestFocus()
                    textInputEditTxt.post {
                        context?.getSystemService(InputMethodManager::class.java)
                            ?.showSoftInput(textInputEditTxt, InputMethodManager.SHOW_IMPLICIT)
                    }

                }

                // Shows three fields: the current one in textInputEditTxt, a new one and its
                // confirmation; focus and the keyboard go to the first.
                DialogTypes.PASSWORD_CHANGE -> {
                    getData().inputHint?.let {
                        textInputEditTxt.hint = it
                    }
                    textInputContainer.apply {
                        textInputContainer.setupFieldFocusColors()
                        textInputContainer.setVisibleWithAnimation(true, null)
                    }
                    textInputNewPasswordContainer.apply {
                        textInputNewPasswordContainer.setupFieldFocusColors()
                        textInputNewPasswordContainer.setVisibleWithAnimation(true, null)
                    }
                    textInputPasswordConfirmContainer.apply {
                        textInputPasswordConfirmContainer.setupFieldFocusColors()
                        textInputPasswordConfirmContainer.setVisibleWithAnimation(true, null)
                    }
                    textInputContainer.requestFocus()
                    textInputEditTxt.post {
                        context?.getSystemService(InputMethodManager::class.java)
                            ?.showSoftInput(textInputEditTxt, InputMethodManager.SHOW_IMPLICIT)
                    }

                }

                // Both types share the small list; its adapter is attached by callers through
                // getRecSmall.
                DialogTypes.SMALL_LIST, DialogTypes.SERIES_REMINDER -> {
                    recSmall.isVisible = true
                }

                DialogTypes.LIST -> {
                    recDialog.isVisible = true
                    viewRecyclerBg.isVisible = true
                    // Moves the vertical guideline to the middle of the layout for the list types.
                    guidelineVertical.setGuidelinePercent(0.5f)
                }

                DialogTypes.LIST_SECONDARY -> {
                    recDialog.isVisible = true
                    viewRecyclerBg.isVisible = true
                    guidelineVertical.setGuidelinePercent(0.5f)
                }

                // Shows the keypad with visible digits plus a switch row; the loop below hides
                // every other direct child of the root.
                DialogTypes.PROFILE_LOCK -> {
                    keyboardLinear.isVisible = true
                    // Runs after keyboardLinear is made visible and skips it by id, so among the
                    // root's direct children only the keypad panel stays visible.
                    for (i in 0..<root.childCount) {
                        val v = root.getChildAt(i)
                        if (v.id != R.id.keyboardLinear) {
                            v.visibility = View.GONE
                        }
                    }
                    llSwitch.isVisible = true
                    txtProfileLockExplanation.isVisible = true
                    txtProfileName.visibility = View.GONE
                    txtForgotPin.visibility = View.GONE
                    imgAvatar.visibility = View.GONE
                    // Title and switch label use the same string, the label with a trailing colon.
                    pinTitle.text = getString(R.string.ma_edit_changePassword)
                    txtSwitch.text = getString(R.string.ma_edit_changePassword) + ":"
                    pinTitle.setTopMargin(0)
                    // Margins go through the setTopMargin and setMarginsDp extensions.
                    clPinTextViews.setMarginsDp(top = 12, bottom = 13)
                    keyboard.setMarginsDp(top = 32, bottom = 13)
                    configurePinInput(true)
                    // Clicking anywhere on the row flips the switch, not only the switch itself.
                    llSwitch.setOnClickListener {
                        switchView.toggle()
                    }
                }

                // Masked PIN entry: the hidden pinLoginInputHandler field holds the real text, and
                // the four pin views only mirror it.
                DialogTypes.PIN -> {
                    val forgotPasswordTextView = txtForgotPin
                    keyboardLinear.isVisible = true
                    // The profile name and avatar reuse the message and iconRes fields of the
                    // state.
                    txtProfileName.text = getData().message
                    imgAvatar.setBackgroundResource(getData().iconRes)
                    for (i in 0..<root.childCount) {
                        val v = root.getChildAt(i)
                        if (v.id != R.id.keyboardLinear) {
                            v.visibility = View.GONE
                        }
                    }
                    // Masks the digits and caps the hidden field at four characters, so further
                    // key presses are dropped by the length filter.
                    configurePinInput(false)
                    val callback = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable) {
                            // Mirror the hidden input into the single-digit pin views
                            for (i in pinInputs.indices) {
                                // Example: with s = "12", pinInputs[0] shows "1", pinInputs[1]
                                // shows "2", and the last two are emptied; after a backspace the
                                // third box clears the same way.
                                pinInputs[i].text = if (i < s.length) s[i].toString() else ""
                            }
                        }
                    }
                    pinLoginInputHandler.addTextChangedListener(callback)
                    // Removes the last character of the hidden field; on empty input nothing
                    // happens. The watcher then updates the boxes.
                    keyBackspace.setOnClickListener {
                        val entered = pinLoginInputHandler.text
                        if (entered.isNotEmpty()) {
                            entered.delete(entered.length - 1, entered.length)
                        }
                    }
                    // Hardware digit keys are typed into the field. Only ACTION_DOWN is handled,
                    // so one press adds one digit; KEYCODE_7 minus KEYCODE_0 gives 7, appended as
                    // "7".
                    dialog?.setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN &&
                            keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9
                        ) {
                            pinLoginInputHandler.append((keyCode - KeyEvent.KEYCODE_0).toString())
                            true
                        } else {
                            false
                        }
                    }
                    // Each keyboard row holds the digit keys as TextViews
                    keyboard.children.forEach {
                        (it as ViewGroup).children.forEach { key ->
                            if (key is TextView) {
                                // Each on-screen key appends its own label, so the labels must be
                                // the digits to enter.
                                key.setOnClickListener { clicked ->
                                    pinLoginInputHandler.append((clicked as TextView).text)
                                }
                            }
                        }
                    }

                    val spannable: Spannable
                    val forgotPassword = getResources().getString(R.string.gen_forgot_password)
                    val linkForgotPassword = getResources().getString(R.string.urls_login_forgot_password)
                    val helpForgotPassword = getResources().getString(R.string.gen_forgot_password_msg)
                    // The +1 skips the space after the first string. Example: a 7-character first
                    // part and a 4-character link give start 8 and end 12, coloring characters 8
                    // to 11.
                    val start = forgotPassword.length + 1
                    val end = start + linkForgotPassword.length
                    val text = forgotPassword + " " + linkForgotPassword + " " + helpForgotPassword
                    spannable = SpannableString(text)
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color on the link text only; the
                    // surrounding texts keep the view's own color.
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(), R.color.textColorPrimary
                            )
                        ),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    forgotPasswordTextView.text = spannable
                }

                DialogTypes.PARENTAL -> {
                    // The parental panel is looked up through the fragment's view and is skipped
                    // if absent.
                    getView()?.findViewById<ConstraintLayout>(R.id.clParental)?.isVisible = true
                    txtPopupTitle.visibility = View.VISIBLE
                    txtPopupTitle.text = getData().title
                }

                // inputHint fills the subtitle and message the link text; the loop then hides
                // every direct child of the root except qrLinear.
                DialogTypes.QR -> {
                    qrLinear.isVisible = true
                    txtQrTitle.text = getData().title
                    txtQrSubtitle.text = getData().inputHint
                    txtQrLink.text = getData().message
                    for (i in 0..<root.childCount) {
                        val v = root.getChildAt(i)
                        if (v.id != R.id.qrLinear) {
                            v.visibility = View.GONE
                        }
                    }
                }

                DialogTypes.DEFAULT -> {

                }

                else -> {}
            }
            // The positive button goes to the listener, which closes the dialog when it is done
            // (by default at once); the negative button only dismisses.
            positiveBtn.setOnClickListener { listener?.onPositiveClicked(this@GeneralDialogFragment) ?: dismiss() }
            // The negative button never notifies the listener; cancel by back or outside touch
            // goes through onCancel instead.
            negativeBtn.setOnClickListener { dismiss() }
            // Mirrors focus into the selected state, so selected-state drawables also show focus.
            positiveBtn.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                positiveBtn.isSelected = hasFocus
            }
            // Runs on every bind, after all views are set, so the handler can change the dialog
            // further.
            listener?.onConfirm(this@GeneralDialogFragment)

            val rootView = binding.root
            val context = rootView.context
            // Any failure while reading the accessibility service is printed and treated as touch
            // exploration off.
            val touchExplorationEnabled = try {
                val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                if (manager.isEnabled) manager.isTouchExplorationEnabled else false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (touchExplorationEnabled) {
                // Wraps the root's existing delegate in InvokeOnEventDelegate, with a callback
                // that sends a focused event from the title.
                ViewCompat.setAccessibilityDelegate(
                    rootView,
                    InvokeOnEventDelegate(
                        { _: View -> txtPopupTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) },
                        ViewCompat.getAccessibilityDelegate(rootView)
                    )
                )
            }
        }
    }

    /**
     * Lets callers attach an adapter to the small list shown for SMALL_LIST and SERIES_REMINDER.
     */
    fun getRecSmall() : RecyclerView {
       return binding.recSmall
    }

    /**
     * Returns the same view as the textInputContainer property, whose getter is renamed on the JVM
     * so the two signatures do not clash.
     */
    fun getTextInputContainer() : TextInputLayout {
        return binding.textInputContainer
    }

    fun configurePasswordField() {
        binding.textInputEditTxt.apply {
            // Here inputType resolves to the edit text's own property, the innermost receiver, not
            // the fragment's inputType field.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val toggle = binding.textInputContainer
        // The toggle icon lets the user reveal the text; the transformation starts it masked.
        toggle.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        toggle.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * Reports a cancel to the listener through onItemSelected, after the base class has handled
     * it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onItemSelected(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for it to apply.
        val isSmallDialog = arguments?.getBoolean("isSmallDialog") ?: false
        if (isSmallDialog) {
            setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Dim)
        }

        dimAmountSmall = if (isSmallDialog) 0.61f else 1f
        dimAmountCompact = if (isSmallDialog) 0.55f else 1f
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container; the dialog places it.
        val view = inflater.inflate(R.layout.new_general_popup, container, false)

        // Looks up a child by id and throws with the resource name if missing, so a layout without
        // one of the views below fails at inflation.
        fun <T : View> View.requireChildView(id: Int): T {
            return ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }

        view.requireChildView<Barrier>(R.id.barrierDescriptionTop)
        view.requireChildView<MaterialCardView>(R.id.cardQr)
        val clPinTextViews: ConstraintLayout = view.requireChildView(R.id.clPinTextViews)
        val guideline45Horizontal: Guideline = view.requireChildView(R.id.guideline45Horizontal)
        val guidelineVertical: Guideline = view.requireChildView(R.id.guidelineVertical)
        val imgAvatar: ImageView = view.requireChildView(R.id.imgAvatar)
        val imgDialogIcon: ImageView = view.requireChildView(R.id.imgDialogIcon)
        val imgQr: ImageView = view.requireChildView(R.id.imgQr)
        view.requireChildView<TextView>(R.id.key0)
        view.requireChildView<TextView>(R.id.key1)
        view.requireChildView<TextView>(R.id.key2)
        view.requireChildView<TextView>(R.id.key3)
        view.requireChildView<TextView>(R.id.key4)
        view.requireChildView<TextView>(R.id.key5)
        view.requireChildView<TextView>(R.id.key6)
        view.requireChildView<TextView>(R.id.key7)
        view.requireChildView<TextView>(R.id.key8)
        view.requireChildView<TextView>(R.id.key9)
        val keyBackspace: ImageView = view.requireChildView(R.id.keyBackspace)
        val keyboard: TableLayout = view.requireChildView(R.id.keyboard)
        val keyboardLinear: LinearLayout = view.requireChildView(R.id.keyboardLinear)
        val llSwitch: LinearLayout = view.requireChildView(R.id.llSwitch)
        val negativeBtn: MaterialButton = view.requireChildView(R.id.negativeBtn)
        val pinLoginInput1: PinTextView = view.requireChildView(R.id.pinLoginInput1)
        val pinLoginInput2: PinTextView = view.requireChildView(R.id.pinLoginInput2)
        val pinLoginInput3: PinTextView = view.requireChildView(R.id.pinLoginInput3)
        val pinLoginInput4: PinTextView = view.requireChildView(R.id.pinLoginInput4)
        val pinLoginInputHandler: EditText = view.requireChildView(R.id.pinLoginInputHandler)
        val pinTitle: TextView = view.requireChildView(R.id.pinTitle)
        val positiveBtn: MaterialButton = view.requireChildView(R.id.positiveBtn)
        val qrLinear: LinearLayout = view.requireChildView(R.id.qrLinear)
        val recDialog: RecyclerView = view.requireChildView(R.id.recDialog)
        val recSmall: RecyclerView = view.requireChildView(R.id.recSmall)
        val switchView: SwitchCompat = view.requireChildView(R.id.switchView)
        val textInputContainer: TextInputLayout = view.requireChildView(R.id.textInputContainer)
        val textInputEditTxt: TextInputEditText = view.requireChildView(R.id.textInputEditTxt)
        view.requireChildView<TextInputEditText>(R.id.textInputNewPassword)
        val textInputNewPasswordContainer: TextInputLayout = view.requireChildView(R.id.textInputNewPasswordContainer)
        view.requireChildView<TextInputEditText>(R.id.textInputPasswordConfirm)
        val textInputPasswordConfirmContainer: TextInputLayout =
            view.requireChildView(R.id.textInputPasswordConfirmContainer)
        val txtError: TextView = view.requireChildView(R.id.txtError)
        val txtForgotPin: TextView = view.requireChildView(R.id.txtForgotPin)
        val txtPinError: TextView = view.requireChildView(R.id.txtPinError)
        val txtPopupMsg: TextView = view.requireChildView(R.id.txtPopupMsg)
        val txtPopupTitle: TextView = view.requireChildView(R.id.txtPopupTitle)
        val txtProfileLockExplanation: TextView = view.requireChildView(R.id.txtProfileLockExplanation)
        val txtProfileName: TextView = view.requireChildView(R.id.txtProfileName)
        view.requireChildView<TextView>(R.id.txtQrExplanation)
        val txtQrLink: TextView = view.requireChildView(R.id.txtQrLink)
        val txtQrSubtitle: TextView = view.requireChildView(R.id.txtQrSubtitle)
        val txtQrTitle: TextView = view.requireChildView(R.id.txtQrTitle)
        val txtSwitch: TextView = view.requireChildView(R.id.txtSwitch)
        view.requireChildView<TextView>(R.id.txtSwitchState)
        val viewRecyclerBg: View = view.requireChildView(R.id.viewRecyclerBg)
        val viewSpacer: View = view.requireChildView(R.id.viewSpacer)

        // Binding only happens after every required view passed the check above.
        _binding = NewGeneralPopupBinding.bind(view)
        // Asks the window not to resize or pan for the soft keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view can be collected; later binding access throws until the
        // next onCreateView.
        _binding = null
    }

    /**
     * widthFraction returns dimAmountCompact and heightFraction returns dimAmountSmall, so a small
     * dialog asks for 0.55 of the width and 0.61 of the height.
     */
    override val widthFraction: Float
        get() = dimAmountCompact

    override val heightFraction: Float
        get() = dimAmountSmall

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the window to show the soft keyboard when the dialog appears.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        (getView() as? BrowseConstraintLayout)?.run {
            setOnChildFocusListener(object : BrowseFrameLayout.OnChildFocusListener {
                // Applies only when the root is a BrowseConstraintLayout: descendants refuse focus
                // requests passed in from outside, and child focus changes are ignored.
                override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?) = false
                override fun onRequestChildFocus(child: View?, focused: View?) {}
            })
        }
        (getView() as? BrowseConstraintLayout)?.run {
            // Hands back null for every focus search, leaving the outcome to
            // BrowseConstraintLayout.
            setOnFocusSearchListener { _, _, _ ->
                null
            }
        }
        // Binding comes last, after the focus listeners, and does nothing if setDataAndListener
        // has not run yet.
        bindContent()
    }

    /**
     * Dims both buttons together; any exception, such as calling this with no view, is printed
     * instead of thrown.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        try {
            binding.positiveBtn.setEnabledDimmed(enabled)
            binding.negativeBtn.setEnabledDimmed(enabled)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setDataAndListener.
     */
    fun getData(): DialogState {
        return data
    }
}
