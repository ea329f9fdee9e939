/*
 * Keeps, per ad id, an AdPlayer and the caller's ADListener in two maps on one shared instance,
 * and passes ad lifecycle callbacks received through iAdModel on to the listener registered for
 * that id. Every relayed event except load failure also passes a KwaiAdInfo taken from that id's
 * player, so the info is null once Destroy has removed the player. Readiness is read from the
 * player's ready flag. Closing an ad destroys its player but leaves the listener entry in place.
 */
package tp.ad.kwai.api;

import java.util.HashMap;

import tp.ad.kwai.model.ADError;
import tp.ad.kwai.model.ADListener;
import tp.ad.kwai.model.AdFormat;
import tp.ad.kwai.model.KwaiAdInfo;
import tp.ad.kwai.model.iAdModel;

import unnamed.AdPlayer;

public class KwaiAD implements iAdModel
{
    private static final String TAG = "KwaiAD";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static final KwaiAD ourInstance = new KwaiAD();

    /**
     * Keyed by ad id. SetListener adds an entry here and Destroy removes it, while the listener
     * map below keeps its entry.
     */
    private HashMap<String, AdPlayer> AdPlayerMap = new HashMap<>();
    private HashMap<String, ADListener> AdListenerMap = new HashMap<>();

    public static KwaiAD getInstance()
    {
        return ourInstance;
    }

    public void LoadAd(AdFormat adType, String AdId, ADListener adListener)
    {
    }

    /**
     * Clears the player's ready flag before dropping it, so any code still holding that player
     * sees it as not ready. An unknown id does nothing.
     */
    public void Destroy(String AdId)
    {
        if (AdPlayerMap.containsKey(AdId))
        {
            AdPlayer player = AdPlayerMap.get(AdId);
            if (player != null)
            {
                player.ready = false;
            }
        }
        AdPlayerMap.remove(AdId);
    }

    /**
     * Returns the player's info for a known id, and null when the id has no player or maps to
     * null.
     */
    private KwaiAdInfo CreateAdInfo(String adId)
    {
        if (AdPlayerMap.containsKey(adId))
        {
            AdPlayer player = AdPlayerMap.get(adId);
            if (player != null)
            {
                return player.getAdInfo();
            }
        }

        return null;
    }

    @Override
    public void OnAdLoadFailed(String adId, ADError error)
    {
        if (AdListenerMap.containsKey(adId)) {
            AdListenerMap.get(adId).OnAdLoadFailed(adId, error);
        }
    }

    @Override
    public void OnAdLoaded(String adId)
    {
    }

    @Override
    public void OnAdShowFailed(String AdId, ADError error)
    {
        if (AdListenerMap.containsKey(AdId))
        {
            AdListenerMap.get(AdId).OnAdShowFailed(AdId, CreateAdInfo(AdId), error);
        }
    }

    @Override
    public void OnAdShow(String AdId)
    {
        if (AdListenerMap.containsKey(AdId))
        {
            ADListener listener = AdListenerMap.get(AdId);
            if (listener != null)
            {
                listener.OnAdShow(AdId,CreateAdInfo(AdId));
            }
        }
    }

    @Override
    public void OnAdClick(String AdId)
    {
        if (AdListenerMap.containsKey(AdId))
        {
            AdListenerMap.get(AdId).OnAdClick(AdId, CreateAdInfo(AdId));
        }
    }

    @Override
    public void OnAdReward(String AdId)
    {
        if (AdListenerMap.containsKey(AdId))
        {
            AdListenerMap.get(AdId).OnAdReward(AdId, CreateAdInfo(AdId));
        }
    }

    @Override
    public void OnAdClose(String AdId)
    {
        if (AdListenerMap.containsKey(AdId))
        {
            // The info is read before Destroy because Destroy removes the player, after which
            // CreateAdInfo would return null. The listener is still found afterwards because
            // Destroy leaves AdListenerMap untouched.
            KwaiAdInfo kwaiAdInfo = CreateAdInfo(AdId);
            Destroy(AdId);
            AdListenerMap.get(AdId).OnAdClose(AdId, kwaiAdInfo);
        }
    }

    /**
     * Returns false for an id with no player, including one that was destroyed or closed.
     */
    public boolean IsReady(String AdId)
    {

        if (AdPlayerMap.containsKey(AdId))
        {
            boolean ready = AdPlayerMap.get(AdId).ready;
            return ready;
        }
        return false;
    }

    public void ShowAd(String AdId)
    {
    }

    /**
     * Registering an id replaces any earlier player and listener for it with a fresh player that
     * reports back to this instance.
     */
    private void SetListener(String adId,ADListener listener)
    {
        if (AdPlayerMap == null)
        {
            AdPlayerMap = new HashMap<>();
        }
        if (AdListenerMap == null) {
            AdListenerMap = new HashMap<>();
        }

        AdPlayer player = new AdPlayer(adId, this);
        AdPlayerMap.put(adId, player);

        AdListenerMap.put(adId, listener);
    }

    /**
     * Static entry point that forwards the load request to the given instance's doLoadAd.
     */
    public static void dispatchLoadAd(KwaiAD act, String pid, AdFormat format, Boolean remote_config,  String url )
    {
        act.doLoadAd(pid, format, remote_config, url);
    }

    private void doLoadAd(String pid, AdFormat format, Boolean remote_config,  String url ) {
    }
}
