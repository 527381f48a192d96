/*
 * Converts HTML to a Spanned in Android's legacy mode, optionally with a handler that wraps pre
 * content in BlockSpan marks.
 */
package com.czbix.v2ex.util;

import android.text.Html;
import android.text.Spanned;

import com.czbix.v2ex.parser.BlockSpan;

public final class HtmlHelper {
  /** Turns each pre element into a BlockSpan over its text and a newline appended at its close. */
  private static final Html.TagHandler BLOCKS = (opening, tag, output, xmlReader) -> {
    if(!tag.equalsIgnoreCase("pre")) {
      return;
    }
    if(opening) {
      // A zero-width mark-mark span stays at its offset while the pre text is appended after it,
      // and its flags show it is still open.
      output.setSpan(new BlockSpan(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
      return;
    }
    output.append('\n');
    BlockSpan[] blocks = output.getSpans(0, output.length(), BlockSpan.class);
    // Walks back to the latest span still flagged mark-mark and stretches it over the newline.
    // Switching it to exclusive-exclusive keeps later closes from picking it again.
    for(int i = blocks.length - 1; i >= 0; i--) {
      if(output.getSpanFlags(blocks[i]) == Spanned.SPAN_MARK_MARK) {
        output.setSpan(blocks[i], output.getSpanStart(blocks[i]), output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return;
      }
    }
  };

  public static Spanned fromHtml(String html, Html.ImageGetter getter, boolean blocks) {
    return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, blocks ? BLOCKS : null);
  }
}
