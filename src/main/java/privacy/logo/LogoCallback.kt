/*
 * Shows the fetched publisher logo and re-anchors the content view's bottom. It runs the UI work
 * on the main dispatcher while runBlocking holds the calling thread until that work finishes. A
 * null bitmap leaves the logo's visibility unchanged, so the layout follows whatever state the
 * logo already had.
 */
package privacy.logo

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import privacyui.LogoBinding

class LogoCallback(private val binding: LogoBinding) : (Bitmap?) -> Unit {
    override fun invoke(logoBitmap: Bitmap?) {
       runBlocking {
           withContext(Dispatchers.Main.immediate) {
               if (logoBitmap != null) {
                   binding.logoView?.setImageBitmap(logoBitmap)
                   binding.logoView?.setVisibility(View.VISIBLE)
               }
               // Anchor the content's bottom to the logo when it is shown, otherwise to the fallback view
               val constraintSet = ConstraintSet()
               constraintSet.clone(binding.rootLayout)
               // A null logoView fails this check and takes the fallback branch.
               if (binding.logoView?.getVisibility() == View.VISIBLE) {
                   binding.logoView?.let { logo ->
                       binding.contentView?.let { content ->
                           constraintSet.connect(content.id, 4, logo.id, 4)
                       }
                       constraintSet.applyTo(binding.rootLayout)
                   }
               } else {
                   binding.fallbackView?.let { fallback ->
                       binding.contentView?.let { content ->
                           constraintSet.connect(content.id, 4, fallback.id, 4)
                       }
                       // The constraints are applied only when the anchor view exists, and a
                       // missing contentView still re-applies the cloned set unchanged.
                       constraintSet.applyTo(binding.rootLayout)
                   }
               }
           }
       }
    }
}
