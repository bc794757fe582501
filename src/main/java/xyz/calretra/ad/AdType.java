package xyz.calretra.ad;

/**
 * Kinds of ad a slot asks for; the type name keys the templates stored for the kind.
 */
public enum AdType {
    /**
     * Each type name keys the templates stored for its kind, so renaming one loses what was stored
     * under it.
     */
    SPLASH("splash"),
    INTERSTITIAL("interstitial"),
    VIDEO("video"),
    NATIVE("native"),
    BANNER("banner");

    private final String typeName;

    AdType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
