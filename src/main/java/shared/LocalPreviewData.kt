package shared

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** What the profile composables show in an IDE preview (LocalInspectionMode) in place of app state. */
data class PreviewData(
    val fontSize: TextUnit = 16.sp,
    val textColor: Color = Color.White,
    val profileCredentialsPresent: Boolean = true,
    val isEditEnabled: Boolean = true,
    val isDeleteEnabled: Boolean = true,
)

val LocalPreviewData = staticCompositionLocalOf { PreviewData() }
