/*
 * Holds ad settings as plain static fields that any screen reads directly. Each columnN field
 * holds the adview column of the same name as text, and stays null until something assigns it. The
 * three unit ids have defaults, so code that reads them before any settings exist still gets an
 * id. Assigning a new value changes what later loads use.
 */
package ads;

/**
 * Ad settings: columns of the adview row copied in by VP_Splash.loadAdConfig, and the ad unit ids.
 * The unit ids start as Google's published test ids, so the loads work before any settings exist.
 */
public class AdConfig {
    /**
     * Copied from the adview column named column0.
     */
    public static String column0;
    public static String column1;
    public static String column2;
    public static String column3;
    public static String column4;
    public static String column5;
    public static String column6;
    public static String column7;
    public static String column8;
    public static String column9;
    public static String column10;
    public static String column11;
    public static String column13;
    public static String column14;
    public static String column15;
    public static String column16;
    public static String column17;
    public static String column18;
    public static String column19;
    public static String column20;
    public static String column21;
    public static String column22;
    public static String column23;
    public static String column24;
    public static String column25;
    public static String column26;
    public static String column27;
    public static String column28;
    public static String column29;
    public static String column30;
    public static String column31;
    public static String column32;
    public static String column33;
    public static String column34;
    public static String column35;
    public static String column36;
    public static String column37;
    public static String column38;
    public static String column39;
    public static String column40;
    public static String column41;
    public static String column42;
    public static String column43;
    public static String column44;
    public static String column45;
    public static String column46;
    public static String column47;
    public static String column48;
    /**
     * Null until assigned; unlike the unit ids below, it has no default.
     */
    public static String nativeAdId;
    public static String privacyUrl;
    public static String appOpenAdUnitId = "ca-app-pub-3940256099942544/9257395921";
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    /**
     * BannerAdLoader reads this at each load, so a change applies to banners created after it.
     */
    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
}
