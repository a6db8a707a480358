// Stand-in for Play's OnSuccessListener.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
  void onSuccess(T result);
}
