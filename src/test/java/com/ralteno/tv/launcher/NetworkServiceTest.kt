/*
 * Tests the boot path and NetworkService under Robolectric. A boot broadcast starts the service
 * only while the preference is enabled. The started service registers exactly one connectivity
 * callback, which the tests call directly: onAvailable opens the target app's leanback launcher
 * activity, while onLost or reaching the timeout opens MainActivity.
 */
package com.ralteno.tv.launcher

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class NetworkServiceTest {
  private val context: Application = RuntimeEnvironment.getApplication()
  private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!

  private fun boot() {
    context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
    // Idling lets the receiver's onReceive run before the started-service queue is read.
    shadowOf(Looper.getMainLooper()).idle()
  }

  private fun startService() = Robolectric.buildService(NetworkService::class.java).create().startCommand(0, 1)

  /**
   * single() fails unless exactly one callback is registered.
   */
  private fun callback() = shadowOf(connectivity).networkCallbacks.single()

  private fun started() = shadowOf(context).nextStartedActivity

  @Test
  fun bootStartsNetworkServiceOnlyWhenEnabled() {
    boot()
    // This first boot starts the service before anything is saved, so the preference starts out
    // enabled.
    assertEquals(NetworkService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
    Preferences(context).enabled = false
    boot()
    assertNull(shadowOf(context).nextStartedService)
  }

  @Test
  fun networkAvailableOpensTargetAppLeanbackActivity() {
    val tv = ComponentName(STREMIO_PACKAGE_NAME, "$STREMIO_PACKAGE_NAME.TvActivity")
    shadowOf(context.packageManager).addActivityIfNotPresent(tv)
    shadowOf(context.packageManager).addIntentFilterForActivity(
      tv,
      IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) }
    )
    startService()
    callback().onAvailable(ShadowNetwork.newInstance(1))
    assertEquals(tv, started().component)
  }

  @Test
  fun networkAvailableWithoutLeanbackEntryOpensNothing() {
    startService()
    callback().onAvailable(ShadowNetwork.newInstance(1))
    assertNull(started())
  }

  @Test
  fun noNetworkWithinTimeoutOpensMainActivity() {
    startService()
    var intent: Intent? = null
    // The timeout runs in real time here: the loop polls every 100 ms until TIMEOUT plus 5 seconds
    // of slack has passed.
    val deadline = System.currentTimeMillis() + TIMEOUT + 5_000
    while (intent == null && System.currentTimeMillis() < deadline) {
      Thread.sleep(100)
      intent = started()
    }
    assertEquals(MainActivity::class.java.name, intent?.component?.className)
  }

  @Test
  fun stickyRestartWithNullIntentStillListens() {
    val service: Service = Robolectric.buildService(NetworkService::class.java).create().get()
    // Even with a null intent the service returns START_STICKY, and callback() then checks that
    // the listener was still registered.
    assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1))
    callback()
  }

  @Test
  fun networkLostOpensMainActivity() {
    startService()
    callback().onLost(ShadowNetwork.newInstance(1))
    assertEquals(MainActivity::class.java.name, started().component!!.className)
  }
}
