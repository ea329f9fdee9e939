/*
 * Holds one Map reference, fixed at construction after Intrinsics.f is called with it, and exposes
 * it through getMap.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

public final class MapHolder {
    @NotNull
    public final Map map;

    @NotNull
    public final Map getMap() {
        return this.map;
    }

    public MapHolder(@NotNull Map map) {
        super();
        Intrinsics.f(map, "map");
        this.map = map;
    }
}
