/*
 * View ids for finding widgets in inflated layouts: ad containers and bars, dialog yes and no
 * buttons with their texts, title and info texts, loading and progress views, and a web view.
 */
package tp.ai.common;

public final class R$id {

    public static int adBar = 2131361871;

    public static int adGroup = 2131361873;

    public static int adPlaceHolder = 2131361874;

    /**
     * adGroup and ad_group are distinct ids, so a lookup must use the one the layout declares.
     */
    public static int ad_group = 2131361878;

    public static int btnClose = 2131362021;

    public static int btn_group = 2131362040;

    public static int btn_no = 2131362042;

    public static int btn_yes = 2131362045;

    public static int cardView = 2131362059;

    public static int dialog_loading_view = 2131362142;

    public static int imageView16 = 2131362299;

    public static int loadingAnim = 2131362582;

    public static int native_root = 2131362862;

    public static int pageProcess = 2131362894;

    public static int pageRoot = 2131362895;

    public static int progressBar1 = 2131362963;

    public static int root = 2131363022;

    public static int tipTextView = 2131363581;

    public static int txtBtnNo = 2131363835;

    public static int txtBtnYes = 2131363836;

    public static int txtInfo = 2131363837;

    public static int txtTitle = 2131363838;

    public static int webView = 2131363887;
}
