/*
 * Checks the shape of parseHtml's tree, and how parseOnceToken and parseFormFields read a sign-in
 * page. page() puts the form under test in the main box, while an earlier header form carries its
 * own once input, so a parser that reads the wrong form fails.
 */
package app.parse;

import static org.junit.Assert.*;

import com.czbix.v2ex.parser.FormFields;

import java.util.List;
import java.util.NoSuchElementException;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Test;

public class HtmlPagesTest {
  private static String page(String form) {
    // The header form's once value 0 is a decoy; expected values come only from the post form
    // under #Wrapper .box.main .cell.
    return "<!DOCTYPE html><html><head><title>t</title></head><body><div id=Top><div class=content><div class=box><div class=cell><form><input name=once value=0></form></div></div></div></div><div id=Wrapper><div class='content'>"
        + "<div class=\"box main\"><div class=cell><form method=post>" + form + "</form></div></div></div></div></body></html>";
  }

  @Test
  public void parseHtmlNestsElementsAsInThePage() {
    // The comment hides a > and a p, so it must be skipped whole. BODY is lower-cased, the void
    // input and the self-closed i take no children, the open p closes with its div, and the stray
    // </b> is dropped.
    Document document = PageParser.parseHtml("<!DOCTYPE html><!-- 1 > 0 <p>no</p> --><html><head><meta charset=utf-8></head>"
        + "<BODY><div id=a><div class='b c'><input name=x><i class=y />text<p>open</div></div><span></b></span></body></html>");
    assertFalse(document.outputSettings.prettyPrint);
    Element html = document.children().get(0);
    assertEquals(List.of("head", "body"), names(html.children()));
    Element body = html.children().get(1);
    assertEquals(List.of("div", "span"), names(body.children()));
    Element inner = body.children().get(0).children().get(0);
    assertEquals("b c", inner.attr("class"));
    assertEquals(List.of("input", "i", "p"), names(inner.children()));
    assertEquals("y", inner.children().get(1).attr("class"));
    assertSame(inner, inner.children().get(2).parentNode);
  }

  @Test
  public void parseOnceTokenReadsTheOnceInput() {
    assertEquals("12345", PageParser.parseOnceToken(page("<input type=hidden name=\"once\" value=\"12345\">")));
    // A post form without once throws, even though the header form has a once input.
    assertThrows(NoSuchElementException.class, () -> PageParser.parseOnceToken(page("<input name=other value=1>")));
  }

  @Test
  public void parseFormFieldsNamesTheSignInInputs() {
    FormFields fields = PageParser.parseFormFields(page("<input type=text class=sl name=u1><input type=hidden name=once value=77>"
        + "<input type=password class=sl name=p1><input class=sl name=c1>"));
    assertEquals("u1", fields.textInputName);
    // p1 directly follows the once input and c1 is the last sl input; each value is a name
    // attribute.
    assertEquals("p1", fields.inputAfterOnceName);
    assertEquals("77", fields.onceValue);
    assertEquals("c1", fields.lastSlInputName);
    // As tested: nothing after once gives NullPointerException, no sl input gives
    // NoSuchElementException, and a non-input after once gives IllegalStateException.
    assertThrows(NullPointerException.class, () -> PageParser.parseFormFields(page("<input type=text class=sl name=u><input name=once value=1>")));
    assertThrows(NoSuchElementException.class, () -> PageParser.parseFormFields(page("<input type=text name=u><input name=once value=1><input name=p>")));
    assertThrows(IllegalStateException.class, () -> PageParser.parseFormFields(page("<input type=text class=sl name=u><input name=once value=1><br>")));
  }

  private static List<String> names(List<Element> elements) {
    return elements.stream().map(element -> element.tag.name).toList();
  }
}
