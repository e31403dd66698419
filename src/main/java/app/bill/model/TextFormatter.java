/*
 * Helpers for fixed-width text layouts. repeatChar builds a run of one character. alignReplace
 * substitutes a string in every line, then narrows or widens the space gaps around the replaced
 * column so that the columns after it keep their positions. Output lines are joined with CRLF.
 */
package app.bill.model;

import app.prefs.Prefs;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import app.text.TextHelpers;

public final class TextFormatter {
    /**
     * 29 significant digits with half-up rounding, used when dividing the change in padding
     * between the two gaps.
     */
    public static final MathContext DEFAULT_CONTEXT = new MathContext(29, RoundingMode.HALF_UP);

    public static String repeatChar(char c, int cnt) {
        String res = "";
        // A count of zero or less returns "".
        for (int i = 0; i < cnt; i++) {
            res = res + c;
        }
        return res;
    }

    /**
     * Replaces substr with newstr in every line and takes the length difference out of (or adds it to)
     * the runs of spaces around the replaced column, so that the line keeps its layout.
     */
    public static String alignReplace(String content, String substr, String newstr) {
        // CRLF is normalised before splitting. String.split then drops trailing empty lines, so a
        // final line break is not carried into the result.
        String[] lines = content.replace("\r\n", "\n").split("\n");
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            // When both strings have the same length, a plain replace cannot move any column.
            int delta = newstr.length() - substr.length();
            if (delta != 0) {
                int prevBreakIdx = 0;
                while (prevBreakIdx <= line.length()) {
                    int s = line.indexOf(substr, prevBreakIdx);
                    if (s == -1) {
                        break;
                    }
                    // walk left until a run of two or more spaces is passed
                    int l = s - 1;
                    // A gap is a run of two or more spaces; a single space counts as part of the
                    // column text. The walk ends with l on the previous column's last character
                    // (or -1) and lastSpaceIdx on the space just before this column. So lsize is
                    // the gap width minus the one space kept beside the column.
                    int leftSpaceCount = 0;
                    int lastSpaceIdx = s;
                    while (l >= 0) {
                        if (line.charAt(l) == ' ') {
                            if (leftSpaceCount == 0) {
                                lastSpaceIdx = l;
                            }
                            leftSpaceCount++;
                        } else if (leftSpaceCount <= 1) {
                            leftSpaceCount = 0;
                            lastSpaceIdx = l;
                        } else {
                            break;
                        }
                        l--;
                    }
                    String prefix = line.substring(0, l + 1);
                    int lsize = lastSpaceIdx - l - 1;
                    // walk right until the next run of two or more spaces ends
                    int firstSpaceIdx = substr.length() + s - 1;
                    int rightEnd = line.length();
                    int rightSpaceCount = 0;
                    for (int y = firstSpaceIdx + 1; y < line.length(); y++) {
                        if (line.charAt(y) == ' ') {
                            if (rightSpaceCount == 0) {
                                firstSpaceIdx = y;
                            }
                            rightSpaceCount++;
                        } else {
                            if (rightSpaceCount > 1) {
                                rightEnd = y;
                                break;
                            }
                            rightSpaceCount = 0;
                            firstSpaceIdx = y;
                        }
                    }
                    String suffix = line.substring(rightEnd);
                    int rsize = rightEnd - firstSpaceIdx - 1;
                    // coms is the column plus one kept space on each side; the match is searched
                    // from its offset relative to lastSpaceIdx.
                    String coms = line.substring(lastSpaceIdx, firstSpaceIdx + 1);
                    int idx = coms.indexOf(substr, s - lastSpaceIdx);
                    if (idx != -1) {
                        coms = coms.substring(0, idx) + newstr + coms.substring(substr.length() + idx);
                    }
                    // dsize is the padding left after absorbing delta. Example: for "ab   XY   cd"
                    // with XY replaced by XYZ, lsize is 2, rsize is 2, delta is 1, coms becomes "
                    // XYZ ", and dsize is 3. When dsize is 0 or less, the column is joined
                    // straight to its neighbours and the line changes length. A side with no gap
                    // leaves all the padding to the other side.
                    int dsize = lsize + rsize - delta;
                    if (dsize <= 0) {
                        line = TextHelpers.joinThreeStrings(prefix, coms, suffix);
                    } else if (lsize == 0) {
                        line = TextHelpers.newBuilderPair(prefix, coms).append(repeatChar(' ', dsize)).append(suffix).toString();
                    } else if (rsize == 0) {
                        line = TextHelpers.newBuilderFromString(prefix).append(repeatChar(' ', dsize)).append(coms).append(suffix).toString();
                    } else {
                        int leftSpaces;
                        int rightSpaces;
                        // intValue truncates only the product. In the example, 2/2 x 1/2 = 0.5
                        // becomes 0, so the left keeps 2 spaces and the right gets 3 - 2 = 1. That
                        // gives "ab   XYZ  cd": still 12 characters, with cd at index 10. A
                        // negative delta truncates toward zero the same way.
                        if (lsize <= rsize) {
                            leftSpaces = lsize - BigDecimal.valueOf(lsize).divide(BigDecimal.valueOf(rsize), DEFAULT_CONTEXT).multiply(BigDecimal.valueOf(delta).divide(BigDecimal.valueOf(2L), DEFAULT_CONTEXT), DEFAULT_CONTEXT).intValue();
                            rightSpaces = dsize - leftSpaces;
                        } else {
                            rightSpaces = rsize - BigDecimal.valueOf(rsize).divide(BigDecimal.valueOf(lsize), DEFAULT_CONTEXT).multiply(BigDecimal.valueOf(delta).divide(BigDecimal.valueOf(2L), DEFAULT_CONTEXT), DEFAULT_CONTEXT).intValue();
                            leftSpaces = dsize - rightSpaces;
                        }
                        line = TextHelpers.newBuilderFromString(prefix).append(repeatChar(' ', leftSpaces)).append(coms).append(repeatChar(' ', rightSpaces)).append(suffix).toString();
                    }
                    // The next search starts at the old match index plus the new text's length.
                    prevBreakIdx = s + newstr.length();
                }
            } else {
                line = line.replace(substr, newstr);
            }
            sb.append(line);
            sb.append("\r\n");
        }
        String data = sb.toString();
        if (Prefs.isNotEmpty(data)) {
            // Drops the CRLF added after the last line; for example, lines a and b give "a\r\nb".
            return data.substring(0, data.length() - 2);
        }
        return data;
    }
}
