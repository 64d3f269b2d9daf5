/** Stand-in for the feed helper that finds the first image in an HTML text. */
package b.e.a;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class c_2 {
    private static final Pattern IMG_SRC =
            Pattern.compile("<img\\b[^>]*?\\ssrc\\s*=\\s*(['\"])(.*?)\\1", Pattern.CASE_INSENSITIVE);

    public static String a(String html) {
        if (html == null) return null;
        Matcher m = IMG_SRC.matcher(html);
        return m.find() ? m.group(2) : null;
    }
}
