package app.partners

import androidx.fragment.app.DialogFragment

/** The consent dialog; its close button (ActionClickListener kind 1) dismisses it. */
class ConsentFragment : DialogFragment()
