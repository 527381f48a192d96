// Stand-in for an HTML tokenizer: a plain tag-soup scanner, not an HTML5 one.
package htmlparse;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import charinput.CharReader;
import tokenbase.BaseToken;

public class Tokenizer {
  private static final Pattern TAG = Pattern.compile("<(/?)([a-zA-Z][^\\s/>]*)");
  private static final Pattern ATTRIBUTE = Pattern.compile(
      "\\s*([^\\s=/>]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+)))?");

  public final CharReader reader;
  public State state = State.Data;
  public boolean hasPendingToken;
  public BaseToken pendingToken;
  public final StringBuilder pendingChars = new StringBuilder();
  public String pendingString;
  public final CharacterToken characterToken = new CharacterToken();

  /**
   * The error list is ignored here, while jsoup's tokenizer reports parse errors to it.
   */
  public Tokenizer(CharReader reader, ParseErrors errors) {
    this.reader = reader;
  }

  public enum State {
    Data;

    /** One step: text up to the next tag, one tag, or EOF; comments, doctypes and <?...> are skipped. */
    public void read(Tokenizer tokenizer, CharReader reader) {
      String input = reader.input;
      int pos = reader.pos;
      if(pos >= input.length()) {
        BaseToken eof = new BaseToken();
        eof.type = TokenKind.EOF;
        tokenizer.emit(eof);
        return;
      }
      Matcher tag = TAG.matcher(input).region(pos, input.length());
      if(input.startsWith("<!--", pos)) {
        int end = input.indexOf("-->", pos + 4);
        reader.pos = end < 0 ? input.length() : end + 3;
      }
      else if(input.startsWith("<!", pos) || input.startsWith("<?", pos)) {
        int end = input.indexOf('>', pos);
        reader.pos = end < 0 ? input.length() : end + 1;
      }
      else if(tag.lookingAt()) {
        TagToken token = new TagToken();
        token.type = tag.group(1).isEmpty() ? TokenKind.START_TAG : TokenKind.END_TAG;
        token.name = tag.group(2).toLowerCase(Locale.ROOT);
        Matcher attribute = ATTRIBUTE.matcher(input);
        pos = tag.end();
        while(pos < input.length() && input.charAt(pos) != '>') {
          if(attribute.region(pos, input.length()).lookingAt()) {
            String value = attribute.group(2) != null ? attribute.group(2) : attribute.group(3) != null ? attribute.group(3) : attribute.group(4);
            token.attributes.putIfAbsent(attribute.group(1).toLowerCase(Locale.ROOT), value == null ? "" : value);
            pos = attribute.end();
          }
          else {
            token.selfClosing = input.charAt(pos) == '/';
            pos++;
          }
        }
        reader.pos = Math.min(pos + 1, input.length());
        tokenizer.emit(token);
      }
      else {
        // Text and attribute values keep character references such as &amp; as written, where
        // jsoup decodes them. Script and style bodies are scanned for tags too, where jsoup reads
        // them as raw text.
        int end = input.indexOf('<', pos + 1);
        reader.pos = end < 0 ? input.length() : end;
        tokenizer.pendingChars.append(input, pos, reader.pos);
      }
    }
  }

  void emit(BaseToken token) {
    pendingToken = token;
    hasPendingToken = true;
  }
}
