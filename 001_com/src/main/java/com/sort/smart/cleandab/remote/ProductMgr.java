/*
 * Holds the product configuration. Init reads product.json from assets into a default config, uses
 * it as the live config when none is set, and copies the default ad settings onto the live config.
 * Config returns the live config, falling back to the default. PhaseConfigStr parses a JSON string
 * into a config, decoding it first when it is not readable JSON. CheckNextVersion gates a feature
 * on the app version or a GP-user flag.
 */
package com.sort.smart.cleandab.remote;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.sort.smart.cleandab.remote.model.AdConfig;
import com.sort.smart.cleandab.remote.model.AppConfig;

import tp.ai.red.event.StrategyManager;
import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.ManagedInstance;

import unnamed.AdLogger;
import unnamed.StringCodec;
import unnamed.StringUtils;
import unnamed.UserIdProvider;

/**
 * 产品管理配置
 */
public class ProductMgr extends ManagedInstance {
    /**
     * 配置
     */
    public static ProductConfig Config(){
        // Before Init has run, both fields are null, so this returns null.
        return inst()._config!=null ? inst()._config : Default;
    }

    private static ProductConfig Default;
    private ProductConfig _config;
    private boolean hasInit;

    public static ProductMgr inst(){ return (ProductMgr) ManagedInstance.getInstance(ProductMgr.class); }


    public boolean CheckNextVersion(){
        var cur_version = Integer.parseInt(UserIdProvider.getVersion());

        // If appConfig keeps its default NextVersion of 999, an app version of 120 is not treated
        // as new.
        var isNewVer= Config() != null && Config().appConfig != null
                && cur_version >= Config().appConfig.NextVersion;

        var isGpUser = StrategyManager.inst().isGpUser();

        // An all-zero user id returns false even for GP users or new versions.
        if(!StringUtils.isEmpty(UserIdProvider.userId)
          && UserIdProvider.userId.equals("00000000-0000-0000-0000-000000000000")
        ){
            return false;
        }

        if(isNewVer || isGpUser){
            return true;
        }

        return false;
    }

    public void Init(Context context, TpAction.Action1<Boolean> action1){
        // Repeat calls skip the asset read and report success at once.
        if(hasInit){
            if(action1!=null){
                action1.Invoke(true);
            }
            return;
        }
        // 使用默认配置初始化
        String rawjson = ResourceUtils.readAssets2String("product.json");

        AdLogger.debug("RemoteStep localJson = " + rawjson);

        Default = GsonUtils.fromJson(rawjson, ProductConfig.class);
        if(_config ==null){
            _config = Default;
        }
        AdLogger.debug("RemoteStep _config = "+ _config);

        // Ad settings always come from the bundled asset, even when _config already held a config.
        _config.adConfig = Default.adConfig;
        AdLogger.debug("RemoteStep _config.adConfig = "+ _config.adConfig);

        hasInit = true;
        if(action1!=null){
            action1.Invoke(true);
        }
    }


    /**
     * Returns null for null or empty input; otherwise Gson parses the string, after StringCodec
     * decodes it when it is not readable JSON.
     */
    public ProductConfig PhaseConfigStr(String jsonStr) {
        if(StringUtils.isEmpty(jsonStr)){
            return null;
        }
        if(!StringUtils.isReadableJson(jsonStr)){
            jsonStr = StringCodec.decode(jsonStr);
        }
        AdLogger.debug("abconfig jsonStr \n" + JsonUtils.formatJson(jsonStr));
        return GsonUtils.fromJson(jsonStr, ProductConfig.class);
    }


    public class ProductConfig {
        public AppConfig appConfig;
        public AdConfig adConfig;
    }
}
