// Stand-in for the empty set.
package kotlin.collections;

import java.util.Collections;
import java.util.Set;

public final class t_2 {
  public static final Set d = Collections.emptySet();
}
