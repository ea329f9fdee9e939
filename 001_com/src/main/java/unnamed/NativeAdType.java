package unnamed;

/**
 * Layout a native ad is shown in. The name is sent as the load's custom data; the network model
 * inflates the layout of that name (with "_admob" appended for AdMob), or its default MREC layout
 * when the app has none of that name.
 */
public enum NativeAdType {
    /** The networks' own MREC layout (the home list's card). */
    layout_mrec,
    /**
     * The constant names are sent as they are, so renaming one breaks the layout lookup.
     */
    layout_mrec_dialog,
    layout_mrec_lang,
    layout_mrec_mini,
    layout_mrec_mini_dark
}
