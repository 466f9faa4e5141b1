/*
 * Starts the network service when a broadcast arrives, but only while the stored enabled
 * preference is true.
 */
package com.ralteno.tv.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralteno.tv.launcher.extensions.startNetworkService

class BootReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (Preferences(context).enabled) {
      context.startNetworkService()
    }
  }
}
