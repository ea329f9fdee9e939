package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.ResourceUtils;
import com.dranonor.muslim.qibla.wallpaper.model.WallpaperItemModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpapers the app offers, read once from the bundled asset wallpapers.json (a JSON list of
 * {id, thumb, action}, thumb being an image URL Glide loads, action the AdConfig2 one).
 */
public class WallpaperRepository {
    public static final WallpaperRepository instance = new WallpaperRepository();

    private List<WallpaperItemModel> wallpapers;

    public static WallpaperRepository getInstance() {
        return instance;
    }

    public synchronized List<WallpaperItemModel> getWallpapers(Context context) {
        // The asset is read only once. Every caller then gets the same list object, so changes
        // made by one show for all.
        if (wallpapers == null) {
            List<WallpaperItemModel> list = new Gson().fromJson(ResourceUtils.readAssets2String("wallpapers.json"),
                    TypeToken.getParameterized(List.class, WallpaperItemModel.class).getType());
            // Gson gives null for an empty asset. An empty list stands in, so callers need no null
            // check.
            wallpapers = list == null ? new ArrayList<>() : list;
        }
        return wallpapers;
    }
}
