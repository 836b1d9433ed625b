/*
 * Pulls a fare out of free-form text and reads numbers written with comma or dot separators.
 * parseFare first scans with a currency regex, collects every amount that qualifies in text order
 * and returns the first. If none qualifies, it retries with a bare-number regex and stops at the
 * first match it accepts, returning null when neither pass finds one. Matched text becomes a
 * Double through parseDecimalString, which may insert a decimal point, and then
 * parseLocalizedNumber, which normalizes separators. checkRideQuality is a separate threshold
 * test.
 */
package app.core2;

import android.util.Log;

import app.collect.FirstElement;
import app.collect.KeywordFilter;

import checks.Preconditions;
import strings.StringUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PriceParser {
    // Looks for "R$" amounts first (skipping "+R$" values and per-km rates), then falls back to bare numbers
    public static Double parseFare(String str) {
        Preconditions.checkParameter("text", str);
        ArrayList arrayList = new ArrayList();
        // Group 1 captures a leading plus sign. Group 2 is either thousands-grouped digits with a
        // required decimal part or plain digits with an optional one: "R$ 1.234,56" gives
        // "1.234,56", and "R$ 1250" gives "1250", which is read as 12.5.
        Matcher matcher = Pattern.compile("(\\+)?R\\$\\s*([0-9]{1,3}(?:[.,][0-9]{3})*(?:[.,][0-9]{1,2})|[0-9]+(?:[.,][0-9]{1,2})?)").matcher(str);
        while (matcher.find()) {
            boolean hasPlusSign = matcher.group(1) != null;
            String group = matcher.group(2);
            if (group != null) {
                Double parseDecimalString = parseDecimalString(group);
                if (parseDecimalString != null) {
                    double doubleValue = parseDecimalString.doubleValue();
                    String substring = str.substring(matcher.end());
                    Preconditions.checkExpression("substring(...)", substring);
                    String obj = StringUtils.trimStart(substring).toString();
                    Preconditions.checkParameter("<this>", obj);
                    // Amounts below 3.0 are also dropped.
                    if (!StringUtils.regionMatches(0, 0, 3, obj, "/km", true) && !hasPlusSign && doubleValue >= 3.0d) {
                        arrayList.add(parseDecimalString);
                    }
                }
            }
        }
        if (arrayList.isEmpty()) {
            // Both alternatives require a one- or two-digit decimal part, and the lookarounds
            // forbid adjacent digits or separators, so a plain integer such as 25 never matches
            // here.
            Matcher matcher2 = Pattern.compile("(?<![0-9.,])([0-9]{1,3}(?:[.,][0-9]{3})*(?:[.,][0-9]{1,2})|[0-9]+(?:[.,][0-9]{1,2}))(?![0-9])").matcher(str);
            while (true) {
                if (!matcher2.find()) {
                    break;
                }
                String substring2 = str.substring(0, matcher2.start());
                Preconditions.checkExpression("substring(...)", substring2);
                String obj2 = StringUtils.trimEnd(substring2).toString();
                Locale locale = Locale.ROOT;
                String lowerCase = obj2.toLowerCase(locale);
                Preconditions.checkExpression("toLowerCase(...)", lowerCase);
                String substring3 = str.substring(matcher2.end());
                Preconditions.checkExpression("substring(...)", substring3);
                String lowerCase2 = StringUtils.trimStart(substring3).toString().toLowerCase(locale);
                Preconditions.checkExpression("toLowerCase(...)", lowerCase2);
                boolean precededByTime = true;
                // The text after the number is trimmed and lowercased with Locale.ROOT, so these
                // unit checks ignore case. A number followed by km, /km, min or h is skipped, and
                // so is one preceded by h, min, minutos or às.
                boolean followedByUnit = StringUtils.startsWith(lowerCase2, "km") || StringUtils.startsWith(lowerCase2, "/km") || StringUtils.startsWith(lowerCase2, "min") || StringUtils.startsWith(lowerCase2, "h");
                if (!StringUtils.endsWith(lowerCase, "h") && !StringUtils.endsWith(lowerCase, "min") && !StringUtils.endsWith(lowerCase, "minutos") && !StringUtils.endsWith(lowerCase, "às")) {
                    precededByTime = false;
                }
                String group2 = matcher2.group(1);
                Preconditions.checkExpression("group(...)", group2);
                Double parseDecimalString2 = parseDecimalString(group2);
                if (parseDecimalString2 != null) {
                    double doubleValue2 = parseDecimalString2.doubleValue();
                    // Values from 3.0 to 500.0 inclusive are accepted, and the loop breaks on the
                    // first one. For example, in "12,5 km then 18,90", 12,5 is skipped because of
                    // km, and 18.9 is returned.
                    if (!followedByUnit && !precededByTime && 3.0d <= doubleValue2 && doubleValue2 <= 500.0d) {
                        arrayList.add(parseDecimalString2);
                        break;
                    }
                }
            }
        }
        return (Double) FirstElement.firstOrNull(arrayList);
    }

    /**
     * Returns true only when amount is at least 5.0, ratio is above 0.3 and count is at least 1.
     * For example, (12.0, 0.3, 2) fails on the ratio.
     */
    public static boolean checkRideQuality(double amount, double ratio, int count) {
        if (amount < 5.0d) {
            return false;
        }
        if (ratio <= 0.3d) {
            return false;
        }
        if (count < 1) {
            return false;
        }
        KeywordFilter.of(new String[]{"dinâmico", "oportunidades", "você está offline", "sem corridas"});
        return true;
    }

    public static Double parseLocalizedNumber(String str) {
        Preconditions.checkParameter("value", str);
        try {
            String normalized = str;
            // When both separators appear, dots are removed and the comma becomes the decimal
            // point, so "1.234,5" becomes 1234.5. A lone comma becomes the point, so "3,75"
            // becomes 3.75. A lone dot is kept, so "1.234" parses as 1.234.
            if (StringUtils.contains(str, '.') && StringUtils.contains(str, ',')) {
                normalized = StringUtils.replace(StringUtils.replace(str, ".", ""), ",", ".");
            } else if (StringUtils.contains(str, ',')) {
                normalized = StringUtils.replace(str, ",", ".");
            }
            return Double.valueOf(Double.parseDouble(normalized));
        } catch (NumberFormatException unused) {
            Log.w("ProfitCalculator", "Falha ao normalizar numero: '" + str + "'");
            return null;
        }
    }

    // Digits without any separator are read with the last two as the decimal part
    public static Double parseDecimalString(String str) {
        // Only strings of three or more characters change: "1250" becomes "12.50", which is 12.5,
        // while "99" stays as it is and parses as 99.0.
        if (!StringUtils.contains(str, ',') && !StringUtils.contains(str, '.') && str.length() >= 3) {
            String substring = str.substring(0, str.length() - 2);
            Preconditions.checkExpression("substring(...)", substring);
            String substring2 = str.substring(str.length() - 2);
            Preconditions.checkExpression("substring(...)", substring2);
            str = substring + "." + substring2;
        }
        return parseLocalizedNumber(str);
    }
}
