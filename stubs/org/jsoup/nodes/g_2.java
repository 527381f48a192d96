// Stand-in for a document's output settings.
package org.jsoup.nodes;

public class g_2 {
  /** Pretty printing. */
  public boolean h = true;
}
