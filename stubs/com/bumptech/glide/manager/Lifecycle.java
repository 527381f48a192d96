// Stand-in for Glide's Lifecycle (Glide ships only as an AAR).
package com.bumptech.glide.manager;

public interface Lifecycle {
  void addListener(LifecycleListener listener);

  void removeListener(LifecycleListener listener);
}
