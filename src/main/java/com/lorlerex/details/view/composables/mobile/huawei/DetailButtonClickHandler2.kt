/*
 * Adapts a one-argument click callback to a two-argument button handler. It maps the clicked value
 * to a DetailButtonId according to kind and always passes null as the second argument.
 */
package com.lorlerex.details.view.composables.mobile.huawei

import com.lorlerex.details.view.DetailButtonId
import cy.com.cyta.cytavisiongo.R

class DetailButtonValueClickHandler(
    private val kind: Int,
    private val onButtonClick: Function2<DetailButtonId, Nothing?, Unit>
) : Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                onButtonClick.invoke(arg as DetailButtonId, null)
            }

            // FlowButtons reports the tapped button by its title.
            1 -> {
                // A matching resource id becomes its button id. Any other value is cast, and the
                // cast throws ClassCastException if the value is not a DetailButtonId.
                onButtonClick.invoke(when (arg) {
                    R.string.gen_trailer -> DetailButtonId.BtnTrailer
                    R.string.gen_my_list -> DetailButtonId.BtnMyList
                    R.string.gen_rate -> DetailButtonId.BtnRate
                    else -> arg as DetailButtonId
                }, null)
            }

            3 -> {
                onButtonClick.invoke(arg as DetailButtonId, null)
            }

            // Kind 4 ignores the argument and always reports the rate button.
            4 -> {
                onButtonClick.invoke(DetailButtonId.BtnRate, null)
            }

            else -> {
                onButtonClick.invoke(arg as DetailButtonId, null)
            }
        }
    }
}
