package unnamed;

import com.dranonor.muslim.qibla.doa.model.DoaFavoriteModel;

/**
 * Posted on the EventBus when a dua's favourite icon is tapped; the dua screen toggles it.
 */
public class FavoriteEvent {
    /**
     * The model passed in is kept and handed out as it is.
     */
    private final DoaFavoriteModel favorite;

    public FavoriteEvent(DoaFavoriteModel favorite) {
        this.favorite = favorite;
    }

    public DoaFavoriteModel getFavorite() {
        return favorite;
    }
}
