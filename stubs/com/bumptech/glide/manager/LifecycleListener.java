// Stand-in for Glide's LifecycleListener (Glide ships only as an AAR).
package com.bumptech.glide.manager;

public interface LifecycleListener {
  void onStart();
}
