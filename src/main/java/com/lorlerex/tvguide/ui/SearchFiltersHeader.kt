/*
 * Holds a centred "search filters" title, written as a value so a lazy list can use it directly as
 * item content.
 */
package com.lorlerex.tvguide.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

/**
 * The Int parameter is ignored. Padding comes before background, so the 12dp gap below the text is
 * left uncoloured.
 */
val SearchFiltersHeader: @Composable LazyItemScope.(Int) -> Unit = {
    Text(
        text = stringResource(R.string.search_filters),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .background(colorResource(R.color.colorPrimary)),
        color = colorResource(R.color.textColorPrimary),
        fontSize = getBodyLargeTextSize(),
        fontFamily = mediumFontFamily,
        textAlign = TextAlign.Center
    )
}
