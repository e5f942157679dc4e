/*
 * Reacts to consent LiveData updates for a host according to kind: kind 0 reloads the stacks
 * adapter from the view model, and every other kind refreshes the host.
 */
package app.consent.ui

import androidx.lifecycle.Observer

class ConsentObserver(val fragment: ConsentViewModelHolder, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) = when (kind) {
            0-> {
                val value = value as Boolean
                fragment.stacksAdapter.stacks = fragment.viewModel.stacks()
                fragment.stacksAdapter.notifyDataSetChanged()
            }


            1->{
                    // A null or non-String value throws here, before refresh is reached.
                    value as String
                fragment.refresh()

            }

            else -> {
                value as String

                fragment.refresh()
            }

    }
}
