/*
 * Shows a list of strings as buttons, with one of them marked as chosen. Each row is built from
 * the item_multiple_choice layout, whose root must be a MaterialButton. Each holder keeps its
 * adapter and binding, so binding can compare the row's position with selectedPosition. When a new
 * list is submitted, StringDiffCallback decides which rows ListAdapter rebinds.
 */
package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase
import cy.com.cyta.cytavisiongo.databinding.ItemMultipleChoiceBinding
import com.google.android.material.button.MaterialButton
import cy.com.cyta.cytavisiongo.R

class ChoiceAdapter : ListAdapter<String, ViewHolderBase>(DIFF_CALLBACK) {
    /**
     * Defaults to 0, so the first row shows as chosen until this is set, and a row's check mark
     * only changes when that row is rebound.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_multiple_choice, parent, false)
            ?: throw NullPointerException("rootView")
        val button = view as MaterialButton
        val binding = ItemMultipleChoiceBinding.bind(button)
        return ChoiceViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        val name = getItem(position)
        val choiceHolder = holder as ChoiceViewHolder
        val adapter = choiceHolder.adapter
        val binding = choiceHolder.binding
        val button = binding.root
        val isChecked = choiceHolder.bindingAdapterPosition == adapter.selectedPosition
        if (isChecked) {
            button.text = "✓ $name"
            // For a name "HD", the button reads "✓ HD" and screen readers hear the name followed
            // by a comma and the gen_selected string.
            val accessibleName = (name + ", " + binding.root.context.getString(R.string.gen_selected))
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
