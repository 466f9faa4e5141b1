/*
 * Drives MainActivity under Robolectric through its screens in order: overlay permission,
 * internet, target app install, then the enabled/disabled switch. The helpers find the Compose
 * host view, read text from semantics nodes and call click actions directly. The main looper is
 * idled after each launch and click so that recomposition finishes before any assertion. Each test
 * changes shadow state, such as the overlay permission, network transports, installed packages or
 * resolvable intents, and then presses "Check Again" or resumes so the activity checks again.
 */
package com.ralteno.tv.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val context: Context = RuntimeEnvironment.getApplication()

  /**
   * setup() takes the activity through create, start and resume, and idling then runs the work
   * posted to the main looper so the first screen is composed.
   */
  private fun launch(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * Depth-first search for the first view that implements ViewRootForTest. It gives null when
   * there is none, and then the !! in nodes() throws.
   */
  private fun root(view: View): ViewRootForTest? =
    view as? ViewRootForTest ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { root(it) }

  /**
   * Passing true asks for the merged tree, so a button's label text is read from the same node
   * that holds its OnClick action.
   */
  private fun Activity.nodes(): List<SemanticsNode> = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)

  private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

  private fun Activity.texts() = nodes().flatMap { it.texts() }

  private fun Activity.click(label: String) {
    // Because && binds tighter than ||, a node matches when it shows the label, or when the label
    // is the literal "switch" and the node has a toggleable state. first throws when nothing
    // matches.
    nodes().first { label in it.texts() || label == "switch" && SemanticsProperties.ToggleableState in it.config }
      .config[SemanticsActions.OnClick].action!!()
    idle()
  }

  /** Robolectric's own active network counts as internet; this replaces its transports. */
  private fun network(vararg transports: Int) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    // A new capabilities object has no transports, so calling network() with no arguments leaves
    // none; the permission test then expects the internet screen.
    val capabilities = ShadowNetworkCapabilities.newInstance()
    transports.forEach { shadowOf(capabilities).addTransportType(it) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  private fun install() = shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = STREMIO_PACKAGE_NAME })

  private fun Activity.message() = texts().first()

  /**
   * Takes the next recorded started intent off the queue, so a later call sees a later start, or
   * null.
   */
  private fun Activity.started() = shadowOf(this).nextStartedActivity

  /**
   * Makes a VIEW intent for exactly this URI resolve to a made-up store activity. Once
   * checkActivities(true) is set, an intent that resolves nowhere is not recorded.
   */
  private fun handle(uri: String) = shadowOf(context.packageManager).addResolveInfoForIntent(
    Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.View" } }
  )

  @Test
  fun opensOnPermissionScreenWithImageTextAndTwoButtons() {
    val activity = launch()
    val images = activity.nodes().flatMap { it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
    assertEquals(listOf("Icon"), images)
    assertTrue(activity.message().endsWith("to display over other apps"))
    assertEquals(listOf("Open Settings", "Check Again"), activity.texts().drop(1))
  }

  @Test
  fun permissionScreenOpensOverlaySettingsAndMovesOnOnceGranted() {
    network()
    val activity = launch()
    activity.click("Open Settings")
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, activity.started().action)
    ShadowSettings.setCanDrawOverlays(true)
    activity.click("Check Again")
    assertEquals("Please connect to internet", activity.message())
  }

  @Test
  fun internetScreenOpensWifiSettingsAndMovesOnOnceConnected() {
    ShadowSettings.setCanDrawOverlays(true)
    network(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    val activity = launch()
    assertEquals("Please connect to internet", activity.message())
    activity.click("Open Settings")
    assertEquals(Settings.ACTION_WIFI_SETTINGS, activity.started().action)
    network(NetworkCapabilities.TRANSPORT_WIFI)
    activity.click("Check Again")
    assertTrue(activity.message().endsWith("app is not installed"))
  }

  @Test
  fun installScreenOpensStoreAndMovesOnOnceInstalled() {
    ShadowSettings.setCanDrawOverlays(true)
    // network() is not called here, so Robolectric's default network stays in place and the
    // install screen shows at once.
    val activity = launch()
    shadowOf(activity.application).checkActivities(true)
    handle("https://play.google.com/store/apps/details?id=com.ralteno.one")
    activity.click("Open Google Play")
    assertEquals("https://play.google.com/store/apps/details?id=com.ralteno.one", activity.started().data.toString())
    // Once the market URI resolves as well, the same button starts it instead of the https link.
    handle("market://details?id=com.ralteno.one")
    activity.click("Open Google Play")
    assertEquals("market://details?id=com.ralteno.one", activity.started().data.toString())
    install()
    activity.click("Check Again")
    assertTrue(activity.message().endsWith(" is enabled"))
  }

  @Test
  fun wifiCellularAndEthernetCountAsInternet() {
    val transports = listOf(
      NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_ETHERNET
    )
    // Each transport in turn replaces the capabilities before checkInternet runs, and all three
    // must pass the filter.
    assertEquals(transports, transports.filter { network(it); checkInternet(context) })
  }

  @Test
  fun readySwitchSavesTheChoice() {
    ShadowSettings.setCanDrawOverlays(true)
    install()
    val activity = launch()
    assertTrue(activity.message().endsWith(" is enabled"))
    activity.click("switch")
    assertTrue(activity.message().endsWith(" is disabled"))
    assertFalse(Preferences(context).enabled)
    // A fresh launch reads the saved value, so it also shows the disabled message.
    assertTrue(launch().message().endsWith(" is disabled"))
    activity.click("switch")
    assertTrue(Preferences(context).enabled)
  }

  @Test
  fun changesMadeWhileAwayShowOnResume() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // The permission and the install change only while the activity is paused, so the resume alone
    // must trigger the new check.
    controller.pause()
    ShadowSettings.setCanDrawOverlays(true)
    install()
    controller.resume()
    idle()
    assertTrue(controller.get().message().endsWith(" is enabled"))
  }
}
