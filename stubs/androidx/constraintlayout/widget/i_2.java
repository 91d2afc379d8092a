package androidx.constraintlayout.widget;

/** Merged helper class; here only the members the generated factories and Hilt bases call. */
public final class i_2 {
  private i_2() {}

  /** Dagger's Preconditions.checkNotNullFromProvides: a @Provides method must not return null. */
  public static <T> T s(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }

  /** Hilt's Preconditions.checkState: throws IllegalStateException with the message when false. */
  public static void t(boolean expression, String errorMessage) {
    dagger.hilt.internal.Preconditions.checkState(expression, errorMessage);
  }
}
