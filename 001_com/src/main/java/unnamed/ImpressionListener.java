/*
 * Extends AdListenerBase with one callback for an ad impression.
 */
package unnamed;

public interface ImpressionListener extends AdListenerBase {
    void onAdImpression();
}
