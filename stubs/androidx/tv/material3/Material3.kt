// Stand-in for androidx.tv:tv-material, which no registry here serves: just the members this app
// calls, each handing on to androidx.compose.material3.
package androidx.tv.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/**
 * Only the parameters listed here are passed on, so every other parameter of the material3
 * composables called keeps its default value.
 */
@Composable
fun Surface(modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    androidx.compose.material3.Surface(modifier = modifier, content = content)

@Composable
fun Button(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) =
    androidx.compose.material3.Button(onClick = onClick, content = content)

@Composable
fun Switch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?) =
    androidx.compose.material3.Switch(checked = checked, onCheckedChange = onCheckedChange)

@Composable
fun Text(text: String, fontSize: TextUnit = TextUnit.Unspecified) =
    androidx.compose.material3.Text(text = text, fontSize = fontSize)

@Composable
fun MaterialTheme(colorScheme: ColorScheme, content: @Composable () -> Unit) =
    androidx.compose.material3.MaterialTheme(colorScheme = colorScheme, content = content)

@Composable
fun ProvideTextStyle(value: TextStyle, content: @Composable () -> Unit) =
    androidx.compose.material3.ProvideTextStyle(value = value, content = content)

fun darkColorScheme(primary: Color, surface: Color, onSurface: Color) =
    androidx.compose.material3.darkColorScheme(primary = primary, surface = surface, onSurface = onSurface)
