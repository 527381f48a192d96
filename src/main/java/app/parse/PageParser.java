/*
 * Parsing helpers turn raw text into typed values. Media-type strings and HTTP or ICY status lines
 * become okhttp objects. Rendered HTML becomes an ordered list of text, image and block pieces.
 * Fetched pages yield a once token or a set of form field names. Page lookups go through
 * parseHtml, which drives the tokenizer and tree builder directly and turns off pretty printing.
 * The instance also implements several callback interfaces, several of them as no-ops, and
 * transform copies a GIF's raw bytes into a byte-array resource. Checked exceptions escape
 * undeclared through sneakyThrow.
 */
package app.parse;

import android.text.Spanned;
import android.text.style.ImageSpan;

import engine.ResourceHandle;

import htmlparse.BuilderState;
import htmlparse.CharacterToken;
import htmlparse.HtmlBuilder;
import htmlparse.TagToken;
import htmlparse.TokenKind;
import htmlparse.Tokenizer;

import options.LoadOptions;

import tokenbase.BaseToken;

import transcoded.ByteArrayResource;

import java.io.StringReader;
import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.regex.Matcher;

import okhttp3.ParsedMediaType;
import okhttp3.Protocol;
import okhttp3.internal.http.StatusLine;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Parser;

public class PageParser implements com.airbnb.epoxy.s_2, executor.ThrowableStrategy, transcode.Transcoder {
  public static PageParser instance = new PageParser();

  /**
   * Type and subtype must match at the start and are lowercased with Locale.US. Parameters follow,
   * matched region by region from where the last match ended. They are stored as alternating name
   * and value entries, with names kept in their original case.
   */
  public static ParsedMediaType parseMediaType(String str) {
    Matcher typeSubtype = ParsedMediaType.TYPE_SUBTYPE.matcher(str);
    if(!typeSubtype.lookingAt()) {
      throw new IllegalArgumentException("No subtype found for: \"" + str + "\"");
    }
    String typeName = typeSubtype.group(1);
    String type = typeName.toLowerCase(Locale.US);
    String subtypeName = typeSubtype.group(2);
    String subtype = subtypeName.toLowerCase(Locale.US);
    ArrayList<String> namesAndValues = new ArrayList<>();
    Matcher parameter = ParsedMediaType.PARAMETER.matcher(str);
    int end = typeSubtype.end();
    while(end < str.length()) {
      parameter.region(end, str.length());
      if(!parameter.lookingAt()) {
        String rest = str.substring(end);
        throw new IllegalArgumentException("Parameter is not formatted correctly: \"" + rest + "\" for: \"" + str + "\"");
      }
      String name = parameter.group(1);
      // A match with no name group adds nothing; only the position advances. Any text the
      // parameter pattern cannot match throws IllegalArgumentException.
      if(name == null) {
        end = parameter.end();
        continue;
      }
      String value = parameter.group(2);
      // When group 2 is absent, the value comes from group 3. A group-2 value wrapped in single
      // quotes loses them only if it is longer than two characters, so 'a' becomes a while ''
      // stays as written.
      if(value == null) {
        value = parameter.group(3);
      }
      else if(kotlin.text.StringsKt.startsWith(value, "'", false) && kotlin.text.StringsKt.endsWith(value, "'", false) && value.length() > 2) {
        value = value.substring(1, value.length() - 1);
      }
      namesAndValues.add(name);
      namesAndValues.add(value);
      end = parameter.end();
    }
    return new ParsedMediaType(str, type, subtype, namesAndValues.toArray(new String[0]));
  }

  /**
   * Examples: "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and "OK". "HTTP/1.0 404" gives HTTP_1_0, 404
   * and an empty message. "ICY 200 OK" is read as HTTP_1_0 with the code starting at index 4.
   */
  public static StatusLine parseStatusLine(String statusLine) {
    try {
      boolean isHttp1 = kotlin.text.StringsKt.startsWith(statusLine, "HTTP/1.", false);
      Protocol protocol = Protocol.HTTP_1_0;
      int codeStart;
      if(isHttp1) {
        int length = statusLine.length();
        codeStart = 9;
        // For HTTP/1.x the code starts at index 9, so index 8 must be the space after the version.
        if(length < 9 || statusLine.charAt(8) != ' ') {
          throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        // Only minor versions 0 and 1 are accepted; "HTTP/1.2 200" throws.
        int minorVersion = statusLine.charAt(7) - '0';
        if(minorVersion != 0) {
          if(minorVersion != 1) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
          }
          protocol = Protocol.HTTP_1_1;
        }
      }
      else {
        if(!kotlin.text.StringsKt.startsWith(statusLine, "ICY ", false)) {
          throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        codeStart = 4;
      }
      int length = statusLine.length();
      int codeEnd = codeStart + 3;
      if(length < codeEnd) {
        throw new ProtocolException("Unexpected status line: ".concat(statusLine));
      }
      int code;
      try {
        String codeText = statusLine.substring(codeStart, codeEnd);
        code = Integer.parseInt(codeText);
      }
      catch(NumberFormatException e) {
        throw new ProtocolException("Unexpected status line: ".concat(statusLine));
      }
      String message;
      // Text after the three digits must begin with a space, so "HTTP/1.1 2000" is rejected. The
      // message starts one past that space.
      if(statusLine.length() > codeEnd) {
        if(statusLine.charAt(codeEnd) != ' ') {
          throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        message = statusLine.substring(codeStart + 4);
      }
      else {
        message = "";
      }
      return new StatusLine(protocol, code, message);
    }
    catch(Throwable thrown) {
      // ProtocolException is checked, so it leaves through sneakyThrow without a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Splits rendered HTML at image spans and BlockSpan spans, in the order getSpans returns them,
   * into numbered pieces; other spans stay inside the text between them. Example: the text "Hi "
   * with an image span, then " bye", gives TextContent 0 "Hi", ImageContent 1 and TextContent 2
   * "bye".
   */
  public static List parseSpans(String str) {
    CharSequence parsed = com.czbix.v2ex.util.HtmlHelper.fromHtml(str, null, true);
    if(!(parsed instanceof Spanned)) {
      // A plain char sequence becomes a single untrimmed text piece.
      return kotlin.collections.CollectionsKt.listOf(new com.czbix.v2ex.model.TextContent(0, parsed));
    }
    Spanned spanned = (Spanned) parsed;
    Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
    ArrayList contents = new ArrayList<>();
    int lastEnd = 0;
    int index = 0;
    for(Object span : spans) {
      boolean isImage = span instanceof ImageSpan;
      if(isImage || span instanceof com.czbix.v2ex.parser.BlockSpan) {
        int start = spanned.getSpanStart(span);
        // Text between the previous span's end and this span's start is trimmed and kept only when
        // non-empty. Whitespace between spans therefore adds no piece and uses no index.
        CharSequence trimmedCharSeq = kotlin.text.StringsKt.trim(parsed.subSequence(lastEnd, start));
        if(trimmedCharSeq.length() > 0) {
          contents.add(new com.czbix.v2ex.model.TextContent(index, trimmedCharSeq));
          index++;
        }
        com.czbix.v2ex.parser.SpanEndProvider endProvider = new com.czbix.v2ex.parser.SpanEndProvider(parsed, span);
        // The span end is computed once, on first use.
        kotlin.Lazy<Integer> spanEnd = kotlin.LazyKt.lazy(endProvider);
        int nextIndex;
        if(isImage) {
          String source = ((ImageSpan) span).getSource();
          Objects.requireNonNull(source);
          String imgUrl = com.czbix.v2ex.util.UrlUtil.resolveImageUrl(source);
          nextIndex = index + 1;
          contents.add(new com.czbix.v2ex.model.ImageContent(index, imgUrl));
        }
        else {
          // The block runs up to one before the span end, dropping its last character, while
          // lastEnd below still moves to the full end.
          CharSequence block = parsed.subSequence(start, spanEnd.getValue() - 1);
          nextIndex = index + 1;
          contents.add(new com.czbix.v2ex.model.BlockContent(index, block));
        }
        lastEnd = spanEnd.getValue();
        index = nextIndex;
      }
    }
    // Trailing text is added whenever any remains after the last span, even if trimming leaves it
    // empty.
    int length = parsed.length();
    if(lastEnd != length) {
      CharSequence rest = kotlin.text.StringsKt.trim(parsed.subSequence(lastEnd, length));
      contents.add(new com.czbix.v2ex.model.TextContent(index, rest));
    }
    return contents;
  }

  /**
   * Walks body > #Wrapper > .content > .box > .cell, then any form below, and returns the value of
   * the first input named once. With no match, first throws NoSuchElementException.
   */
  public static String parseOnceToken(String str) {
    Document document = PageParser.parseHtml(str);
    com.czbix.v2ex.helper.ElementQuery pageSelect = new com.czbix.v2ex.helper.ElementQuery(document);
    pageSelect.tag("body");
    pageSelect.child("#Wrapper");
    pageSelect.child(".content");
    pageSelect.child(".box");
    pageSelect.child(".cell");
    pageSelect.find("form");
    pageSelect.find("input[name=once]");
    return kotlin.collections.CollectionsKt.first(pageSelect).val();
  }

  public static com.czbix.v2ex.parser.FormFields parseFormFields(String str) {
    Document document = PageParser.parseHtml(str);
    com.czbix.v2ex.helper.ElementQuery pageSelect = new com.czbix.v2ex.helper.ElementQuery(document);
    pageSelect.tag("body");
    pageSelect.child("#Wrapper");
    pageSelect.child(".content");
    pageSelect.child(".box");
    pageSelect.child(".cell");
    pageSelect.find("form");
    // Only the first form is used. From it come the text input's name, the once value, the name of
    // the element right after the once input and the name of the last input.sl.
    Element form = kotlin.collections.CollectionsKt.first(pageSelect);
    com.czbix.v2ex.helper.ElementQuery select = new com.czbix.v2ex.helper.ElementQuery(form);
    select.find("input[type=text]");
    Node textInput = kotlin.collections.CollectionsKt.first(select);
    com.czbix.v2ex.helper.ElementQuery onceSelect = new com.czbix.v2ex.helper.ElementQuery(form);
    onceSelect.find("input[name=once]");
    Element onceInput = kotlin.collections.CollectionsKt.first(onceSelect);
    Node parent = onceInput.parentNode;
    Element nextInput = null;
    if(parent != null) {
      List siblings = ((Element) parent).children();
      // The element after the once input is found by its position among its parent's element
      // children. It must be an input tag, checked below, or IllegalStateException is thrown.
      int position = Element.indexInList(onceInput, siblings);
      int size = siblings.size();
      int nextPosition = position + 1;
      if(size > nextPosition) {
        nextInput = (Element) siblings.get(nextPosition);
      }
    }
    com.czbix.v2ex.helper.ElementQuery slSelect = new com.czbix.v2ex.helper.ElementQuery(form);
    slSelect.find("input.sl");
    Object last;
    // The last input.sl is taken directly when the query is a List, otherwise by iterating its
    // elements to the end. An empty result throws NoSuchElementException.
    if(slSelect instanceof List) {
      last = kotlin.collections.CollectionsKt.last((List) slSelect);
    }
    else {
      Iterator iterator = slSelect.elements.iterator();
      if(!iterator.hasNext()) {
        throw new NoSuchElementException("Collection is empty.");
      }
      last = iterator.next();
      while(iterator.hasNext()) {
        last = iterator.next();
      }
    }
    Node lastInput = (Element) last;
    if(!Objects.equals(nextInput.tag.name, "input")) {
      throw new IllegalStateException("Check failed.");
    }
    return new com.czbix.v2ex.parser.FormFields(textInput.attr("name"), nextInput.attr("name"), onceInput.val(), lastInput.attr("name"));
  }

  /**
   * Sets up the tree builder field by field, with an empty base URI, a 32-slot open-element stack
   * and the Initial state, then feeds it tokens until EOF.
   */
  public static Document parseHtml(String str) {
    HtmlBuilder builder = new HtmlBuilder();
    StringReader stringReader = new StringReader(str);
    Parser parser = new Parser(builder);
    (builder.document = new Document()).parser = parser;
    builder.parser = parser;
    builder.settings = parser.settings;
    builder.reader = new charinput.CharReader(stringReader);
    builder.currentToken = null;
    builder.tokenizer = new Tokenizer(builder.reader, parser.errors);
    builder.stack = new ArrayList<>(32);
    builder.baseUri = "";
    builder.state = BuilderState.Initial;
    builder.originalState = null;
    builder.baseUriSetFromDoc = false;
    builder.headElement = null;
    builder.formElement = null;
    builder.formattingElements = new ArrayList<>();
    builder.pendingTableCharacters = new ArrayList<>();
    builder.endTag = new TagToken();
    builder.framesetOk = true;
    builder.fosterInserts = false;
    BaseToken token;
    // Pull tokens until the end of input, emitting pending character data first.
    do {
      Tokenizer tokenizer = builder.tokenizer;
      // The tokenizer's state machine runs until it has a token ready.
      while(!tokenizer.hasPendingToken) {
        tokenizer.state.read(tokenizer, tokenizer.reader);
      }
      StringBuilder pendingChars = tokenizer.pendingChars;
      int length = pendingChars.length();
      CharacterToken characterToken = tokenizer.characterToken;
      token = characterToken;
      // Buffered characters go out first while hasPendingToken stays true, so the pending token is
      // delivered on the next pass. Only when no characters or pending string remain is the flag
      // cleared and that token handed over.
      if(length > 0) {
        String chars = pendingChars.toString();
        pendingChars.delete(0, pendingChars.length());
        tokenizer.pendingString = null;
        characterToken.data = chars;
      }
      else {
        String pendingString = tokenizer.pendingString;
        if(pendingString != null) {
          characterToken.data = pendingString;
          tokenizer.pendingString = null;
        }
        else {
          tokenizer.hasPendingToken = false;
          token = tokenizer.pendingToken;
        }
      }
      builder.process(token);
      // The character token object is reused across passes, so each token is reset once the
      // builder has processed it.
      token.reset();
    } while(token.type != TokenKind.EOF);
    Document document = builder.document;
    // Pretty printing is off so serialised output keeps the parsed whitespace.
    document.outputSettings.prettyPrint = false;
    return document;
  }

  /**
   * Uncaught throwables are ignored.
   */
  @Override
  public void onError(Throwable th) {
  }

  public void setEnabled(boolean enabled) {
  }

  public void setActive(boolean active) {
  }

  /**
   * Reads the global AppState.enabled flag; setEnabled does not change it.
   */
  public boolean isEnabled() {
    return appstate.AppState.enabled;
  }

  public void reset() {
  }

  /**
   * Copies the raw encoded data held by the GIF's StandardDecoder into a new ByteArrayResource.
   */
  @Override
  public ResourceHandle transform(ResourceHandle resource, LoadOptions options) {
    ByteBuffer buffer = ((gifdecoder.StandardDecoder) ((gif.GifImage) resource.get()).state.frameLoader.decoder).rawData.asReadOnlyBuffer();
    bufferarray.ArraySlice slice;
    if(!buffer.isReadOnly() && buffer.hasArray()) {
      byte[] array = buffer.array();
      int offset = buffer.arrayOffset();
      int limit = buffer.limit();
      slice = new bufferarray.ArraySlice(array, offset, limit);
    }
    else {
      slice = null;
    }
    byte[] bytes;
    // Reuse the backing array only when it covers the whole buffer.
    if(slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
      bytes = buffer.array();
    }
    else {
      // The copy goes through a separate read-only view positioned at 0. It therefore takes every
      // byte up to the limit, whatever the source position is, and leaves that position unchanged.
      ByteBuffer readOnlyBuffer = buffer.asReadOnlyBuffer();
      bytes = new byte[readOnlyBuffer.limit()];
      readOnlyBuffer.position(0);
      readOnlyBuffer.get(bytes);
    }
    return new ByteArrayResource(bytes);
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Casting to the inferred T hides the checked type from the compiler; the exception object
    // thrown is the one passed in.
    throw (T) thrown;
  }
}
