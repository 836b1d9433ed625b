/*
 * Turns the screen texts of a ride-hailing driver app into a TripData offer, or null when the
 * texts do not describe one. parseTripOffer drops fragments repeated inside longer texts, joins
 * the rest into one lowercase string, and rejects history or earnings screens and overlay labels.
 * It then pulls addresses, distances, durations, a per-km rate, the fare, a category and a rating
 * from that text, using the keyword lists and patterns below. isRideHailingApp is a separate
 * package-name check that parseTripOffer does not call. Every member is static, and no state is
 * kept between calls.
 */
package app.ocr;

import android.util.Log;

import com.ellevio.app.model.TripData;

import app.core2.PriceParser;

import app.collect.FirstElement;
import app.collect.KeywordFilter;

import app.tuple.ValuePair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.checks.Preconditions;

import app.text.StringUtils;

/**
 * All matching below is done on lowercase text, so the keyword lists must stay lowercase to be
 * found.
 */
public abstract class TripOfferParser {

    /**
     * If one of these appears in the joined text, the screen is dropped, unless that text also
     * holds a fare, a km value and a duration.
     */
    public static final List historyScreenHints = KeywordFilter.listOf(new String[]{"historico de corridas", "seus ganhos", "ganhos da semana", "detalhes da viagem", "preco predefinido", "preço predefinido", "pagina inicial", "página inicial", "descubra", "caixa de entrada"});

    /**
     * Any of these in the joined text rejects it outright, even when a full offer is also present.
     */
    public static final List earningsLabels = KeywordFilter.listOf(new String[]{"zaro", "líq:", "liq:", "combustível:", "líq/km", "liq/km", "líq/hora", "liq/hora", "corrida lucrativa", "abaixo da meta", "zona de risco", "lucro (r$)", "líq/min", "liq/min", "líq/h", "liq/h"});

    /**
     * A text containing any of these is never taken as an address; this includes short entries
     * such as "uber" inside longer words.
     */
    public static final List uiNoiseWords = KeywordFilter.listOf(new String[]{"aceitar", "recusar", "selecionar", "uberx", "uber", "exclusivo", "verificado", "aprox", "incluido", "incluído", "cancelar", "estrela", "avaliacao", "avaliação", "gorjeta", "online", "viagem longa", "mais de", "notificacao", "notificação", "menu"});

    /**
     * Matched with startsWith, so the trailing space in entries such as "r " or "av " stops them
     * from matching the start of an ordinary word.
     */
    public static final List addressPrefixes = KeywordFilter.listOf(new String[]{"rua ", "r. ", "r ", "avenida ", "av. ", "av ", "estrada ", "estr. ", "estr ", "praça ", "praca ", "travessa ", "tv. ", "rodovia ", "rod. ", "alameda ", "largo ", "beco ", "viela ", "via "});

    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE. Group 1 takes comma or dot decimals with an optional
     * leading "~", so "~3,4 km" gives "3,4". It also matches the km inside "(1,2 km)", so those
     * values land in the plain km list as well.
     */
    public static final Pattern kmPattern = Pattern.compile("~?([0-9]+[,.]?[0-9]*)\\s*km", 2);

    /**
     * Needs a trailing minutes unit: "1 h 20 min" gives groups 1 and 20, and "2h min" gives group
     * 2 with no minutes. "2 horas" alone does not match.
     */
    public static final Pattern hoursMinutesPattern = Pattern.compile("([0-9]+)\\s*h(?:ora)?s?\\s*([0-9]+)?\\s*m(?:in(?:utos?)?)?", 2);

    public static final Pattern minutesPattern = Pattern.compile("~?([0-9]+)\\s*min(?:utos?)?", 2);

    /**
     * Used with matches(), so it only accepts a text that is wholly a duration, such as "12 min".
     */
    public static final Pattern minutesOnlyPattern = Pattern.compile("[0-9]+\\s*min(?:utos?)?", 2);

    /**
     * Catches a leg written as "5 min (1,2 km)", where group 1 is the minutes and group 2 is the
     * distance.
     */
    public static final Pattern minutesWithKmPattern = Pattern.compile("([0-9]+)\\s*min(?:utos?)?\\s*\\(\\s*([0-9]+[,.]?[0-9]*)\\s*km\\s*\\)", 2);

    /**
     * Accepts 4.0 to 4.99 and 5.0 or 5.00, only when followed by a count in parentheses or after a
     * bullet. The lookarounds stop it from matching inside longer numbers, so "4,95 (1234)"
     * matches and "14,90 (2)" does not.
     */
    public static final Pattern ratingPattern = Pattern.compile("(?<![\\d,.])(4[,.]\\d{1,2}|5[,.]0{1,2})(?![\\d,.])\\s*(?:\\(\\s*\\d{1,6}\\s*\\)|[·•]\\s*\\d{1,6}(?:\\s+corridas?)?)", 2);

    /**
     * Group 1 is the rate in "R$ 1,85/km" or "r$ 1.85 / km".
     */
    public static final Pattern pricePerKmPattern = Pattern.compile("R\\$\\s*([0-9]+[,.]?[0-9]*)\\s*/\\s*km", 2);

    public static boolean isRideHailingApp(String packageName) {
        String str = packageName.toLowerCase(Locale.ROOT);
        Preconditions.checkNotNullValue("toLowerCase(...)", str);
        // The app's own package is excluded first, so its own windows are never treated as a
        // driver app.
        if (str.equals("com.ellevio.app")) {
            return false;
        }
        return StringUtils.contains(str, "ubercab", false) || StringUtils.contains(str, "uber.driver", false) || str.equals("com.uber.driver") || StringUtils.contains(str, "taxis99", false) || str.equals("com.taxis99") || str.equals("br.com.taxis99") || str.equals("com.app99.driver");
    }

    /**
     * Returns null for an empty list, for rejected screens, when no fare is accepted, or when
     * neither a distance nor a nonzero duration is found.
     */
    public static TripData parseTripOffer(List texts, String packageName) {
        Preconditions.checkNotNullParameter("texts", texts);
        Preconditions.checkNotNullParameter("packageName", packageName);
        if (texts.isEmpty()) {
            return null;
        }
        // Skip texts contained in another text, unless both are plain durations
        List arrayList = new ArrayList();
        textLoop:
        for (Object obj : texts) {
            String str = (String) obj;
            if (!StringUtils.isBlank(str)) {
                Iterable iterable = texts;
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    for (String str2 : (Iterable<String>) iterable) {
                        // Identical strings are skipped by areEqual, so duplicate copies are all
                        // kept. A shorter text is dropped, for example "R$ 12,50" when "R$ 12,50 ·
                        // 4,9" is also present.
                        if (!Preconditions.areEqual(str2, str) && StringUtils.contains(str2, str, false)
                                && !(minutesOnlyPattern.matcher(str).matches() && minutesOnlyPattern.matcher(str2).matches())) {
                            continue textLoop;
                        }
                    }
                }
                arrayList.add(obj);
            }
        }
        List<String> list = arrayList;
        // The remaining texts are joined with single spaces, so a pattern can match across two
        // adjacent texts.
        String str3 = FirstElement.joinToString(list, " ", null, null, null, 62).toLowerCase(Locale.ROOT);
        Preconditions.checkNotNullValue("toLowerCase(...)", str3);
        boolean z = PriceParser.parseFare(str3) != null;
        boolean zFind = kmPattern.matcher(str3).find();
        boolean z2 = minutesPattern.matcher(str3).find() || hoursMinutesPattern.matcher(str3).find();
        // True only when the joined text holds a fare, a km value and a duration; it is used to
        // keep offers shown over a history screen.
        boolean z3 = z && zFind && z2;
        Iterable iterable2 = historyScreenHints;
        if (!((iterable2 instanceof Collection) && ((Collection) iterable2).isEmpty())) {
            Iterator it = iterable2.iterator();
            while (it.hasNext()) {
                if (StringUtils.contains(str3, (String) it.next(), false)) {
                    // Only the first matching hint matters: a full offer breaks out of the loop
                    // and parsing goes on.
                    if (!z3) {
                        Log.d("TripOfferParser", "Tela de historico/ganhos ignorada");
                        return null;
                    }
                    break;
                }
            }
        }
        Iterable iterable3 = earningsLabels;
        if (!(iterable3 instanceof Collection) || !((Collection) iterable3).isEmpty()) {
            Iterator it2 = iterable3.iterator();
            while (it2.hasNext()) {
                if (StringUtils.contains(str3, (String) it2.next(), false)) {
                    Log.d("TripOfferParser", "Texto do overlay Zaro ignorado");
                    return null;
                }
            }
        }
        List arrayList2 = new ArrayList();
        List arrayList3 = new ArrayList();
        List arrayList4 = new ArrayList();
        List arrayList5 = new ArrayList();
        // Collect texts that look like street addresses
        addressLoop:
        for (Object obj2 : list) {
            // The address check uses a trimmed lowercase copy, but the untrimmed original text is
            // what gets stored.
            String strToLowerCase = StringUtils.trim((String) obj2).toString().toLowerCase(Locale.ROOT);
            Preconditions.checkNotNullValue("toLowerCase(...)", strToLowerCase);
            if (strToLowerCase.length() >= 8) {
                Iterable iterable4 = uiNoiseWords;
                if (!(iterable4 instanceof Collection) || !((Collection) iterable4).isEmpty()) {
                    Iterator it3 = iterable4.iterator();
                    while (it3.hasNext()) {
                        if (StringUtils.contains(strToLowerCase, (String) it3.next(), false)) {
                            continue addressLoop;
                        }
                    }
                }
                // Texts carrying distance, minutes or money are excluded before the prefix test,
                // so "rua x, 2 km" is not an address.
                if (!StringUtils.contains(strToLowerCase, "km", false) && !StringUtils.contains(strToLowerCase, " min", false) && !StringUtils.contains(strToLowerCase, "r$", false)) {
                    Iterable iterable5 = addressPrefixes;
                    if (!(iterable5 instanceof Collection) || !((Collection) iterable5).isEmpty()) {
                        Iterator it4 = iterable5.iterator();
                        while (it4.hasNext()) {
                            if (StringUtils.startsWith(strToLowerCase, (String) it4.next())) {
                                arrayList5.add(obj2);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // lastIndex minus one is the second-to-last index. With a single address it is -1, so str5
        // stays empty and str6 holds that one address.
        int secondLastIndex = KeywordFilter.lastIndex(arrayList5) - 1;
        String str5 = (String) (secondLastIndex >= 0 && secondLastIndex < arrayList5.size() ? arrayList5.get(secondLastIndex) : null);
        if (str5 == null) {
            str5 = "";
        }
        String str6 = (String) (arrayList5.isEmpty() ? null : arrayList5.get(arrayList5.size() - 1));
        if (str6 == null) {
            str6 = "";
        }
        // Pairs are read per text rather than from the joined string, and a pair is kept only when
        // both minutes and km parse as positive.
        Iterator it5 = list.iterator();
        while (it5.hasNext()) {
            Matcher matcher = minutesWithKmPattern.matcher((String) it5.next());
            while (matcher.find()) {
                String strGroup = matcher.group(1);
                Integer numR = strGroup != null ? StringUtils.toIntOrNull(strGroup) : null;
                String strGroup2 = matcher.group(2);
                if (strGroup2 == null) {
                    strGroup2 = "";
                }
                Double dParseLocalizedNumber = PriceParser.parseLocalizedNumber(strGroup2);
                if (numR != null && dParseLocalizedNumber != null && numR.intValue() > 0 && dParseLocalizedNumber.doubleValue() > 0.0d) {
                    arrayList2.add(new ValuePair(numR, dParseLocalizedNumber));
                }
            }
        }
        // All positive km values in the joined text, in order of appearance.
        Matcher matcher2 = kmPattern.matcher(str3);
        while (matcher2.find()) {
            String strGroup3 = matcher2.group(1);
            Number numParseLocalizedNumber = PriceParser.parseLocalizedNumber(strGroup3 != null ? strGroup3 : "");
            if (numParseLocalizedNumber != null) {
                double dDoubleValue = numParseLocalizedNumber.doubleValue();
                if (dDoubleValue > 0.0d) {
                    arrayList3.add(Double.valueOf(dDoubleValue));
                }
            }
        }
        Matcher matcher3 = hoursMinutesPattern.matcher(str3);
        while (matcher3.find()) {
            String strGroup4 = matcher3.group(1);
            Integer numHours = strGroup4 != null ? StringUtils.toIntOrNull(strGroup4) : null;
            int iIntValue2 = numHours != null ? numHours.intValue() : 0;
            int iIntValue = 0;
            String strGroup5 = matcher3.group(2);
            if (strGroup5 != null) {
                Integer numR2 = StringUtils.toIntOrNull(strGroup5);
                iIntValue = numR2 != null ? numR2.intValue() : 0;
            }
            // Hours are converted to total minutes, so "1 h 20 min" adds 80 to the minutes list.
            int i = iIntValue2 * 60 + iIntValue;
            if (i > 0) {
                arrayList4.add(Integer.valueOf(i));
            }
        }
        Matcher matcher4 = minutesPattern.matcher(str3);
        while (matcher4.find()) {
            // Minutes whose preceding text ends in "h", "hs", "hora" or "horas" are skipped, such as
            // the "20 min" of "1 h 20 min" or "1 hora 20 min".
            String strBefore = str3.substring(0, matcher4.start());
            Preconditions.checkNotNullValue("substring(...)", strBefore);
            // Minutes right after an hour value were already counted above
            if (!StringUtils.trimEnd(strBefore).toString().matches("(?s).*h(?:oras?|s)?")) {
                String strGroup6 = matcher4.group(1);
                if (strGroup6 != null) {
                    Integer numR3 = StringUtils.toIntOrNull(strGroup6);
                    if (numR3 != null) {
                        int iIntValue6 = numR3.intValue();
                        if (iIntValue6 > 0) {
                            arrayList4.add(Integer.valueOf(iIntValue6));
                        }
                    }
                }
            }
        }
        Double dValueOf;
        int i2;
        double firstDistance;
        int firstMinutes;
        int restMinutes;
        // Explicit leg pairs are used first, in screen order. For "4 min (1,2 km)" and "15 min
        // (6,8 km)" this gives firstDistance 1.2, dValueOf 6.8, firstMinutes 4, restMinutes 15 and
        // i2 19.
        if (arrayList2.size() >= 2) {
            firstDistance = ((Number) ((ValuePair) FirstElement.first(arrayList2)).second).doubleValue();
            double dDoubleValue2 = 0.0d;
            for (ValuePair smallPair : (List<ValuePair>) FirstElement.rest(arrayList2)) {
                dDoubleValue2 += ((Number) smallPair.second).doubleValue();
            }
            dValueOf = dDoubleValue2;
            firstMinutes = ((Number) ((ValuePair) FirstElement.first(arrayList2)).first).intValue();
            restMinutes = 0;
            for (ValuePair smallPair2 : (List<ValuePair>) FirstElement.rest(arrayList2)) {
                restMinutes += ((Number) smallPair2.first).intValue();
            }
            i2 = firstMinutes + restMinutes;
        } else if (arrayList3.size() >= 2) {
            // Without explicit pairs, two km values must come with at least two durations, or the
            // offer is rejected.
            if (arrayList4.size() < 2) {
                return null;
            }
            // Both lists are sorted ascending, so the smallest km and the smallest duration become
            // the first leg. For km [6.8, 1.2] and minutes [15, 4] this gives 1.2 and 6.8, then 4
            // and 15.
            List listO = FirstElement.sorted(arrayList3);
            firstDistance = ((Number) FirstElement.first(listO)).doubleValue();
            double dDoubleValue3 = 0.0d;
            for (Number number : (List<Number>) FirstElement.rest((Iterable) listO)) {
                dDoubleValue3 += number.doubleValue();
            }
            dValueOf = dDoubleValue3;
            List listO2 = FirstElement.sorted(arrayList4);
            firstMinutes = ((Number) FirstElement.first(listO2)).intValue();
            restMinutes = 0;
            for (Number number : (List<Number>) FirstElement.rest((Iterable) listO2)) {
                restMinutes += number.intValue();
            }
            i2 = firstMinutes + restMinutes;
        } else {
            // A single-leg offer is rejected whenever an address was found.
            if (!arrayList5.isEmpty()) {
                return null;
            }
            // Here dValueOf is the first km seen or null, and every duration is summed into both
            // i2 and restMinutes.
            dValueOf = (Double) FirstElement.firstOrNull(arrayList3);
            int iIntValue5 = 0;
            for (Number number : (List<Number>) FirstElement.sorted(arrayList4)) {
                iIntValue5 += number.intValue();
            }
            i2 = iIntValue5;
            restMinutes = i2;
            firstDistance = 0.0d;
            firstMinutes = 0;
        }
        // Total distance of all legs. It is used only to derive the expected fare.
        double dDoubleValue4 = (dValueOf != null ? dValueOf.doubleValue() : 0.0d) + firstDistance;
        Matcher matcher5 = pricePerKmPattern.matcher(str3);
        Double dParseLocalizedNumber2;
        if (matcher5.find()) {
            String strGroup8 = matcher5.group(1);
            dParseLocalizedNumber2 = PriceParser.parseLocalizedNumber(strGroup8 == null ? "" : strGroup8);
        } else {
            dParseLocalizedNumber2 = null;
        }
        // Each text is checked for a fare on its own, and only values from 5 to 500 stay as
        // candidates.
        List arrayList6 = new ArrayList();
        Iterator it9 = list.iterator();
        while (it9.hasNext()) {
            Double dParseFare = PriceParser.parseFare((String) it9.next());
            if (dParseFare != null) {
                arrayList6.add(dParseFare);
            }
        }
        List arrayList7 = new ArrayList();
        for (Object obj3 : arrayList6) {
            double dDoubleValue5 = ((Number) obj3).doubleValue();
            if (5.0d <= dDoubleValue5 && dDoubleValue5 <= 500.0d) {
                arrayList7.add(obj3);
            }
        }
        Double dValueOf2 = null;
        // With a rate of 1.50 and 8.0 km, the expected fare is 12.0 and the tolerance is max(0.75,
        // 1.2) = 1.2. A candidate of 12.90 is within 0.9 and is accepted; 14.00 is not.
        if (dParseLocalizedNumber2 != null && dDoubleValue4 > 0.0d) {
            double dDoubleValue6 = dParseLocalizedNumber2.doubleValue() * dDoubleValue4;
            // Pick the fare closest to the price expected from the per-km rate
            Iterator it10 = arrayList7.iterator();
            Object closest;
            if (!it10.hasNext()) {
                closest = null;
            } else {
                closest = it10.next();
                double minDiff = Math.abs(((Number) closest).doubleValue() - dDoubleValue6);
                while (it10.hasNext()) {
                    Object candidate = it10.next();
                    double diff = Math.abs(((Number) candidate).doubleValue() - dDoubleValue6);
                    // The comparison is strict, so on a tie the earlier candidate is kept.
                    if (Double.compare(minDiff, diff) > 0) {
                        minDiff = diff;
                        closest = candidate;
                    }
                }
            }
            Double d3 = (Double) closest;
            if (d3 != null) {
                if (Math.abs(d3.doubleValue() - dDoubleValue6) <= Math.max(0.75d, dDoubleValue6 * 0.1d)) {
                    dValueOf2 = d3;
                }
            }
            // If no candidate is close enough, the first fare parsed from the joined text is used.
            // It is capped at 500 but has no lower bound of 5.
            if (dValueOf2 == null) {
                Double dParseFare2 = PriceParser.parseFare(str3);
                if (dParseFare2 != null && dParseFare2.doubleValue() <= 500.0d) {
                    dValueOf2 = dParseFare2;
                }
            }
        } else {
            Double dParseFare3 = PriceParser.parseFare(str3);
            if (dParseFare3 != null && dParseFare3.doubleValue() <= 500.0d) {
                dValueOf2 = dParseFare3;
            }
        }
        // In the paired branch dValueOf is always non-null, so this check only rejects a zero
        // duration in the single-leg branch.
        if (dValueOf2 == null || (dValueOf == null && i2 == 0)) {
            return null;
        }
        double dDoubleValue8 = dValueOf2.doubleValue();
        // The distance passed on is dValueOf, which leaves out firstDistance; firstDistance is
        // passed separately further down.
        double dDoubleValue9 = dValueOf != null ? dValueOf.doubleValue() : 0.0d;
        long jCurrentTimeMillis = System.currentTimeMillis();
        // The first matching group wins, so a text containing both "black" and "comfort" is
        // "black". "lux" matches anywhere, including inside longer words.
        String str9 = (StringUtils.contains(str3, "black", false) || StringUtils.contains(str3, "premium", false) || StringUtils.contains(str3, "lux", false)) ? "black" : (StringUtils.contains(str3, "comfort", false) || StringUtils.contains(str3, "confort", false) || StringUtils.contains(str3, "confortável", false)) ? "comfort" : "uberx";
        Matcher matcher6 = ratingPattern.matcher(str3);
        String strM = "";
        if (matcher6.find()) {
            String strGroup7 = matcher6.group(1);
            if (strGroup7 != null && strGroup7.length() != 0) {
                // Only the first rating match is used, with its comma changed to a dot: "4,95
                // (1234)" becomes "⭐ 4.95". Without a match the value stays empty.
                strM = "⭐ " + StringUtils.replace(strGroup7, ',', '.');
            }
        }
        String str10 = strM;
        // The fields after restMinutes are always passed as 0.0 or false.
        return new TripData(dDoubleValue8, dDoubleValue9, i2, str6, packageName, jCurrentTimeMillis, str9, firstDistance, firstMinutes, restMinutes, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, false, false, false, str10, str5);
    }
}
