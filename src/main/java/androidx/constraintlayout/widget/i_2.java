package androidx.constraintlayout.widget;

/** Merged helper class; here only the member the generated module factories call. */
public final class i_2 {
  private i_2() {}

  /** Dagger's Preconditions.checkNotNullFromProvides: a @Provides method must not return null. */
  public static <T> T s(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }
}
