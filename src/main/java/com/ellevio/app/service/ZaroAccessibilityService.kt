package com.ellevio.app.service

import android.accessibilityservice.AccessibilityService
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.ocr.TripOfferParser
import app.ocr.TripScreenshotRecognizer
import app.trial.TrialManager
import app.trip.SaveTripContinuation
import app.trip.TripRepository
import com.ellevio.app.model.TripData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads each ride offer that Uber Driver or 99 shows, judges it for the driver's car, saves it as
 * seen, shows it on the overlay and speaks it. While the trial has expired it does nothing.
 */
class ZaroAccessibilityService : AccessibilityService() {
    private val repository by lazy { TripRepository.provider.getRepository(this) }
    private val trialManager by lazy { TrialManager(this) }
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /** The offer last handled, without its capture time: the same offer still on screen is handled once. */
    private var lastOffer: TripData? = null
    /** One screenshot at a time; the system also refuses captures that come too fast. */
    private var capturing = false

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        val packageName = event.packageName?.toString() ?: return
        if (!TripOfferParser.isRideHailingApp(packageName) || !trialManager.status().active) return
        val texts = ArrayList<String>()
        rootInActiveWindow?.let { collectTexts(it, texts) }
        val offer = TripOfferParser.parseTripOffer(texts, packageName)
        if (offer != null) {
            handleOffer(offer)
        } else if (!isHistoryScreen(texts)) {
            captureScreen(packageName)
        }
    }

    override fun onInterrupt() = TtsManager.stop()

    override fun onDestroy() {
        mainScope.cancel()
        TtsManager.shutdown()
        super.onDestroy()
    }

    private fun collectTexts(node: AccessibilityNodeInfo, texts: MutableList<String>) {
        if (node.isVisibleToUser) node.text?.let { texts.add(it.toString()) }
        for (i in 0 until node.childCount) node.getChild(i)?.let { collectTexts(it, texts) }
    }

    /** The parser refuses history and earnings screens, so the screenshot path skips them too. */
    private fun isHistoryScreen(texts: List<String>): Boolean {
        val joined = texts.joinToString(" ").lowercase(Locale.ROOT)
        return TripOfferParser.historyScreenHints.any { joined.contains(it as String) }
    }

    /** [capture] is the screenshot the offer was read from, if it was read by OCR. */
    private fun handleOffer(offer: TripData, capture: Bitmap? = null) {
        val seen = offer.copy(capturedAtMs = 0L)
        if (seen == lastOffer) return
        lastOffer = seen
        val trip = judge(offer)
        repository.dataStore.launch(block = SaveTripContinuation(trip, false, repository))
        ZaroOverlayService.show(this, trip)
        if (repository.remoteSource.preferences.getBoolean("tts_enabled", true)) TtsManager.speak(this, trip)
        if (capture != null && offer.sourceAppName == "Uber") saveUberCapture(capture, offer.capturedAtMs)
    }

    /** As the consent dialog tells the driver: the capture as taken, under Pictures > Zaro Driver > Ofertas Uber. */
    private fun saveUberCapture(capture: Bitmap, capturedAtMs: Long) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "Oferta Uber " + SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ROOT).format(Date(capturedAtMs)) + ".png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Zaro Driver/Ofertas Uber")
        }
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        contentResolver.openOutputStream(uri)?.use { capture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Completes the offer with the driver's costs: fuel for the ride and for the pickup, the extra
     * cost per km, net profit, rates per km over ride plus pickup and per hour over the offer's
     * minutes, whether the net rates meet the saved minimums, and the risk-keyword check.
     */
    private fun judge(offer: TripData): TripData {
        val settings = repository.remoteSource
        val costs = settings.vehicleCosts
        val totalKm = offer.distanceKm + offer.pickupDistanceKm
        val hours = offer.durationMinutes / 60.0
        val fuelCost = costs.fuelCostForDistance(offer.distanceKm)
        val pickupFuelCost = costs.fuelCostForDistance(offer.pickupDistanceKm)
        val extraCost = costs.extraCostForDistance(totalKm)
        val netProfit = offer.fareValue - fuelCost - pickupFuelCost - extraCost
        val perKm = { value: Double -> if (totalKm > 0.0) value / totalKm else 0.0 }
        val perHour = { value: Double -> if (hours > 0.0) value / hours else 0.0 }
        val prefs = settings.preferences
        return offer.copy(
            fuelCost = fuelCost,
            pickupFuelCost = pickupFuelCost,
            extraCost = extraCost,
            netProfit = netProfit,
            grossRatePerKm = perKm(offer.fareValue),
            grossRatePerHour = perHour(offer.fareValue),
            netRatePerKm = perKm(netProfit),
            netRatePerHour = perHour(netProfit),
            isProfitable = perKm(netProfit) >= prefs.getFloat("min_rate_per_km", 2.5f) &&
                perHour(netProfit) >= prefs.getFloat("min_rate_per_hour", 35.0f),
            isRiskZone = settings.riskKeywords.any { it.isNotBlank() && offer.destination.contains(it, ignoreCase = true) }
        )
    }

    /** The fallback when the window's texts give no offer: the screen is read by OCR. */
    private fun captureScreen(packageName: String) {
        if (capturing) return
        capturing = true
        ScreenshotHelper.captureScreen(this, mainExecutor, object : TakeScreenshotCallback {
            override fun onSuccess(result: ScreenshotResult) {
                val bitmap = Bitmap.wrapHardwareBuffer(result.hardwareBuffer, result.colorSpace)
                result.hardwareBuffer.close()
                if (bitmap == null) {
                    capturing = false
                    return
                }
                mainScope.launch {
                    try {
                        TripScreenshotRecognizer.recognize(bitmap, packageName)?.let { handleOffer(it, bitmap) }
                    } catch (e: Exception) {
                        // A failed recognition ends this attempt only; the next screen is tried again.
                    } finally {
                        capturing = false
                    }
                }
            }

            override fun onFailure(errorCode: Int) {
                capturing = false
            }
        })
    }
}
