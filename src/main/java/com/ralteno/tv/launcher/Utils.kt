/*
 * Stateless checks for overlay permission, for an active Wi-Fi, cellular or Ethernet network, and
 * for whether the STREMIO_PACKAGE_NAME package is installed.
 */
package com.ralteno.tv.launcher

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings

fun checkPermissions(context: Context): Boolean {
  // The overlay permission is a runtime setting only from API 23, so older versions count as
  // granted.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    Settings.canDrawOverlays(context)
  } else {
    true
  }
}

fun checkInternet(context: Context): Boolean {
  val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    // Null means there is no active network, and that is reported as offline.
    if (capabilities != null) {
      when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> { true }
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> { true }
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> { true }
        else -> false
      }
    } else {
      false
    }
  } else {
    // Below API 23 the older NetworkInfo path checks only isConnected, without filtering by
    // transport.
    val network = connectivityManager.activeNetworkInfo

    if (network != null) {
      network.isConnected
    } else {
      false
    }
  }
}

fun checkInstall(context: Context): Boolean {
  return try {
    context.packageManager.getPackageInfo(STREMIO_PACKAGE_NAME, 0)
    true
  } catch (e: PackageManager.NameNotFoundException) {
    false
  }
}
