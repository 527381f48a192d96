// Stand-in for a lazy value: computed once on first use, then kept.
package lazyvalue;

import java.util.function.Supplier;

public final class LazyValue<T> {
  private Supplier<T> supplier;
  private T value;

  public LazyValue(Supplier<T> supplier) {
    this.supplier = supplier;
  }

  public T getValue() {
    if(supplier != null) {
      value = supplier.get();
      supplier = null;
    }
    return value;
  }
}
