/*
 * Drives the overlay service through its public show entry point and the start intents it queues,
 * checking the floating panel's window type, its texts, its closing by button and by countdown,
 * and the shared rectangle it reports. The show helper either builds a new service for the start
 * or sends the start to an existing one, so the same instance can take a second offer. The last
 * test checks TtsManager on its own: it stays silent until the engine is ready, then stops
 * speaking on the STOP_TTS action or on a short loss of audio focus.
 */
package com.ellevio.app.service

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.WindowManager
import app.ocr.TripOfferParser
import com.ellevio.app.databinding.OverlayTripPanelBinding
import com.ellevio.app.model.TripData
import java.util.concurrent.TimeUnit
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class ZaroOverlayServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read sees the window manager's current list of added views.
     */
    private val views get() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
    /**
     * Fixed figures for the panel: fuel shown as 6.0 + 1.2 = 7.20, pickup 2.0 km and 6 min, ride
     * 10.0 km and 24 min, no passenger rating, and inside a risk zone.
     */
    private val trip = TripData(
        fareValue = 30.0, distanceKm = 10.0, durationMinutes = 30, destination = "Avenida Brasil, 10",
        sourceApp = "com.taxis99", capturedAtMs = 0L, pickupDistanceKm = 2.0, pickupDurationMinutes = 6,
        rideDurationMinutes = 24, fuelCost = 6.0, pickupFuelCost = 1.2, netProfit = 22.8, netRatePerKm = 1.9,
        netRatePerHour = 45.6, isRiskZone = true
    )

    @Before
    fun setUp() = ShadowSettings.setCanDrawOverlays(true)

    @After
    fun tearDown() = TtsManager.shutdown()

    /** Hands [offer] to the overlay service the way the monitoring service does, then delivers the start. */
    private fun show(offer: TripData, controller: ServiceController<ZaroOverlayService>? = null): ServiceController<ZaroOverlayService> {
        // Queues the start intent exactly as the monitoring service does; the lines below deliver
        // it.
        ZaroOverlayService.show(app, offer)
        val intent = shadowOf(app).nextStartedService
        // Delivering the intent to the running instance, with start id 2, runs the path where a
        // new offer replaces the panel already on screen.
        if (controller != null) return controller.also { it.get().onStartCommand(intent, 0, 2) }
        return Robolectric.buildService(ZaroOverlayService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun panelShowsTheOfferOverOtherAppsUntilClosed() {
        val controller = show(trip)
        val root = views.single()
        // The panel must be an application overlay so it sits above other apps' windows.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, (root.layoutParams as WindowManager.LayoutParams).type)
        val panel = OverlayTripPanelBinding.bind(root)
        val texts = listOf(panel.chipRateKm, panel.chipRateHour, panel.tvLogistics, panel.tvScoreDetail).map { it.text.toString() }
        assertEquals(
            listOf(
                "Líq/km R$ 1,90", "Líq/h R$ 45,60", "Embarque 2,0 km · 6 min\nCorrida 10,0 km · 24 min",
                "Líq: R$ 22,80 · Combustível: R$ 7,20\n❌ Abaixo da meta\n⚠️ Zona de risco"
            ), texts
        )
        // With no passenger rating in the trip, the rating line is hidden rather than left empty.
        assertEquals(View.GONE, panel.tvPassengerRating.visibility)
        // The monitoring service never reads the panel's own wording as an offer.
        assertNull(TripOfferParser.parseTripOffer(texts + panel.tvCountdown.text.toString(), "com.taxis99"))

        // The view only has a size after a layout pass, which running the looper provides; before
        // that the rectangle could not match it.
        ShadowLooper.idleMainLooper()
        val rect = ZaroOverlayService.currentOverlayRect!!
        assertEquals(root.width, rect.width())
        assertEquals(root.height, rect.height())
        assertTrue(rect.height() > 0)

        panel.btnCloseOverlay.performClick()
        assertTrue(views.isEmpty())
        assertNull(ZaroOverlayService.currentOverlayRect)
        // Closing the panel removes its view, clears the shared rectangle and stops the service.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun newOfferReplacesThePanelAndTheCountdownClosesIt() {
        val controller = show(trip)
        show(trip.copy(netRatePerKm = 3.0, passengerRating = "⭐ 4.95"), controller)
        // single() shows that the second offer replaced the first panel instead of adding another.
        val panel = OverlayTripPanelBinding.bind(views.single())
        assertEquals("Líq/km R$ 3,00", panel.chipRateKm.text.toString())
        assertEquals("⭐ 4.95", panel.tvPassengerRating.text.toString())
        assertEquals(View.VISIBLE, panel.tvPassengerRating.visibility)
        assertEquals("15s", panel.tvCountdown.text.toString())
        // Moving the clock 1 second takes the countdown from 15s to 14s. Another 14 seconds, 15 in
        // all, make the panel close itself.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("14s", panel.tvCountdown.text.toString())
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS)
        assertTrue(views.isEmpty())
        assertNull(ZaroOverlayService.currentOverlayRect)
    }

    @Test
    fun stopTtsActionAndFocusLossStopSpeech() {
        TtsManager.speak(app, trip)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Nothing is said before the engine is ready; then the summary is said in pt-BR.
        assertNull(tts.lastSpokenText)
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(TtsManager.PT_BR, tts.currentLanguage)
        assertTrue(tts.lastSpokenText.endsWith("R$ 1,90 por quilômetro. Abaixo da meta. Zona de risco."))

        // A service built just for this action stops the speech that TtsManager started.
        Robolectric.buildService(ZaroOverlayService::class.java, Intent(app, ZaroOverlayService::class.java).setAction("com.ellevio.STOP_TTS"))
            .create().startCommand(0, 1)
        assertTrue(tts.isStopped)

        TtsManager.speak(app, trip)
        // A new speak call clears the stopped state, so the audio focus check below starts while
        // speech is playing.
        assertFalse(tts.isStopped)
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest
        assertTrue(focus.listener is AudioFocusListener)
        // A short loss of audio focus is enough to stop speech.
        focus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertTrue(tts.isStopped)
    }
}
