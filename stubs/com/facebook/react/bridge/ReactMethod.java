// Stand-in for React Native's ReactMethod.
package com.facebook.react.bridge;

/**
 * Lacks React Native's runtime retention and isBlockingSynchronousMethod option.
 */
public @interface ReactMethod {
}
