/*
 * Waits for a Wi-Fi, cellular or Ethernet network and then opens the STREMIO_PACKAGE_NAME app,
 * otherwise falling back to MainActivity. onCreate builds the timeout job and the callback.
 * onStartCommand registers the callback, and onDestroy unregisters it and cancels the timer. If no
 * network has been reported by the time TIMEOUT runs out, the timeout coroutine starts
 * MainActivity.
 */
package com.ralteno.tv.launcher

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.IBinder
import com.ralteno.tv.launcher.extensions.openApp
import com.ralteno.tv.launcher.extensions.startMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fallback delay in milliseconds, so 5,000 is five seconds.
 */
const val TIMEOUT = 5_000L

class NetworkService : Service() {
  private lateinit var connectivityManager: ConnectivityManager
  private lateinit var networkCallback: ConnectivityManager.NetworkCallback
  private lateinit var timeout: Job

  /**
   * Read by the timeout coroutine to skip the fallback once a network has arrived.
   */
  private var available = false

  override fun onCreate() {
    connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The timer starts when the service is created, not when the callback is registered in
    // onStartCommand.
    timeout = CoroutineScope(Dispatchers.IO).launch {
      delay(TIMEOUT)
      if (!available) startMainActivity()
    }
    networkCallback = object : ConnectivityManager.NetworkCallback() {
      override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Cancelling before launching keeps the timeout from also opening MainActivity over the
        // app.
        timeout.cancel()
        available = true
        openApp(STREMIO_PACKAGE_NAME)
      }

      override fun onLost(network: Network) {
        super.onLost(network)
        // Losing a network cancels any pending timeout and sends the user straight back to
        // MainActivity.
        timeout.cancel()
        available = false
        startMainActivity()
      }
    }
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val request = NetworkRequest.Builder()
      .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
      .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
      .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
      .build()

    connectivityManager.registerNetworkCallback(request, networkCallback)

    // START_STICKY asks the system to recreate the service if it is killed.
    return START_STICKY
  }

  override fun onDestroy() {
    connectivityManager.unregisterNetworkCallback(networkCallback)
    timeout.cancel()
  }

  override fun onBind(intent: Intent): IBinder? {
    return null
  }
}
