/*
 * Draws the launcher's only screen from StatusViewModel's flags as four mutually exclusive states:
 * missing overlay permission, then no internet, then the target app not installed, then a switch
 * for launch on boot. Each state requires every earlier check to pass, so exactly one message is
 * shown at a time. Each "Check Again" button asks the view model to re-run one check with the
 * current context. The screen moves on only when the view model's fields trigger recomposition.
 * The enabled flag is held both in remembered Compose state and in Preferences, and a toggle
 * writes both.
 */
package com.ralteno.tv.launcher.ui

import android.content.ActivityNotFoundException
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.tv.material3.Button
import androidx.tv.material3.Switch
import androidx.tv.material3.Text
import com.ralteno.tv.launcher.Preferences
import com.ralteno.tv.launcher.R
import com.ralteno.tv.launcher.extensions.openSettings
import com.ralteno.tv.launcher.extensions.openUri
import com.ralteno.tv.launcher.ui.composables.Message
import com.ralteno.tv.launcher.viewmodels.StatusViewModel

@Composable
fun App(statusViewModel: StatusViewModel) {
    val context = LocalContext.current
    // Preferences is rebuilt on every recomposition. Its enabled value is copied into remembered
    // state only on first composition, so later changes made elsewhere are not reflected here.
    val preferences = Preferences(context)
    var enabled by remember { mutableStateOf(preferences.enabled) }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize()
    ) {
        if (!statusViewModel.hasPermissions) {
            Message(
                image = R.drawable.permissions,
                text = "Please allow Stremio Launch on Boot to display over other apps"
            ) {
                // The overlay-permission settings action exists only from API 23 (M). On older
                // versions this button does nothing.
                Button(
                    onClick = {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            context.openSettings(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    },
                    content = {
                        Text(text = "Open Settings")
                    }
                )
                Button(
                    onClick = {
                        statusViewModel.checkForPermissions(context)
                    },
                    content = {
                        Text(text = "Check Again")
                    }
                )
            }
        }
        // Shown only once permissions are granted, which enforces the order: permission, then
        // internet, then install.
        if (statusViewModel.hasPermissions && !statusViewModel.hasInternet) {
            Message(
                image = R.drawable.internet,
                text = "Please connect to internet"
            ) {
                Button(
                    onClick = {
                        context.openSettings(Settings.ACTION_WIFI_SETTINGS)
                    },
                    content = {
                        Text(text = "Open Settings")
                    }
                )
                Button(
                    onClick = { statusViewModel.checkForInternet(context) },
                    content = {
                        Text(text = "Check Again")
                    }
                )
            }
        }
        if (statusViewModel.hasPermissions && statusViewModel.hasInternet && !statusViewModel.isInstalled) {
            Message(
                image = R.drawable.install,
                text = "The Stremio app is not installed"
            ) {
                Button(
                    onClick = {
                        try {
                            // Tries the market: scheme first. If no activity handles it,
                            // startActivity inside openUri throws ActivityNotFoundException, and
                            // the web URL for the same store listing is opened instead.
                            context.openUri("market://details?id=com.ralteno.one")
                        } catch (e: ActivityNotFoundException) {
                            context.openUri("https://play.google.com/store/apps/details?id=com.ralteno.one")
                        }
                    },
                    content = {
                        Text(text = "Open Google Play")
                    }
                )
                Button(
                    onClick = { statusViewModel.checkForInstall(context) },
                    content = {
                        Text(text = "Check Again")
                    }
                )
            }
        }
        if (statusViewModel.hasPermissions && statusViewModel.hasInternet && statusViewModel.isInstalled) {
            Message(
                image = R.drawable.icon,
                text = "Stremio Launch on Boot is " + if (enabled) "enabled" else "disabled"
            ) {
                // Toggling updates the remembered state, which redraws the switch and the
                // enabled/disabled text. It also writes the Preferences value that seeds the next
                // first composition.
                Switch(
                    checked = enabled,
                    onCheckedChange = {
                        enabled = it
                        preferences.enabled = it
                    }
                )
            }
        }
    }
}
