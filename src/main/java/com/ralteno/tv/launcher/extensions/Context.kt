/*
 * Extension functions on Context that build intents to open a URI, a settings screen, another
 * package's leanback launch entry, this app's main activity, or its network service.
 */
package com.ralteno.tv.launcher.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ralteno.tv.launcher.MainActivity
import com.ralteno.tv.launcher.NetworkService

fun Context.openUri(uri: String) {
    val openIntent = Intent(Intent.ACTION_VIEW).apply {
        // NEW_TASK lets this start from a non-activity Context, such as a service.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        data = Uri.parse(uri)
    }
    startActivity(openIntent)
}

fun Context.openSettings(setting: String)
{
    val intent = Intent(setting)
    startActivity(intent)
}

fun Context.openApp(id: String) {
    // If the package manager or the launch intent is null, nothing is started and no error is
    // raised.
    val intent = packageManager?.getLeanbackLaunchIntentForPackage(id)
    intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (intent != null) {
        startActivity(intent)
    }
}

fun Context.startMainActivity() {
    val intent = Intent(this, MainActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Context.startNetworkService() {
    val intent = Intent(this, NetworkService::class.java)
    startService(intent)
}
