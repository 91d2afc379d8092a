package sd;

/** The provider type of some generated factories: a javax.inject.Provider under another name. */
public interface Provider<T> extends javax.inject.Provider<T> {}
