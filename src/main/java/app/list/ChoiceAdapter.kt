package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.internal.measurement.h1_2
import com.google.android.material.button.MaterialButton
import cy.com.cyta.cytavisiongo.R
import common.DimensionValue
import common.ComposeNodeHelper

class ChoiceAdapter : ListAdapter<String, ViewHolderBase>(DIFF_CALLBACK) {
    val bindingFactory: Function0<Any?> = DimensionValue(9)
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val view = ComposeNodeHelper.inflate(parent, "parent", R.layout.item_multiple_choice, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast fails if the root of item_multiple_choice is not a MaterialButton.
        val button = view as MaterialButton
        val binding = h1_2(button, button, 2)
        return ChoiceViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        val name = getItem(position)
        val choiceHolder = holder as ChoiceViewHolder
        val adapter = choiceHolder.adapter
        val binding = choiceHolder.binding
        val button = binding.c as MaterialButton
        // selectedPosition starts at 0, so the first choice shows as checked until it is changed.
        val isChecked = choiceHolder.bindingAdapterPosition == adapter.selectedPosition
        if (isChecked) {
            button.text = "✓ $name"
            // The content description replaces the visible text for screen readers, so they hear
            // the name plus the localized "selected" word instead of the check mark.
            val accessibleName = (name + ", " + (binding.b as MaterialButton).context.getString(R.string.gen_selected))
            button.contentDescription = accessibleName
        } else {
            button.text = name
            button.contentDescription = name
        }
    }

    companion object {
        val DIFF_CALLBACK = StringDiffCallback()
    }
}
