// Stand-in for collection functions: the first item of an iterable and the last of a list.
package kotlin.collections;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class p_2 {
  public static Object Q(Iterable iterable) {
    Iterator iterator = iterable.iterator();
    if(!iterator.hasNext()) {
      throw new NoSuchElementException("Collection is empty.");
    }
    return iterator.next();
  }

  public static Object W(List list) {
    if(list.isEmpty()) {
      throw new NoSuchElementException("List is empty.");
    }
    return list.get(list.size() - 1);
  }
}
