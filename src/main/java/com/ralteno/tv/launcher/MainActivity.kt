/*
 * Hosts the launcher's Compose UI and shares one StatusViewModel with it. The permission, internet
 * and install checks run in onCreate and again in every onResume. On a first launch onResume
 * follows onCreate, so each check runs twice.
 */
package com.ralteno.tv.launcher

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.tv.material3.Surface
import com.ralteno.tv.launcher.ui.App
import com.ralteno.tv.launcher.ui.theme.StremioLauncherTheme
import com.ralteno.tv.launcher.viewmodels.StatusViewModel

const val STREMIO_PACKAGE_NAME = "com.ralteno.one"

class MainActivity : ComponentActivity() {

  /**
   * Created once per activity instance and handed to App, so the UI and the checks below use the
   * same object.
   */
  private val statusViewModel = StatusViewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContent {
      StremioLauncherTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
          App(statusViewModel = statusViewModel)
        }
      }
    }

    // Initial Checks
    statusViewModel.checkForPermissions(this)
    statusViewModel.checkForInternet(this)
    statusViewModel.checkForInstall(this)
  }

  /**
   * Repeating the checks here picks up changes made while the activity was in the background.
   */
  override fun onResume() {
    super.onResume()

    statusViewModel.checkForPermissions(this)
    statusViewModel.checkForInternet(this)
    statusViewModel.checkForInstall(this)
  }
}
