/*
 * Holds analytics event names as public static strings. Each value is its field name with the
 * first letter capitalised and the trailing Event removed; for example, supportUsShowEvent holds
 * SupportUsShow. The fields are not final, so a reassignment anywhere changes the value seen by
 * every later reader.
 */
package unnamed;

public abstract class AnalyticsEvents {
    public static String supportUsShowEvent = "SupportUsShow";
    //adhan 点击
    public static String prayerAdhanAdapterClickEvent = "PrayerAdhanAdapterClick";
    //诵读
    public static String audioSettingsRecitationsItemClickEvent = "AudioSettingsRecitationsItemClick";
    //主题
    public static String audioSettingThemeItemClickEvent = "AudioSettingThemeItemClick";
    //壁纸
    public static String wallpaperPaperItemClickEvent = "WallpaperPaperItemClick";
    public static String todayVideoViewStateEndedEvent = "TodayVideoViewStateEnded";
    public static String prayerNotifyCloseEvent = "PrayerNotifyClose";
    public static String notificationRecordOnTvDoneEvent = "NotificationRecordOnTvDone";
    //问答下一个
    public static String quoraListOnNextEvent = "QuoraListOnNext";
    //问答展示答案
    public static String quoraListShowAnswerEvent = "QuoraListShowAnswer";
    //问答点击更多
    public static String quoraListOnBtnMoreQuesEvent = "QuoraListOnBtnMoreQues";
    public static String videoMainEndedStateEvent = "VideoMainEndedState";
    public static String videoMainPausedStateEvent = "VideoMainPausedState";
}
