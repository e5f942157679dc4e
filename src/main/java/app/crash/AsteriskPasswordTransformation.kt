/*
 * Masks password text: the platform password transformation runs first, and its result is wrapped
 * with maskChar in a RepeatedCharSequence, which the view then displays.
 */
package app.crash

import android.text.method.PasswordTransformationMethod
import android.view.View

class AsteriskPasswordTransformation : PasswordTransformationMethod() {
    @JvmField
    val maskChar = '*'

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        val transformation = super.getTransformation(source, view)
        return RepeatedCharSequence(transformation, maskChar)
    }
}
