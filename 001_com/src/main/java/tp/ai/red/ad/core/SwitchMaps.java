/*
 * Builds lookup tables that turn the ordinal of each AdMsg.Action and AdPlacement constant into a
 * fixed case number, starting at 1, for switch statements over those enums. Both arrays are filled
 * once, in the static initializer, when the class first loads.
 */
package tp.ai.red.ad.core;

import unnamed.AdMsg;
import unnamed.AdPlacement;

public abstract class SwitchMaps {
    public static final int[] ActionOrdinals;
    public static final int[] PlacementOrdinals;

    static {
        // Each array is sized by values().length, so every ordinal indexes in range. Slots not set
        // below keep the default 0, which matches no case number.
        ActionOrdinals = new int[AdMsg.Action.values().length];
        try {
            // NoSuchFieldError is swallowed so that a constant absent at run time leaves its slot
            // at 0 instead of failing class loading. For example, if Show has ordinal 0,
            // ActionOrdinals[0] becomes 1.
            ActionOrdinals[AdMsg.Action.Show.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ActionOrdinals[AdMsg.Action.Load.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ActionOrdinals[AdMsg.Action.Close.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        PlacementOrdinals = new int[AdPlacement.values().length];
        try {
            PlacementOrdinals[AdPlacement.InterstitialNative.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            PlacementOrdinals[AdPlacement.Interstitial.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            PlacementOrdinals[AdPlacement.Reward.ordinal()] = 3;
        } catch (NoSuchFieldError e6) {
        }
        try {
            PlacementOrdinals[AdPlacement.AppOpen.ordinal()] = 4;
        } catch (NoSuchFieldError e7) {
        }
        try {
            PlacementOrdinals[AdPlacement.Banner.ordinal()] = 5;
        } catch (NoSuchFieldError e8) {
        }
        try {
            PlacementOrdinals[AdPlacement.MREC_Main.ordinal()] = 6;
        } catch (NoSuchFieldError e9) {
        }
        try {
            PlacementOrdinals[AdPlacement.MREC_Loading.ordinal()] = 7;
        } catch (NoSuchFieldError e10) {
        }
        try {
            PlacementOrdinals[AdPlacement.MREC_Dialog.ordinal()] = 8;
        } catch (NoSuchFieldError e11) {
        }
        try {
            PlacementOrdinals[AdPlacement.MREC_Lang.ordinal()] = 9;
        } catch (NoSuchFieldError e12) {
        }
        try {
            PlacementOrdinals[AdPlacement.MREC_Dialog_Mini.ordinal()] = 10;
        } catch (NoSuchFieldError e13) {
        }
    }
}
