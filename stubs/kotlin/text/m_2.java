// Stand-in for string functions: equality ignoring case, splitting, trimming and prefix and suffix checks.
package kotlin.text;

import java.util.ArrayList;
import java.util.List;

public final class m_2 {
  public static boolean w0(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  /** Splits on any of the delimiters. */
  public static List<String> M0(CharSequence text, char[] delimiters) {
    List<String> parts = new ArrayList<>();
    String separators = new String(delimiters);
    int start = 0;
    for(int i = 0; i < text.length(); i++) {
      if(separators.indexOf(text.charAt(i)) >= 0) {
        parts.add(text.subSequence(start, i).toString());
        start = i + 1;
      }
    }
    parts.add(text.subSequence(start, text.length()).toString());
    return parts;
  }

  /** Trims white space at both ends through subSequence, so the result keeps the input's kind. */
  public static CharSequence S0(CharSequence text) {
    int start = 0;
    int end = text.length();
    while(start < end && Character.isWhitespace(text.charAt(start))) {
      start++;
    }
    while(end > start && Character.isWhitespace(text.charAt(end - 1))) {
      end--;
    }
    return text.subSequence(start, end);
  }

  public static boolean O0(String text, String prefix, boolean ignoreCase) {
    return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
  }

  public static boolean v0(String text, String suffix) {
    return text.endsWith(suffix);
  }
}
