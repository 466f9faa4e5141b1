package com.ralteno.tv.launcher.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.tv.material3.Text

/**
 * Each label lambda captures nothing, so it is built once here and the same instance is passed
 * every time, keeping that argument unchanged between recompositions.
 */
internal object ComposableSingletons {
    internal val lambda_1: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Open Settings")
        }
    internal val lambda_2: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Refresh")
        }

    internal val lambda_3: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Open Settings")
        }
    internal val lambda_4: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Refresh")
        }

    internal val lambda_5: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Open PlayStore")
        }
    internal val lambda_6: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Refresh")
        }
}
