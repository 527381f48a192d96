// Stand-in for an HTML parser's character reader: the whole input and a position in it.
package charinput;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UncheckedIOException;

public final class CharReader {
  public final String input;
  public int pos;

  public CharReader(Reader reader) {
    StringWriter text = new StringWriter();
    try {
      reader.transferTo(text);
    }
    catch(IOException e) {
      throw new UncheckedIOException(e);
    }
    input = text.toString();
  }
}
