package torranex.photo.famousframes;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
