package app.core;

import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

/** Receives a named event together with its parameters. */
@ParametersAreNonnullByDefault
public interface BundleEventListener {
  /**
   * Parameters are non-null by default.
   */
  void onEvent(String name, Bundle params);
}
