/*
 * Wraps a BillCenter in a process-wide singleton that records product IDs per type, fetches
 * product details and owned purchases once the billing connection reports success, and answers
 * price lookups from the cached details. purchase, consume and restorePurchase set pendingAction
 * and pendingSku before delegating to billCenter. Because init hands this object to billCenter as
 * its listener, results come back through the BillListener methods here, which tag them with those
 * fields, reset them, and forward them to the app's listener. initSku must run before the
 * connection finishes setting up, or retrieveInventory sends no IDs.
 */
package com.lansaren.libbilling;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lansaren.libbilling.billing.BillCenter;
import com.lansaren.libbilling.billing.BillListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BillingUtil implements BillListener {
    public static final String TAG = "BillingUtil";
    /**
     * Created lazily by getInstance; init writes the listener through this static field rather
     * than through this.
     */
    public static BillingUtil instance;
    /**
     * Every query, purchase and consume goes through this object, which reports back here because
     * init passes this as its listener.
     */
    public final BillCenter billCenter = new BillCenter();

    /**
     * Stays null until initSku is called with "inapp"; retrieveInventory passes it as is.
     */
    public List inAppSkus;
    public List subsSkus;

    public BillListener listener;
    /**
     * Filled only from successful product detail responses; a later response for the same ID
     * replaces the earlier entry, and nothing in this class removes entries.
     */
    public HashMap<String, ProductDetails> skuDetailsMap = new HashMap<>();
    /**
     * Product ID of the purchase in flight; set only in purchase and cleared by consume,
     * restorePurchase, retrieveInventory and after each two-argument onPurchasesUpdated dispatch.
     */
    public String pendingSku;
    /**
     * Keeps onBillingSetupFinished from refetching on every successful setup;
     * onBillingServiceDisconnected clears it so the next connection fetches again.
     */
    public boolean inventoryRetrieved;
    /**
     * Tags each result passed to the listener with the user operation that caused it.
     */
    public enum Action {
        NONE,
        RESTORE,
        PURCHASE,
        CONSUME;

        public static Action[] allActions() {
            return new Action[]{Action.NONE, Action.RESTORE, Action.PURCHASE, Action.CONSUME};
        }
    }

    /**
     * Read when a result or error arrives and reset to NONE afterwards, so a late callback with
     * nothing pending reports NONE.
     */
    public Action pendingAction = Action.NONE;


    /**
     * Builds the table on the first call only, then looks the code up after uppercasing with
     * Locale.US, so "usd" finds "USD" and gives "$" whatever the device locale. Unknown codes give
     * null, and a null code throws at toUpperCase. Several codes share a symbol (ARS, CLP, COP,
     * MXN, NZD and USD all give "$"), so the symbol alone does not identify the currency.
     */
    public static String getCurrencyCharByCode(String currencyCode) {
        if (currencyMap == null) {
            currencyMap = new HashMap<>();
            currencyMap.put("AED", "\u062f.\u0625.\u200f");
            currencyMap.put("AFN", "\u060b");
            currencyMap.put("ALL", "Lek");
            currencyMap.put("AMD", "\u0564\u0580.");
            currencyMap.put("ARS", "$");
            currencyMap.put("AUD", "A$");
            currencyMap.put("AZN", "man.");
            currencyMap.put("BAM", "KM");
            currencyMap.put("BDT", "\u09f3");
            currencyMap.put("BGN", "\u043b\u0432.");
            currencyMap.put("BHD", "\u062f.\u0628.\u200f");
            currencyMap.put("BND", "B$");
            currencyMap.put("BOB", "$b");
            currencyMap.put("BRL", "R$");
            currencyMap.put("BYR", "\u0440.");
            currencyMap.put("BZD", "BZ$");
            currencyMap.put("CAD", "C$");
            currencyMap.put("CHF", "fr.");
            currencyMap.put("CLP", "$");
            currencyMap.put("CNY", "\u00a5");
            currencyMap.put("COP", "$");
            currencyMap.put("CRC", "\u20a1");
            currencyMap.put("CSD", "Din.");
            currencyMap.put("CZK", "K\u010d");
            currencyMap.put("DKK", "kr.");
            currencyMap.put("DOP", "RD$");
            currencyMap.put("DZD", "DZD");
            currencyMap.put("EEK", "kr");
            currencyMap.put("EGP", "\u062c.\u0645.\u200f");
            currencyMap.put("ETB", "ETB");
            currencyMap.put("EUR", "\u20ac");
            currencyMap.put("GBP", "\u00a3");
            currencyMap.put("GEL", "Lari");
            currencyMap.put("GTQ", "Q");
            currencyMap.put("HKD", "HK$");
            currencyMap.put("HNL", "L.");
            currencyMap.put("HRK", "kn");
            currencyMap.put("HUF", "Ft");
            currencyMap.put("IDR", "Rp");
            currencyMap.put("ILS", "\u20aa");
            currencyMap.put("INR", "\u0930\u0941");
            currencyMap.put("IQD", "\u062f.\u0639.\u200f");
            currencyMap.put("IRR", "\u0631\u064a\u0627\u0644");
            currencyMap.put("ISK", "kr.");
            currencyMap.put("JMD", "J$");
            currencyMap.put("JOD", "\u062f.\u0627.\u200f");
            currencyMap.put("JPY", "\u00a5");
            currencyMap.put("KES", "S");
            currencyMap.put("KGS", "\u0441\u043e\u043c");
            currencyMap.put("KHR", "\u17db");
            currencyMap.put("KRW", "\u20a9");
            currencyMap.put("KWD", "\u062f.\u0643.\u200f");
            currencyMap.put("KZT", "\u0422");
            currencyMap.put("LAK", "\u20ad");
            currencyMap.put("LBP", "\u0644.\u0644.\u200f");
            currencyMap.put("LKR", "\u0dbb\u0dd4.");
            currencyMap.put("LTL", "Lt");
            currencyMap.put("LVL", "Ls");
            currencyMap.put("LYD", "\u062f.\u0644.\u200f");
            currencyMap.put("MAD", "\u062f.\u0645.\u200f");
            currencyMap.put("MKD", "\u0434\u0435\u043d.");
            currencyMap.put("MNT", "\u20ae");
            currencyMap.put("MOP", "MOP");
            currencyMap.put("MVR", "\u0783.");
            currencyMap.put("MXN", "$");
            currencyMap.put("MYR", "RM");
            currencyMap.put("NIO", "N");
            currencyMap.put("NOK", "kr");
            currencyMap.put("NPR", "\u0930\u0941");
            currencyMap.put("NZD", "$");
            currencyMap.put("OMR", "\u0631.\u0639.\u200f");
            currencyMap.put("PAB", "B/.");
            currencyMap.put("PEN", "S/.");
            currencyMap.put("PHP", "PhP");
            currencyMap.put("PKR", "Rs");
            currencyMap.put("PLN", "z\u0142");
            currencyMap.put("PYG", "Gs");
            currencyMap.put("QAR", "\u0631.\u0642.\u200f");
            currencyMap.put("RON", "lei");
            currencyMap.put("RSD", "Din.");
            currencyMap.put("RUB", "\u0440.");
            currencyMap.put("RWF", "RWF");
            currencyMap.put("SAR", "\u0631.\u0633.\u200f");
            currencyMap.put("SEK", "kr");
            currencyMap.put("SGD", "S$");
            currencyMap.put("SYP", "\u0644.\u0633.\u200f");
            currencyMap.put("THB", "\u0e3f");
            currencyMap.put("TJS", "\u0442.\u0440.");
            currencyMap.put("TMT", "m.");
            currencyMap.put("TND", "\u062f.\u062a.\u200f");
            currencyMap.put("TRY", "TL");
            currencyMap.put("TTD", "TT$");
            currencyMap.put("TWD", "NT$");
            currencyMap.put("UAH", "\u20b4");
            currencyMap.put("USD", "$");
            currencyMap.put("UYU", "$U");
            currencyMap.put("UZS", "so'm");
            currencyMap.put("VEF", "Bs. F.");
            currencyMap.put("VND", "\u20ab");
            currencyMap.put("XOF", "XOF");
            currencyMap.put("YER", "\u0631.\u064a.\u200f");
            currencyMap.put("ZAR", "R");
            currencyMap.put("ZWL", "Z$");
        }
        return currencyMap.get(currencyCode.toUpperCase(Locale.US));
    }

    /**
     * Null until getCurrencyCharByCode first runs.
     */
    public static HashMap<String, String> currencyMap;

    /**
     * Divides micros by one million as a float and formats with the default locale's grouping and
     * at most two fraction digits, e.g. 4990000 gives "4.99", 5000000 gives "5" and 1234567890
     * gives "1,234.57" in an English locale.
     */
    public static String getFormatPrice(long priceAmount) {
        final NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        nf.setMaximumFractionDigits(2);
        String payUsd = nf.format(priceAmount / 1000000f);
        return payUsd;
    }

    /**
     * Synchronized so two threads calling it first still share one instance.
     */
    public static synchronized BillingUtil getInstance() {
        if (instance == null) {
            instance = new BillingUtil();
        }
        return instance;
    }

    /**
     * Only subscriptions have a result: it takes the first offer and returns its last pricing
     * phase, which for a free-trial-then-paid offer is the paid phase. One-time products and
     * subscriptions without offers or phases give null.
     */
    public ProductDetails.PricingPhase GetPricePhase(ProductDetails skuDetails) {
        if (skuDetails == null) {
            return null;
        }
        if (skuDetails.getProductType().equals("subs")) {
            List<ProductDetails.SubscriptionOfferDetails> offers = skuDetails
                    .getSubscriptionOfferDetails();

            if (offers != null && offers.size() > 0) {
                final List<ProductDetails.PricingPhase> priceList = offers.get(0)
                        .getPricingPhases().getPricingPhaseList();

                if (priceList.size() > 0) {
                    return priceList.get(priceList.size() - 1);
                }
            }
        }
        return null;
    }

    /**
     * Looks the product up in the cache first, so it gives null until product details for that ID
     * have arrived.
     */
    public ProductDetails.PricingPhase GetPricePhase(String productId) {
        ProductDetails skuDetails = getSkuDetails(productId);
        if (skuDetails == null) {
            return null;
        }


        return GetPricePhase(skuDetails);

    }

    /**
     * 查询信息
     *
     * @param skuType 订阅类型 inapp,subs
     * @param ids     SKU列表
     */
    public final void queryProductDetails(String skuType, List ids) {
        // BillCenter takes the ID list first and the type second, the reverse of this method.
        billCenter.DoQueryProductDetails(ids, skuType);

    }

    /**
     * A null token returns without setting any state or calling back. A failed consume is reported
     * as CONSUME by onConsumeResponse; a successful one re-queries purchases, whose first result
     * also carries CONSUME.
     */
    public void consume(String purchaseToken) {
        if (purchaseToken == null) {
            return;
        }
        this.pendingAction = Action.CONSUME;
        this.pendingSku = null;
        this.billCenter.DoConsume(purchaseToken);
    }

    /**
     * Gives null when the product is not cached, "-" when it is cached but has no usable price,
     * and otherwise the store's preformatted string; subscriptions take it from GetPricePhase,
     * one-time products from their one-time offer.
     */
    public String getCurrencyPrice(String productId) {
        ProductDetails skuDetails = getSkuDetails(productId);
        if (skuDetails == null) {
            return null;
        }
        String currencyPrice = "-";
        if (skuDetails.getProductType().equals("subs")) {
            ProductDetails.PricingPhase pricePhase = GetPricePhase(skuDetails);
            if (pricePhase != null) {
                currencyPrice = pricePhase.getFormattedPrice();
            }
        } else {
            if (skuDetails.getOneTimePurchaseOfferDetails() != null) {
                currencyPrice = skuDetails.getOneTimePurchaseOfferDetails()
                        .getFormattedPrice();
            }
        }
        return currencyPrice;
    }

    public int getFreeTrialDays(String productId) {
        ProductDetails skuDetails = getSkuDetails(productId);
        if (skuDetails == null) {
            return 0;
        }
        GetPricePhase(skuDetails);

        int trialDays = 3;
        return trialDays;
    }

    /**
     * Same source as getCurrencyPrice but returns units, e.g. 2990000 micros gives 2.99; uncached
     * or unpriced products give 0.
     */
    public double getPriceAmount(String productId) {
        ProductDetails skuDetails = getSkuDetails(productId);
        if (skuDetails == null) {
            return 0;
        }
        long priceAmount = 0;
        if (skuDetails.getProductType()
                .equals("subs")) {
            ProductDetails.PricingPhase pricePhase = GetPricePhase(skuDetails);
            if (pricePhase != null) {
                priceAmount = pricePhase.getPriceAmountMicros();
            }
        } else {
            if (skuDetails.getOneTimePurchaseOfferDetails() != null) {
                priceAmount = skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
            }
        }
        return priceAmount / 1.0e6;
    }

    /**
     * The null check answers null without asking the map, and an uncached ID also gives null.
     */
    public ProductDetails getSkuDetails(String productId) {
        if (productId == null || !skuDetailsMap.containsKey(productId)) {
            return null;
        }
        return skuDetailsMap.get(productId);
    }

    /**
     * A null listener keeps the one already attached, so a later init(context, null) does not
     * detach it. The connection is started on every call.
     */
    public void init(Context context, BillListener listener) {
        if (listener != null) {
            instance.listener = listener;
        }
        billCenter.DoInit(context, this);
        billCenter.DoStartConnect();

        // Replay already cached product details to the newly attached listener
        if (this.listener != null && !skuDetailsMap.isEmpty()) {
            // Code 0 is the billing library's OK; values are copied into a new list so the
            // listener cannot change the cache through it.
            final BillingResult billingResult = BillingResult.newBuilder()
                    .setResponseCode(0)
                    .build();
            final List<ProductDetails> productDetails = new ArrayList<>(skuDetailsMap.values());
            this.listener.onProductDetailsResponse(billingResult, productDetails);
        }

    }


    /**
     * 初始化订阅项和产品项ID
     *
     * @param skuType 订阅类型 inapp,subs
     * @param list    SKU列表
     */
    public void initSku(String skuType, @NonNull List<String> list) {
        // Only "inapp" and "subs" are stored; any other type is ignored. The list is copied, so
        // later changes by the caller have no effect.
        if (skuType.equals("inapp")) {
            inAppSkus = new ArrayList<>();
            inAppSkus.addAll(list);
        } else if (skuType.equals("subs")) {
            subsSkus = new ArrayList<>();
            subsSkus.addAll(list);
        }

    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult acknowledgePurchaseResponse) {
        new StringBuilder().append("onAcknowledgePurchaseResponse,code=").append(acknowledgePurchaseResponse.getResponseCode());
        // On success, purchases are re-queried so the listener sees the updated state; on failure
        // the pending action is read before it is reset so the error carries the operation that
        // failed.
        if (acknowledgePurchaseResponse.getResponseCode() == 0) {
            queryPurchases();
        } else {
            Action action = pendingAction;
            pendingAction = Action.NONE;
            if (listener != null) {
                listener.onPurchasesUpdatedError(acknowledgePurchaseResponse.getResponseCode(), action);
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (listener != null) {
            listener.onBillingServiceDisconnected();
        }
        // Cleared so the next successful setup fetches inventory again.
        inventoryRetrieved = false;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // The listener hears about setup before the inventory fetch starts; the flag is set before
        // retrieveInventory so a nested callback cannot start a second fetch.
        if (listener != null) {
            listener.onBillingSetupFinished(billingResult);
        }
        if (billingResult.getResponseCode() == 0 && !inventoryRetrieved) {
            inventoryRetrieved = true;
            retrieveInventory();
        }
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
        new StringBuilder().append("onConsumeFinished,code=").append(billingResult.getResponseCode()).append(",message=").append(billingResult.getDebugMessage());
        // Same pattern as onAcknowledgePurchaseResponse: success re-queries purchases, failure
        // reports and resets the pending action.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            queryPurchases();
        } else {
            Action action = pendingAction;
            pendingAction = Action.NONE;
            if (listener != null) {
                listener.onPurchasesUpdatedError(responseCode, action);
            }
        }
    }


    @Override
    public void onProductDetailsResponse(@NonNull BillingResult productDetailsResult, @NonNull List<ProductDetails> list) {
        // Only successful responses update the cache, but the listener receives every response,
        // including failures and their lists.
        if (productDetailsResult.getResponseCode() == 0) {
            for (ProductDetails productInfo : list) {
                skuDetailsMap.put(productInfo.getProductId(), productInfo);
            }
        }
        if (listener != null) {
            listener.onProductDetailsResponse(productDetailsResult, list);
        }
    }

    @Override
    public void onPurchaseStart() {
        // purchase calls this before handing the product to billCenter.
        if (listener != null) {
            listener.onPurchaseStart();
        }
    }

    /**
     * 内购成功回调
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, Action action, String productId, @Nullable List<Purchase> purchases) {
        new StringBuilder().append("onPurchasesUpdated,code=").append(result.getResponseCode());

        // On success the listener gets both overloads, the untagged one first; any other code goes
        // through onPurchasesUpdatedError.
        int responseCode = result.getResponseCode();
        if (responseCode == 0) {
            if (listener != null) {
                listener.onPurchasesUpdated(result, purchases);
                listener.onPurchasesUpdated(result, action, productId, purchases);
            }
        } else {
            // Handle any other error codes.
            onPurchasesUpdatedError(responseCode, action);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Tags the result with the current pending action and SKU, then resets them. Since each
        // call resets, only the first result delivered after an action carries it; later ones,
        // such as the second of the two queries from queryPurchases, get NONE and null.
        onPurchasesUpdated(billingResult, pendingAction, pendingSku, purchases);
        pendingAction = Action.NONE;
        pendingSku = null;
    }

    /**
     * 购买结果错误信息
     *
     * @param responseCode 错误代码
     */
    @Override
    public void onPurchasesUpdatedError(int responseCode, Action action) {
        // Does not reset pendingAction itself; the consume and acknowledge callbacks reset it
        // before calling the listener, and purchase results reset it in the two-argument
        // onPurchasesUpdated.
        if (listener != null) {
            listener.onPurchasesUpdatedError(responseCode, action);
        }
    }


    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> purchasesList) {
        // Query results take the same path as purchase updates, so restore and post-consume
        // re-queries reach the listener tagged with the pending action.
        onPurchasesUpdated(result, purchasesList);
    }

    public void purchase(Activity activity, String productId) {
        pendingAction = Action.PURCHASE;
        // Returns silently when the ID is null or its details are not cached yet, so product
        // details must have arrived before a purchase can start.
        if (productId == null) {
            return;
        }
        ProductDetails skuDetails = getSkuDetails(productId);
        if (skuDetails == null) {
            return;
        }
        onPurchaseStart();
        pendingSku = productId;
        billCenter.DoPurchase(skuDetails);

    }


    public void queryPurchases() {
        // Subscriptions are queried before one-time products, and each query reports back
        // separately through onQueryPurchasesResponse.
        billCenter.QueryPurchaseList("subs");
        billCenter.QueryPurchaseList("inapp");

    }

    public void release(BillListener listener) {
        // Clears the listener only when it is the one passed, so an older screen releasing late
        // does not detach a newer one.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void restorePurchase() {
        // RESTORE tags the first purchase query result delivered after this call.
        this.pendingAction = Action.RESTORE;
        this.pendingSku = null;
        queryPurchases();
    }


    public void retrieveInventory() {
        // Fetches one-time product details, then subscription details, then owned purchases, all
        // through billCenter.
        pendingSku = null;
        queryProductDetails("inapp", inAppSkus);
        queryProductDetails("subs", subsSkus);
        queryPurchases();


    }
}
