/*
 * Plain preference fields that AppDataMgr stores as one JSON string; a user_tag of -1 means no tag
 * has been drawn yet.
 */
package com.sort.smart.cleandab.data;

import java.util.Map;

public class PrefsInfo {


    public int user_tag = -1;

    /** 是否显示了新用户指导 */
    public boolean hasShowGuide = true;
    /** 是否设置了语言*/
    public boolean haveSetLanguage = false;


    public Map<String,Boolean> OneDayDataResetStatus;
    public String OneDaySaveTime;
    /**
     * 点击新手界面，是否选择语言
     */
    public boolean hasSelectLang;
}
