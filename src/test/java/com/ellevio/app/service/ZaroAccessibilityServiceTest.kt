/*
 * Feeds the accessibility service fake window contents through Robolectric and checks what it
 * makes of them: the trip it stores in an in-memory Room database, the overlay service it starts,
 * and the summary it speaks. Each test swaps TripRepository's shared instance to that database,
 * writes cost settings into the shared preferences, and allows overlays before building the
 * service. showWindow sets the active window's node tree, sends a content-changed event, then runs
 * the main looper. Saving happens apart from that, so awaitTrips polls the database; startedPanel
 * takes the queued overlay start, runs that service and binds the view it added.
 */
package com.ellevio.app.service

import android.content.Context
import android.speech.tts.TextToSpeech
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.room.Room
import app.settings.SettingsStore
import app.trip.TripRepository
import com.ellevio.app.data.database.TripEntity
import com.ellevio.app.data.database.ZaroDatabase
import com.ellevio.app.databinding.OverlayTripPanelBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class ZaroAccessibilityServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = app.getSharedPreferences("zaro_settings", Context.MODE_PRIVATE)
    private lateinit var db: ZaroDatabase
    private lateinit var service: ZaroAccessibilityService
    /**
     * Screen texts in this order: fare, pickup time and distance, ride time and distance, pickup
     * address, destination, then the passenger rating with a count in brackets.
     */
    private val offer = listOf("R$ 25,00", "5 min (1,2 km)", "20 min (8,0 km)", "Rua das Flores, 100", "Avenida Paulista, 1500", "4,92 (312)")

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(app, ZaroDatabase::class.java).build()
        // The service reaches storage through this shared instance, so pointing it at the
        // in-memory database makes its writes visible to awaitTrips.
        TripRepository.instance = TripRepository(db.tripDao(), SettingsStore(app))
        // With these values a trip costs 6 / 10 = 0.6 per km in fuel plus 0.25 per km extra, which
        // gives the exact figures asserted in the first test.
        settings.edit().putFloat("fuel_price_per_liter", 6f).putFloat("consumption_km_per_liter", 10f)
            .putFloat("extra_cost_per_km", 0.25f).putFloat("min_rate_per_km", 1.5f).apply()
        // Without overlay permission, the overlay service would have no window to add, and
        // startedPanel would find no view.
        ShadowSettings.setCanDrawOverlays(true)
        service = Robolectric.buildService(ZaroAccessibilityService::class.java).create().get()
    }

    @After
    fun tearDown() {
        // Releases TtsManager's engine so the next test starts without one; the risk-zone test
        // expects that no engine was ever created.
        TtsManager.shutdown()
        db.close()
    }

    /** The system's event for a window of [pkg] showing [texts]. */
    private fun showWindow(pkg: String, texts: List<String>) {
        val root = AccessibilityNodeInfo()
        texts.forEach { text ->
            shadowOf(root).addChild(AccessibilityNodeInfo().apply { this.text = text; isVisibleToUser = true })
        }
        shadowOf(service).setRootInActiveWindow(root)
        // Only the package name is set on the event; the offer text itself is read from the root
        // node set just above.
        service.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).apply { packageName = pkg })
        // Runs anything the service posted to the main thread before the test looks at its
        // results.
        ShadowLooper.idleMainLooper()
    }

    private fun awaitTrips(): List<TripEntity> = runBlocking {
        // Up to 100 tries 20 ms apart, about 2 s in all. A test that expects no trips waits that
        // whole time before getting the empty list.
        repeat(100) {
            db.tripDao().getAllTrips().first().let { if (it.isNotEmpty()) return@runBlocking it }
            Thread.sleep(20)
        }
        emptyList()
    }

    /** The panel of the overlay service the monitoring service started. */
    private fun startedPanel(): OverlayTripPanelBinding {
        // nextStartedService removes the intent from the queue, so a second call returns null
        // unless another start happened.
        val intent = shadowOf(app).nextStartedService
        assertEquals(ZaroOverlayService::class.java.name, intent.component!!.className)
        Robolectric.buildService(ZaroOverlayService::class.java, intent).create().startCommand(0, 1)
        // The panel is the last view added to the window manager, the one the overlay service has
        // just shown.
        return OverlayTripPanelBinding.bind(Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views.last())
    }

    @Test
    fun offerIsJudgedSavedShownAndSpokenOnce() {
        showWindow("com.ubercab.driver", offer)
        val trip = awaitTrips().single()
        assertEquals("VISTA", trip.status)
        assertFalse(trip.isAccepted)
        assertEquals(25.0, trip.grossFare, 1e-9)
        // Ride fuel is 8.0 km / 10 km per litre × 6 = 4.8. Pickup fuel is 1.2 / 10 × 6 = 0.72. The
        // extra cost is 0.25 × (1.2 + 8.0) = 2.3. Net is 25 − 4.8 − 0.72 − 2.3 = 17.18.
        assertEquals(4.8, trip.fuelCost, 1e-9)
        assertEquals(0.72, trip.pickupFuelCost, 1e-9)
        assertEquals(2.3, trip.extraCost, 1e-9)
        assertEquals(17.18, trip.netProfit, 1e-9)
        assertEquals(25.0 / 9.2, trip.grossRatePerKm, 1e-9)
        assertEquals(17.18 / 9.2, trip.netRatePerKm, 1e-9)
        // Rates per km use the combined 9.2 km, and rates per hour use the combined 25 minutes: 25
        // × 60 / 25 = 60 gross, and 17.18 × 60 / 25 = 41.232 net, shown as 41,23.
        assertEquals(60.0, trip.grossRatePerHour, 1e-9)
        assertEquals(17.18 * 60 / 25, trip.netRatePerHour, 1e-9)
        assertEquals("Avenida Paulista, 1500", trip.destination)
        assertEquals("Rua das Flores, 100", trip.pickupAddress)
        assertEquals(1.2, trip.pickupDistanceKm, 1e-9)
        assertEquals(8.0, trip.distanceKm, 1e-9)
        assertEquals(25, trip.durationMinutes)
        assertFalse(trip.isRiskZone)

        val panel = startedPanel()
        assertEquals("Líq/km R$ 1,87", panel.chipRateKm.text.toString())
        assertEquals("Líq/h R$ 41,23", panel.chipRateHour.text.toString())
        assertEquals("Embarque 1,2 km · 5 min\nCorrida 8,0 km · 20 min", panel.tvLogistics.text.toString())
        // The fuel shown is pickup and ride fuel added together: 0.72 + 4.8 = 5.52.
        assertEquals("Líq: R$ 17,18 · Combustível: R$ 5,52\n✅ Corrida lucrativa", panel.tvScoreDetail.text.toString())
        // The rating text "4,92 (312)" shows up with a decimal point and without the count.
        assertEquals("⭐ 4.92", panel.tvPassengerRating.text.toString())

        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Speech is only checked after the engine reports that it is ready.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertTrue(tts.lastSpokenText, tts.lastSpokenText.startsWith("Corrida de R$ 25,00, 9,2 quilômetros, 25 minutos."))

        // The same offer still on screen is not handled again.
        showWindow("com.ubercab.driver", offer)
        // A repeat of the same offer starts no overlay and stores no second trip.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(1, awaitTrips().size)
    }

    @Test
    fun riskKeywordInTheDestinationMarksARiskZone() {
        // The lowercase keyword still matches "Paulista" in the destination. Turning speech off
        // means no TextToSpeech engine is created at all.
        settings.edit().putStringSet("risk_keywords", setOf("paulista")).putBoolean("tts_enabled", false).apply()
        showWindow("com.ubercab.driver", offer)
        assertTrue(awaitTrips().single().isRiskZone)
        assertTrue(startedPanel().tvScoreDetail.text.endsWith("⚠️ Zona de risco"))
        // Speech is off.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance())
    }

    @Test
    fun otherAppsScreensWithoutOfferAndExpiredTrialStoreNothing() {
        // An offer shown by another app's package is ignored.
        showWindow("com.whatsapp", offer)
        // Every screenshot the service asks for from here on fails, so the screen with no offer
        // cannot produce a trip that way either.
        shadowOf(service).setTakeScreenshotErrorCode(1)
        showWindow("com.ubercab.driver", listOf("Você está online", "Procurando viagens"))
        // Moves the trial start 8 days into the past (8 × 24 × 60 × 60 × 1000 ms), so the real
        // offer shown next is expected to be dropped.
        app.getSharedPreferences("zaro_trial", Context.MODE_PRIVATE).edit()
            .putLong("trial_start_ms", System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000).apply()
        showWindow("com.ubercab.driver", offer)
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(awaitTrips().isEmpty())
    }
}
