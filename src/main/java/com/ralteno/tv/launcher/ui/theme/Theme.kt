/*
 * Wraps content in a dark TV Material theme colored from app resources, and gives untyled text the
 * foreground color.
 */
package com.ralteno.tv.launcher.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.ProvideTextStyle
import androidx.tv.material3.darkColorScheme
import com.ralteno.tv.launcher.R

@Composable
fun StremioLauncherTheme(content: @Composable () -> Unit) {
    val background = colorResource(id = R.color.background_color)
    val foreground = colorResource(id = R.color.foreground_color)

    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = colorResource(id = R.color.primary_color),

            surface = background,

            onSurface = colorResource(id = R.color.on_surface_color)
        ),
        content = {
            ProvideTextStyle(
                value = TextStyle(color = foreground),
                content = content
            )
        }
    )
}
