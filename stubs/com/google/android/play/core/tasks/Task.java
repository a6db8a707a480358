// Stand-in for Play's Task: complete when handed out.
package com.google.android.play.core.tasks;

public class Task<T> {
  private final T result;
  private final Exception exception;

  public Task(T result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  /**
   * Returns void here; Play's returns the Task for chaining.
   */
  public void addOnSuccessListener(OnSuccessListener<T> listener) {
    if (exception == null) {
      listener.onSuccess(result);
    }
  }

  public void addOnFailureListener(OnFailureListener listener) {
    if (exception != null) {
      listener.onFailure(exception);
    }
  }
}
