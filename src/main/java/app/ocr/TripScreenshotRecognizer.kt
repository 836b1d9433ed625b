/*
 * Reads a trip offer from a screenshot and returns it as a TripData. It copies the bitmap, paints
 * over the overlay button rectangle when ZaroOverlayService reports one, and runs ML Kit Latin
 * text recognition on the copy. The first "R$" amount anchors the parse: the line above it becomes
 * the pickup, and the few lines below it are searched for the destination. The recognizer's
 * callbacks are turned into one suspend call, and the copy is recycled once that call resumes or
 * throws.
 */
package app.ocr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.core2.PriceParser
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.ellevio.app.model.TripData
import com.ellevio.app.service.ZaroOverlayService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object TripScreenshotRecognizer {

    /**
     * One recognizer client is created with the object and shared by every call.
     */
    private val recognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    /**
     * Returns null if the bitmap copy fails or no nonzero price is found. A recognition failure is
     * rethrown to the caller.
     */
    suspend fun recognize(bitmap: Bitmap, defaultPlatform: String): TripData? {
        // Criar uma cópia mutável segura para manipulação de pixels
        val workingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        
        // The finally block runs only after suspendCoroutine resumes, so the copy stays alive
        // while ML Kit reads it.
        try {
            // Limpar o botão do overlay da imagem em memória antes do OCR se estiver presente
            ZaroOverlayService.currentOverlayRect?.let { rect ->
                val canvas = Canvas(workingBitmap)
                val paint  = Paint().apply {
                    color  = android.graphics.Color.BLACK
                    style  = Paint.Style.FILL
                }
                // Preenche a área do botão com preto para o OCR ignorar
                canvas.drawRect(rect, paint)
            }

            val image = InputImage.fromBitmap(workingBitmap, 0)

            return suspendCoroutine { cont ->
                recognizer.process(image)
                    .addOnSuccessListener { visionText ->
            val fullText = visionText.text

            val valor = extractPrice(fullText)
            // A missing price or exactly "0,00" counts as no offer, so the call resumes with null.
            if (valor.isNullOrBlank() || valor == "0,00") {
                cont.resume(null)
                return@addOnSuccessListener
            }

            // A missing distance becomes "0", which parses to 0.0 km.
            val dist = extractDistance(fullText) ?: "0"
            val lines = fullText.split(Regex("[\\r\\n]+")).map { it.trim() }.filter { it.isNotEmpty() }
            // Whitespace is stripped before matching because extractPrice also drops spaces, so a
            // line "R$ 18, 90" still contains "18,90".
            val valueLineIndex = lines.indexOfFirst { line ->
                line.replace("\\s".toRegex(), "").contains(valor)
            }

            // When the price is on the first line or is not found, the pickup stays empty.
            val origemBairroRaw = if (valueLineIndex > 0) lines[valueLineIndex - 1] else ""
            val origemBairro = if (origemBairroRaw.isNotEmpty()) {
                // The label prefix is dropped, so "Bairro: Centro" gives "Centro".
                origemBairroRaw.replace(Regex("^(?i)bairro[:\\s]*"), "").trim()
            } else ""

            val bairroVistoOrigem = origemBairro.isNotEmpty()

            var destinoBairroRaw = ""
            var bairroVistoDestino = false
            // At most five lines after the price are scanned, capped at the last line.
            var searchLimit = valueLineIndex + 5
            if (searchLimit >= lines.size) searchLimit = lines.size - 1

            // The scan stops at the first match. A line with "bairro" wins. For a bare number like
            // "3,1" whose next line has no "km", the next line is used if it contains "/", else
            // the raw pickup line. Otherwise any line with a comma is used as it stands.
            for (i in (valueLineIndex + 1)..searchLimit) {
                val line = lines[i]
                val lowerLine = line.lowercase()
                if (lowerLine.contains("bairro")) {
                    destinoBairroRaw = line
                    bairroVistoDestino = true
                    break
                }
                if (!bairroVistoDestino && line.matches(Regex("^\\d+,\\d+$"))) {
                    if (i + 1 < lines.size && !lines[i + 1].lowercase().contains("km")) {
                        destinoBairroRaw = if (lines[i + 1].contains("/")) lines[i + 1] else origemBairroRaw
                        break
                    }
                }
                if (!bairroVistoDestino && lowerLine.contains(",") && !line.matches(Regex("^\\d+,\\d+$"))) {
                    destinoBairroRaw = line
                    break
                }
            }

            val destinoBairro = if (destinoBairroRaw.isNotEmpty()) {
                // For "Bairro: de Pinheiros", removing "bairro", then ":", then a leading "de "
                // leaves "Pinheiros".
                destinoBairroRaw.replace(Regex("(?i)bairro"), "")
                    .replace(":", "")
                    .replace(Regex("(?i)^\\s*de\\s+"), "")
                    .trim()
            } else {
                // With no destination line, the pickup is reused, and "Endereço" is used only when
                // both are empty.
                if (origemBairro.isNotEmpty()) origemBairro else "Endereço"
            }

            // No duration is parsed, so durationMinutes is 0. The capture time is the wall clock
            // when recognition succeeds.
            cont.resume(
                TripData(
                    sourceApp = defaultPlatform,
                    fareValue = PriceParser.parseLocalizedNumber(valor) ?: 0.0,
                    distanceKm = PriceParser.parseLocalizedNumber(dist) ?: 0.0,
                    pickupAddress = origemBairro,
                    destination = destinoBairro,
                    durationMinutes = 0,
                    capturedAtMs = System.currentTimeMillis(),
                )
            )
        }
        .addOnFailureListener { e ->
            cont.resumeWithException(e)
        }
        }
        } finally {
            if (!workingBitmap.isRecycled) {
                workingBitmap.recycle()
            }
        }
    }

    /** The first "R$" amount as written, such as "18,90" (a space OCR puts after the comma is dropped). */
    private fun extractPrice(text: String): String? =
        Regex("R\\$\\s*([0-9]{1,3}(?:[.,] ?[0-9]{3})*[.,] ?[0-9]{1,2}|[0-9]+(?:[.,] ?[0-9]{1,2})?)").find(text)?.groupValues?.get(1)?.replace(" ", "")

    /** The first distance number, such as "3,1" from "~3,1 km". */
    private fun extractDistance(text: String): String? =
        TripOfferParser.kmPattern.matcher(text).let { if (it.find()) it.group(1) else null }
}
