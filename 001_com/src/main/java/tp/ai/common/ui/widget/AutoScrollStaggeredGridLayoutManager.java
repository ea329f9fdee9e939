/*
 * Subclass of StaggeredGridLayoutManager that adds only a protected constructor.
 */
package tp.ai.common.ui.widget;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class AutoScrollStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    
    protected AutoScrollStaggeredGridLayoutManager() {
        // Passes a span count of zero and orientation 0 to the base constructor.
        super(0, 0);
    }
}
