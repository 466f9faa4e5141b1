/*
 * Persists one enabled flag in private shared preferences named Preferences. It reads as true
 * until it is first set, and writes are saved asynchronously through apply().
 */
package com.ralteno.tv.launcher

import android.content.Context

class Preferences(context: Context) {
  private val sharedPreferences = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE)

  var enabled: Boolean
    get() = sharedPreferences.getBoolean("enabled", true)
    set(state) {
      val editor = sharedPreferences.edit()
      editor.putBoolean("enabled", state)
      editor.apply()
    }
}
