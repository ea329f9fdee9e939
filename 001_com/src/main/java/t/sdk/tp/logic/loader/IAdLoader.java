package t.sdk.tp.logic.loader;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Loads and shows the ad of one configured ad key.
 */
public interface IAdLoader {

    void Load(Activity activity, String customDataJson, ViewGroup container);

    void Show(Activity activity, ViewGroup container);

    void Close(Activity activity);

    boolean isLoaded();

    boolean IsAdShowing();
}
