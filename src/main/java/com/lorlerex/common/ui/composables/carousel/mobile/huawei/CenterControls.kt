/*
 * Draws a 20 dp icon from the given painter. It is tinted white using a color resource from
 * another package's R and casts a black shadow with 20 dp elevation. contentDescription is passed
 * through for accessibility. invoke is a plain composable method, not an operator.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import cy.com.cyta.cytavisiongo.R

class CenterControls(val painter:Painter, val contentDescription: String) {
	@Composable
	fun invoke() {
		// Crop scales the painter so it fills the 20 dp square, cutting off any overflow.
		Image(
			painter = painter,
			contentDescription = contentDescription,
			colorFilter = ColorFilter.tint(
				colorResource(id = com.landevan.locpush.R.color.white)
			),
			modifier = Modifier.size(20.dp).shadow(
				elevation = 20.dp,
				spotColor = colorResource(id = R.color.black),
				ambientColor = colorResource(id = R.color.black)
			),
			contentScale = ContentScale.Crop
		)
	}

}
