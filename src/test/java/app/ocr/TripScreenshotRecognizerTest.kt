package app.ocr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.ellevio.app.model.TripData
import com.ellevio.app.service.ZaroOverlayService
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** Runs the real OCR (the ML Kit stand-in hands the pixels to tesseract) on pictures drawn here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripScreenshotRecognizerTest {
    @After
    fun tearDown() {
        ZaroOverlayService.currentOverlayRect = null
    }

    /** A white screen with one line of black text every 80 pixels. */
    private fun screen(vararg lines: String): Bitmap {
        val bitmap = Bitmap.createBitmap(720, 100 + 80 * lines.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { color = Color.BLACK; textSize = 44f; isAntiAlias = true }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 40f, 80f + 80 * i, paint) }
        return bitmap
    }

    /** recognize() resumes from the Task's listener on the main looper, so the test thread idles it meanwhile. */
    private fun recognize(bitmap: Bitmap): TripData? {
        val result = CompletableFuture<TripData?>()
        thread {
            try {
                result.complete(runBlocking { TripScreenshotRecognizer.recognize(bitmap, "com.ubercab.driver") })
            } catch (e: Throwable) {
                result.completeExceptionally(e)
            }
        }
        while (!result.isDone) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return result.get()
    }

    @Test
    fun offerIsReadFromThePixelsOutsideTheOverlay() {
        // The first line, an amount on Zaro's own panel, lies under the overlay and is blacked out.
        ZaroOverlayService.currentOverlayRect = Rect(0, 0, 720, 110)
        val trip = recognize(screen("R$ 99,00", "Centro", "R$ 18,90", "Bairro de Cidade Nova", "5,2 km"))!!
        assertEquals(18.9, trip.fareValue, 0.0)
        assertEquals(5.2, trip.distanceKm, 1e-9)
        assertEquals("Centro", trip.pickupAddress)
        assertEquals("Cidade Nova", trip.destination)
        assertEquals("Uber", trip.sourceAppName)
    }

    @Test
    fun pictureWithoutPriceGivesNoTrip() {
        assertNull(recognize(screen("Você está online", "Procurando viagens", "3,1 km")))
    }
}
