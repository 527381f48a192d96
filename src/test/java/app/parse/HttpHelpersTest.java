/*
 * Calls the HTTP helpers of PageParser and HeaderUtil on strings, okio buffers, headers and the
 * shared WaitingQueue list, checking the parsed values and the exception type for each malformed
 * input.
 */
package app.parse;

import static org.junit.Assert.*;

import com.czbix.v2ex.common.exception.FatalException;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.List;
import java.util.Set;

import okhttp3.ParsedMediaType;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.internal.http.StatusLine;
import okio.Buffer;
import org.junit.Test;
import streams.WaitingQueue;

public class HttpHelpersTest {
  @Test
  public void parseMediaTypeLowerCasesTypeAndUnquotesParameters() {
    // Type and subtype are lower-cased; parameter values keep their case and lose their double
    // quotes.
    ParsedMediaType mediaType = PageParser.parseMediaType("Text/HTML; charset=UTF-8; name=\"a b\"");
    assertEquals("text", mediaType.type);
    assertEquals("html", mediaType.subtype);
    assertArrayEquals(new String[]{"charset", "UTF-8", "name", "a b"}, mediaType.parameterNamesAndValues);
    // Single quotes around a value are stripped too.
    assertArrayEquals(new String[]{"q", "x"}, PageParser.parseMediaType("a/b; q='x'").parameterNamesAndValues);
    // A parameter without =value, or a type without a slash, throws IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> PageParser.parseMediaType("text/html; charset"));
    assertThrows(IllegalArgumentException.class, () -> PageParser.parseMediaType("texthtml"));
  }

  @Test
  public void parseStatusLineReadsProtocolCodeAndMessage() {
    StatusLine notFound = PageParser.parseStatusLine("HTTP/1.1 404 Not Found");
    assertEquals(Protocol.HTTP_1_1, notFound.protocol);
    assertEquals(404, notFound.code);
    assertEquals("Not Found", notFound.message);
    StatusLine bare = PageParser.parseStatusLine("HTTP/1.0 200");
    assertEquals(Protocol.HTTP_1_0, bare.protocol);
    assertEquals("", bare.message);
    // An ICY status line is read as HTTP/1.0.
    assertEquals(Protocol.HTTP_1_0, PageParser.parseStatusLine("ICY 200 OK").protocol);
    // The rejected lines have an unknown minor version, a non-digit code, no space before the
    // message, and an unknown protocol.
    for(String line : new String[]{"HTTP/1.2 200 OK", "HTTP/1.1 2x0 OK", "HTTP/1.1 200OK", "SPDY 200"}) {
      assertThrows(line, ProtocolException.class, () -> PageParser.parseStatusLine(line));
    }
  }

  @Test
  public void cacheKeyIsTheMd5HexOfTheUrl() {
    // The expected value is the lowercase hex MD5 of the whole URL text, query included.
    assertEquals("eee8d34a0e190443cdd0a5a5528a2f38", HeaderUtil.cacheKey(HttpUrl.get("https://example.com/a?b=1")));
  }

  @Test
  public void readIntTakesOneNonNegativeIntLine() {
    assertEquals(42, HeaderUtil.readInt(input("42\n")));
    // Rejected: a negative number, trailing text, a non-number, a value above Integer.MAX_VALUE,
    // and a missing line end.
    for(String text : new String[]{"-1\n", "42 x\n", "x\n", "3000000000\n", "42"}) {
      assertThrows(text, IOException.class, () -> HeaderUtil.readInt(input(text)));
    }
  }

  @Test
  public void varyFieldsJoinsEveryVaryHeaderIgnoringCase() {
    // Vary is matched in any case. Values split at commas and are trimmed, and accept repeats
    // Accept, so it counts once with the first spelling.
    Headers headers = Headers.of("vary", "Accept, Cookie", "Date", "x", "Vary", "accept,User-Agent ");
    Set fields = HeaderUtil.varyFields(headers);
    assertEquals(List.of("Accept", "Cookie", "User-Agent"), List.copyOf(fields));
    assertTrue(HeaderUtil.varyFields(Headers.of("Date", "x")).isEmpty());
  }

  @Test
  public void takeNextUnlinksDueEntriesAndWaitsForOthers() throws InterruptedException {
    WaitingQueue head = new WaitingQueue();
    WaitingQueue.head = head;
    // takeNext runs with the queue's lock held; finally releases it even when an assert fails.
    WaitingQueue.lock.lock();
    try {
      WaitingQueue due = new WaitingQueue();
      WaitingQueue later = new WaitingQueue();
      // A timeoutAt already past makes due ready, so it is unlinked from head and its next is
      // cleared.
      due.timeoutAt = System.nanoTime() - 1;
      due.next = later;
      head.next = due;
      assertSame(due, HeaderUtil.takeNext());
      assertSame(later, head.next);
      assertNull(due.next);

      long start = System.nanoTime();
      // A later timeout, 50 ms away, makes takeNext wait that long and then return null.
      later.timeoutAt = start + 50_000_000L;
      assertNull(HeaderUtil.takeNext());
      assertTrue(System.nanoTime() - start >= 50_000_000L);

      // An empty list makes it wait the idle timeout, one second, and then return head itself.
      head.next = null;
      start = System.nanoTime();
      assertSame(head, HeaderUtil.takeNext());
      assertTrue(System.nanoTime() - start >= WaitingQueue.IDLE_TIMEOUT_NANOS);
    }
    finally {
      WaitingQueue.lock.unlock();
    }
  }

  @Test
  public void extractMemberNameFindsTheMemberPath() {
    assertEquals("alice", HeaderUtil.instance.extractMemberName("https://host/member/alice?p=2"));
    // A URL without /member/ throws FatalException, whose message ends with the URL.
    FatalException thrown = assertThrows(FatalException.class, () -> HeaderUtil.instance.extractMemberName("https://host/t/1"));
    assertTrue(thrown.getMessage().endsWith("https://host/t/1"));
  }

  private static Buffer input(String text) {
    return new Buffer().writeUtf8(text);
  }
}
