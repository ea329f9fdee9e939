package unnamed;

import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

import t.sdk.api.PriceInfo;

/**
 * Picks the winning price: the key of the highest priced PriceInfo.
 */
public abstract class PriceComparator {

    /**
     * The key of the highest price in the list; "" for an empty list. On equal prices the first
     * one wins.
     */
    public static String topKey(List<PriceInfo> priceInfos) {
        PriceInfo top = null;
        for (PriceInfo priceInfo : priceInfos) {
            // Null entries are skipped. The strict > keeps the first of equal prices, so the order
            // of the list decides ties.
            if (priceInfo != null && (top == null || priceInfo.price > top.price)) {
                top = priceInfo;
            }
        }
        return top == null ? "" : top.key;
    }

    /**
     * Same for PriceInfo JSON texts (TpApi.GetPrice); texts that are empty or not a PriceInfo take
     * no part.
     */
    public static String compare(String... priceInfos) {
        PriceInfo top = null;
        for (String json : priceInfos) {
            if (StringUtils.isEmpty(json)) {
                continue;
            }
            PriceInfo priceInfo;
            try {
                // A text that is not valid JSON makes Gson throw. It is skipped like an empty one
                // and never ends the loop.
                priceInfo = GsonUtils.fromJson(json, PriceInfo.class);
            } catch (RuntimeException e) {
                continue;
            }
            if (priceInfo != null && (top == null || priceInfo.price > top.price)) {
                top = priceInfo;
            }
        }
        // A winning PriceInfo may have no key. The caller then gets "" as if nothing won.
        return top == null || top.key == null ? "" : top.key;
    }
}
