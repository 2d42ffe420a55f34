/*
 * Escapes double quote, ampersand, less-than and greater-than as XML entities and copies every
 * other character, so "a<b & c" becomes "a&lt;b &amp; c"; apostrophes are not escaped.
 */
package unnamed;

public final class HtmlEscape {
    private static int escapeFlags;

    public static String escapeXml(String s, int flags) {
        int length = s.length();
        StringBuffer buffer = new StringBuffer(s.length());
        for(int i = 0; i < length; i++) {
            char ch;
            switch(ch = s.charAt(i)) {
                case '"':
                    buffer.append("&quot;");
                    break;
                case '&':
                    buffer.append("&amp;");
                    break;
                case '<':
                    buffer.append("&lt;");
                    break;
                case '>':
                    buffer.append("&gt;");
                    break;
                default:
                    // non-ASCII characters become numeric references when bit 0 is set
                    if(ch >= 128 && (1 & escapeFlags) != 0) {
                        buffer.append(new StringBuffer().append("&#").append((int)ch).append(";").toString());
                    } else {
                        buffer.append(ch);
                    }
                    break;
            }
        }
        return buffer.toString();
    }
    static {
        escapeFlags = 2;
    }
}
