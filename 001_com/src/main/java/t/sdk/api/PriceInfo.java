/*
 * Pairs a key with a price; @Keep stops code shrinking from removing or renaming it.
 */
package t.sdk.api;

import androidx.annotation.Keep;

@Keep
public class PriceInfo {

    public String key;
    public double price;


    public PriceInfo(String key,double price) {
        this.key = key;
        this.price = price;
    }

}
