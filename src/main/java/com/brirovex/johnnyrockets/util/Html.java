/*
 * Escapes text for HTML one char at a time: markup characters become entities, non-ASCII and
 * control chars become numeric references, and runs of spaces keep their width.
 */
package com.brirovex.johnnyrockets.util;

public class Html {

    public static String escapeHtml( CharSequence text ) {
        StringBuilder out = new StringBuilder();
        withinStyle(out, text, 0, text.length());
        return out.toString();
    }

    private static void withinStyle( StringBuilder out, CharSequence text, int start, int end ) {

        for ( int i = start; i < end; i++ ) {
            char c = text.charAt(i);

            if ( c == '<') {
                out.append("&lt;");
            } else if (c == '>') {
                out.append("&gt;");
            } else if (c == '&') {
                out.append("&amp;");
            } else if (c >= 0xD800 && c <= 0xDFFF) {
                if (c < 0xDC00 && i + 1 < end) {
                    char d = text.charAt(i + 1);
                    if (d >= 0xDC00 && d <= 0xDFFF) {
                        i++;
                        // D83D DE00 gives 0x10000 + 0xF400 + 0x200 = 0x1F600, written as
                        // "&#128512;".
                        int codepoint = 0x010000 + ((c - 0xD800) << 10) + (d - 0xDC00);
                        out.append("&#").append(codepoint).append(";");
                    }
                }
            } else if (c > 0x7E || c < ' ') {
                out.append("&#").append((int) c).append(";");
            } else if (c == ' ') {
                // A run of n spaces becomes n-1 "&nbsp;" plus one plain space, so HTML keeps the
                // width.
                while (i + 1 < end && text.charAt(i + 1) == ' ') {
                    out.append("&nbsp;");
                    i++;
                }
                out.append(' ');
            } else {
                // Printable ASCII other than <, > and & passes through unchanged.
                out.append(c);
            }

        }

    }

}
