/*
 * Runs under Robolectric so Android text and log classes work. Tests call parseSpans and the
 * shared hook singletons directly and check their results; the hook reads AppState.enabled as
 * static state.
 */
package app.parse;

import static org.junit.Assert.*;

import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.util.Log;

import com.czbix.v2ex.model.BlockContent;
import com.czbix.v2ex.model.ImageContent;
import com.czbix.v2ex.model.TextContent;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import appstate.AppState;
import gif.GifImage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ContentAndHooksTest {
  @Test
  public void parseSpansSplitsTextImagesAndBlocks() {
    // Indices run from 0 across all kinds, in order. Bold text merges with its neighbour, a
    // protocol-relative src gains https:, and the text around the block is trimmed.
    assertEquals(List.of("0 text Hello world", "1 image https://i.example.com/a.png", "2 text middle", "3 block int x = 1;", "4 text tail"),
        describe(PageParser.parseSpans("Hello <b>world</b><br><img src=\"//i.example.com/a.png\"> middle <pre>int x = 1;</pre> tail")));
    // Whitespace-only text between two images yields no text item, so the images take indices 0
    // and 1.
    assertEquals(List.of("0 image http://a/1.png", "1 image http://a/2.png"),
        describe(PageParser.parseSpans("<img src=\"http://a/1.png\"> <img src=\"http://a/2.png\">")));
  }

  @Test
  public void onErrorLogsUnderGlideExecutor() {
    RuntimeException error = new RuntimeException("boom");
    HeaderUtil.instance.onError(error);
    // ShadowLog records the entry, so its tag, level, message and the very throwable can be
    // checked.
    ShadowLog.LogItem item = ShadowLog.getLogsForTag("GlideExecutor").get(0);
    assertEquals(Log.ERROR, item.type);
    assertEquals("Request threw uncaught throwable", item.msg);
    assertSame(error, item.throwable);
  }

  @Test
  public void hooksStartListenersPassThroughAndReportState() {
    AtomicInteger started = new AtomicInteger();
    // The listener is started at once on registration, so the count is 1 right after addListener.
    HeaderUtil.instance.addListener(started::incrementAndGet);
    assertEquals(1, started.get());
    KeyListener keyListener = TextKeyListener.getInstance();
    assertSame(keyListener, HeaderUtil.instance.wrapKeyListener(keyListener));
    assertSame(null, HeaderUtil.instance.wrapInputConnection(null, null));
    // isEnabled reads the static flag on each call; the test leaves it false for later tests.
    AppState.enabled = true;
    assertEquals(true, PageParser.instance.isEnabled());
    AppState.enabled = false;
    assertEquals(false, PageParser.instance.isEnabled());
  }

  @Test
  public void transformCopiesTheGifBytesAndKeepsItsPosition() {
    byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0, ';'};
    ByteBuffer buffer = ByteBuffer.wrap(gif);
    // Position 6 checks that transform returns the whole array from index 0 and leaves the
    // buffer's position alone.
    buffer.position(6);
    GifImage image = new GifImage(buffer);
    Object bytes = PageParser.instance.transform(() -> image, null).get();
    assertArrayEquals(gif, (byte[]) bytes);
    assertEquals(6, buffer.position());
  }

  private static List<String> describe(List items) {
    List<String> described = new ArrayList<>();
    for(Object item : items) {
      if(item instanceof TextContent text) {
        described.add(text.index + " text " + text.text);
      }
      else if(item instanceof ImageContent image) {
        described.add(image.index + " image " + image.url);
      }
      else {
        // Anything that is neither text nor image is taken as a block; any other type would throw
        // ClassCastException.
        BlockContent block = (BlockContent) item;
        described.add(block.index + " block " + block.text);
      }
    }
    return described;
  }
}
