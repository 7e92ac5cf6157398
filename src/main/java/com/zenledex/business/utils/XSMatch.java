/*
 * Classifies the device once, at class initialization, by comparing Build.BRAND and Build.MODEL
 * against fixed strings while ignoring case. The flags are final, so they hold the values read
 * when the class is first used, and the three query methods only return precomputed flags.
 */
package com.zenledex.business.utils;

import android.os.Build;

public class XSMatch {

    public static final String TAG = "XSMatch";

    /**
     * Brand strings are compared with Build.BRAND using equalsIgnoreCase, so the spelling must
     * match but letter case need not.
     */
    public static class Brand {
        public static final String BRAND_HUAWEI = "Huawei";
        public static final String BRAND_HONOR  = "honor";
        public static final String BRAND_MI     = "Xiaomi";
        public static final String BRAND_MEIZU  = "Meizu";
        public static final String BRAND_SAMSUNG = "Samsung";
        public static final String BRAND_ZTE    = "ZTE";
        public static final String BRAND_NEXUS  = "Nexus";
        public static final String BRAND_TECNO  = "TECNO";
        public static final String BRAND_INFINIX= "Infinix";
        public static final String BRAND_ITEL   = "itel";
        public static final String BRAND_SPICE  = "Spice";

    }

    public static final String BRAND        = Build.BRAND;
    public static final String MODEL        = Build.MODEL;
    public static final String DEVICE       = Build.DEVICE;

    /***********    小米 MIX   ************/
    public static final boolean IS_XIAOMI_DEVICE   = BRAND.equalsIgnoreCase(Brand.BRAND_MI) && MODEL.equalsIgnoreCase("Mi MIX 2");

    public static final boolean IS_SAMSUNG_DEVICE = BRAND.equalsIgnoreCase(Brand.BRAND_SAMSUNG);

    public static final boolean IS_MEIZU_DEVICE = BRAND.equalsIgnoreCase(Brand.BRAND_MEIZU);

    public static final boolean IS_ZTE_DEVICE = BRAND.equalsIgnoreCase(Brand.BRAND_ZTE);

    public static final boolean IS_NEXUS_DEVICE = BRAND.equalsIgnoreCase(Brand.BRAND_NEXUS);

    public static final boolean IS_TECNO_DEVICE = BRAND.equalsIgnoreCase(Brand.BRAND_TECNO);

    /** TECNO KC2 只支持连接设备，无法开启热点 **/
    public static final String TECNO_KC2_MODEL = "TECNO KC2";
    /**
     * Both the brand and the exact model string must match, so any other model of that brand
     * leaves this flag false.
     */
    public static final boolean IS_TECNO_KC2_DEVICE = BRAND.equalsIgnoreCase(Brand.BRAND_TECNO) && MODEL.equalsIgnoreCase(TECNO_KC2_MODEL);

    /** TECNO BC2 不支持5G热点 **/
    public static final String TECNO_BC2_MODEL = "TECNO BC2";
    public static final boolean IS_TECNO_BC2_DEVICE = BRAND.equalsIgnoreCase(Brand.BRAND_TECNO) && MODEL.equalsIgnoreCase(TECNO_BC2_MODEL);

    /**
     * True when the brand equals any of the four listed brand constants, whatever the model.
     */
    public static final boolean IS_TRANSSION_DEVICES = (BRAND.equalsIgnoreCase(Brand.BRAND_TECNO)
            || BRAND.equalsIgnoreCase(Brand.BRAND_INFINIX)
            || BRAND.equalsIgnoreCase(Brand.BRAND_ITEL)
            || BRAND.equalsIgnoreCase(Brand.BRAND_SPICE)
    );

    /**
     * Returns the KC2 flag, so the answer is true on that one model only and never changes while
     * the process runs.
     */
    public static boolean connectAPOnly(){
        return IS_TECNO_KC2_DEVICE;
    }

    /**
     * Like connectAPOnly, this returns a fixed answer read from the BC2 model flag.
     */
    public static boolean noSupport5GBand(){
        return IS_TECNO_BC2_DEVICE;
    }

    /**
     * Returns IS_XIAOMI_DEVICE, which needs both the brand and the one named model to match.
     */
    public static boolean isMiMax() {
        return IS_XIAOMI_DEVICE;
    }
}
