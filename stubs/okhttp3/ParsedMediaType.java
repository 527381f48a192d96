// Stand-in for a parsed media type: a type/subtype pair and its parameters.
package okhttp3;

import java.util.regex.Pattern;

/**
 * Holds a media type's parts as given; the regexes match type/subtype and each ;name=value
 * parameter.
 */
public final class ParsedMediaType {
  private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
  public static final Pattern TYPE_SUBTYPE = Pattern.compile(TOKEN + "/" + TOKEN);
  public static final Pattern PARAMETER = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|\"([^\"]*)\"))?");

  public final String mediaType;
  public final String type;
  public final String subtype;
  public final String[] parameterNamesAndValues;

  public ParsedMediaType(String mediaType, String type, String subtype, String[] parameterNamesAndValues) {
    this.mediaType = mediaType;
    this.type = type;
    this.subtype = subtype;
    this.parameterNamesAndValues = parameterNamesAndValues;
  }
}
