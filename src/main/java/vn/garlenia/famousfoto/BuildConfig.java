package vn.garlenia.famousfoto;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
