// Stand-in for an HTML tree builder: nests elements as tags open and close, without HTML5's rules.
package htmlparse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import charinput.CharReader;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import tokenbase.BaseToken;

public class HtmlBuilder {
  private static final Set<String> VOID = Set.of("area", "base", "br", "col", "embed", "hr", "img", "input",
      "link", "meta", "param", "source", "track", "wbr");

  public Document document;
  public Parser parser;
  public ParserSettings settings;
  public CharReader reader;
  public BaseToken currentToken;
  public Tokenizer tokenizer;
  public ArrayList<Element> stack;
  public String baseUri;
  public BuilderState state;
  public BuilderState originalState;
  public boolean baseUriSetFromDoc;
  public Element headElement;
  public Element formElement;
  public ArrayList<Element> formattingElements;
  public List<String> pendingTableCharacters;
  public TagToken endTag;
  public boolean framesetOk;
  public boolean fosterInserts;

  /**
   * Only tags change the tree in this stub; character and EOF tokens add nothing, unlike jsoup,
   * whose tree builder keeps text as text nodes.
   */
  public void process(BaseToken token) {
    currentToken = token;
    if(token.type == TokenKind.START_TAG) {
      TagToken tag = (TagToken) token;
      Element element = new Element(tag.name, tag.attributes);
      (stack.isEmpty() ? document : stack.get(stack.size() - 1)).appendChild(element);
      if(!tag.selfClosing && !VOID.contains(tag.name)) {
        stack.add(element);
      }
    }
    else if(token.type == TokenKind.END_TAG) {
      for(int i = stack.size() - 1; i >= 0; i--) {
        if(stack.get(i).tag.name.equals(((TagToken) token).name)) {
          stack.subList(i, stack.size()).clear();
          break;
        }
      }
    }
  }
}
