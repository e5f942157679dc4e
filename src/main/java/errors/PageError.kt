package errors

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lorlerex.common.ui.composables.EmptyScreenMessage
import cy.com.cyta.cytavisiongo.R

/** A page with nothing to show: the empty-page message with its info icon. */
@Composable
fun PageError() = EmptyScreenMessage(
    message = stringResource(R.string.no_info),
    showIcon = true,
    iconRes = R.drawable.ic_info_circle,
    iconStringRes = null
)
