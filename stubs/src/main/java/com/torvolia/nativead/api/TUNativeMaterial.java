// Stand-in for the TopOn SDK (not served here): the content (texts, images) of a native ad.
package com.torvolia.nativead.api;

public interface TUNativeMaterial {

    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    String getIconImageUrl();
}
