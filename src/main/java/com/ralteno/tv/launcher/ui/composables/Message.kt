/*
 * Shows a centered column with a 175 dp drawable icon above a line of 20 sp text, and, only when
 * the caller passes content, a row of that content beneath them.
 */
package com.ralteno.tv.launcher.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

@Composable
fun Message(@DrawableRes image: Int, text: String, content: (@Composable RowScope.() -> Unit)? = null) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(20.dp)) {
        Image(
            painter = painterResource(id = image),
            contentDescription = "Icon",
            modifier = Modifier.size(175.dp)
        )
        Text(text = text, fontSize = 20.sp)
        // When content is null the row is skipped, so the column holds just the icon and text with
        // one 20 dp gap between them.
        content?.let {
            // The caller's RowScope lambda becomes the row body unchanged, with its items spaced
            // 20 dp apart and aligned to the top.
            Row(horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Top, content = it)
        }
    }
}
