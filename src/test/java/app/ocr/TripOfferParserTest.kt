/*
 * Hands lists of recognized text lines to TripOfferParser.parseTripOffer under one fixed source
 * package and checks the parsed trip or a null result. The cases cover paired "min (km)" legs,
 * loose distances and durations, a single leg, and screens with history or overlay wording. They
 * also cover which amount is taken as the fare.
 */
package app.ocr

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripOfferParserTest {
    private fun parse(vararg texts: String) = TripOfferParser.parseTripOffer(texts.toList(), "com.ubercab.driver")

    @Test
    fun pairedLegsGivePickupAndRideWithAddressesAndRating() {
        val trip = parse("R$ 25,00", "5 min (1,2 km)", "20 min (8,0 km)", "Rua das Flores, 100", "Avenida Paulista, 1500", "4,92 (312)")!!
        assertEquals(25.0, trip.fareValue, 0.0)
        assertEquals(1.2, trip.pickupDistanceKm, 1e-9)
        assertEquals(5, trip.pickupDurationMinutes)
        assertEquals(8.0, trip.distanceKm, 1e-9)
        assertEquals(20, trip.rideDurationMinutes)
        assertEquals(25, trip.durationMinutes)
        assertEquals("Rua das Flores, 100", trip.pickupAddress)
        assertEquals("Avenida Paulista, 1500", trip.destination)
        assertEquals("⭐ 4.92", trip.passengerRating)
    }

    @Test
    fun unpairedLegsTakeTheSmallestAsPickupAndNeedTwoDurations() {
        // The smaller distance (1.0 km) and the shorter time (3 min) go to the pickup, giving 3 +
        // 12 = 15 minutes. With only one duration, no trip is returned.
        val trip = parse("R$ 18,00", "7,5 km", "1,0 km", "12 min", "3 min")!!
        assertEquals(1.0, trip.pickupDistanceKm, 1e-9)
        assertEquals(7.5, trip.distanceKm, 1e-9)
        assertEquals(3, trip.pickupDurationMinutes)
        assertEquals(12, trip.rideDurationMinutes)
        assertEquals(15, trip.durationMinutes)
        assertNull(parse("R$ 18,00", "7,5 km", "1,0 km", "12 min"))
    }

    @Test
    fun singleLegIsRideOnlyAndRefusedBesideAnAddress() {
        // A single leg leaves the pickup at 0.0 km; "1 hora 20 min" gives 60 + 20 = 80 minutes.
        val trip = parse("R$ 15,00", "6,0 km", "14 min")!!
        assertEquals(6.0, trip.distanceKm, 1e-9)
        assertEquals(0.0, trip.pickupDistanceKm, 0.0)
        assertEquals(14, trip.durationMinutes)
        assertEquals(14, trip.rideDurationMinutes)
        // The minutes after a spelled-out hour belong to it.
        assertEquals(80, parse("R$ 15,00", "6,0 km", "1 hora 20 min")!!.durationMinutes)
        assertNull(parse("R$ 15,00", "6,0 km", "14 min", "Rua das Flores, 100"))
    }

    @Test
    fun historyScreensAreRefusedUnlessTheyHoldAFullOffer() {
        assertNull(parse("Seus ganhos", "R$ 120,00", "Hoje"))
        assertNotNull(parse("Página inicial", "R$ 15,00", "6,0 km", "14 min"))
    }

    @Test
    fun overlayLabelsRefuseEvenAFullOffer() {
        assertNull(parse("R$ 15,00", "6,0 km", "14 min", "Líq: R$ 9,00"))
    }

    @Test
    fun fareNearestThePerKmPriceWins() {
        // 21,00 is the amount right before the per-km line, and it wins over the first amount,
        // 5,50.
        val texts = arrayOf("R$ 5,50", "R$ 21,00", "R$ 2,00/km", "3 min (1,0 km)", "15 min (9,0 km)")
        assertEquals(21.0, parse(*texts)!!.fareValue, 0.0)
        // Without the rate the first amount is taken.
        assertEquals(5.5, parse(*texts.filter { !it.endsWith("/km") }.toTypedArray())!!.fareValue, 0.0)
    }
}
