/*
 * Holds six label lambdas that each compose a single Text inside a RowScope receiver, in pairs for
 * the permissions, internet and install prompts. Being vals of an object, each lambda is created
 * once and shared by every caller.
 */
package com.ralteno.tv.launcher.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.tv.material3.Text

internal object ComposableSingletons {
    /**
     * Label text is a literal rather than a string resource, so it does not change with the device
     * locale.
     */
    internal val permissionsOpenSettingsLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Open Settings")
        }
    internal val permissionsRefreshLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Refresh")
        }

    internal val internetOpenSettingsLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Open Settings")
        }
    internal val internetRefreshLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Refresh")
        }

    internal val installOpenPlayStoreLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Open PlayStore")
        }
    internal val installRefreshLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Refresh")
        }
}
