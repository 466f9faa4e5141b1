/*
 * Holds three Compose-observable flags, each false until its check method runs and stores the
 * result of the matching top-level check function for the given Context.
 */
package com.ralteno.tv.launcher.viewmodels

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.ralteno.tv.launcher.checkInstall
import com.ralteno.tv.launcher.checkInternet
import com.ralteno.tv.launcher.checkPermissions

class StatusViewModel : ViewModel() {
    /**
     * Backed by mutableStateOf, so composables reading these flags recompose when a check changes
     * them.
     */
    var hasPermissions by mutableStateOf(false)
    var hasInternet by mutableStateOf(false)
    var isInstalled by mutableStateOf(false)

    fun checkForPermissions(context: Context) {
        hasPermissions = checkPermissions(context)
    }

    fun checkForInternet(context: Context) {
        hasInternet = checkInternet(context)
    }
    fun checkForInstall(context: Context) {
        isInstalled = checkInstall(context)
    }
}
