/*
 * Builds one Path from the path-producing items that come before it in a content list.
 * absorbPrevious moves those items out of the list into children. getPath either appends all child
 * paths, or combines the first child with the joined remaining children through the Path.Op chosen
 * by the config's mode. updateContents is passed on to each child. The three Path fields are
 * reused, so each getPath call overwrites the path returned by the previous call.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Combines a number of path objects that are in the same group to create a single path.
 */
public class CompositePath implements PathSource, ContentAbsorber {
    public final Path firstPath = new Path();
    public final Path restPath = new Path();
    public final Path resultPath = new Path();
    public final List children = new ArrayList<>();
    public final String key;
    public final AdConfigItem config;

    public CompositePath(AdConfigItem config) {
        this.key = config.getName();
        this.config = config;
    }

    @Override
    public void absorbPrevious(ListIterator items) {
        // Moves the cursor back to this object; items after it are not touched.
        while (items.hasPrevious() && items.previous() != this) {
            // Iterate backwards until we find ourselves.
        }

        // Each earlier PathSource is removed from the list and appended to children nearest first,
        // so children[0] is the item just before this one. Other content stays in the list.
        while (items.hasPrevious()) {
            Object content = items.previous();
            if (content instanceof PathSource) {
                this.children.add((PathSource)content);
                items.remove();
            }
        }
    }

    @Override
    public void updateContents(List before, List after) {
        for (int i = 0; i < children.size(); i++) {
            ((PathSource)children.get(i)).updateContents(before, after);
        }
    }

    @Override
    public Path getPath() {
        resultPath.reset();

        // A hidden config returns the freshly reset, empty path without asking any child.
        if (config.isHidden()) {
            return resultPath;
        }

        switch (config.getMode()) {
            case MERGE:
                addPaths();
                break;
            case ADD:
                opFirstPathWithRest(Path.Op.UNION);
                break;
            case SUBTRACT:
                // REVERSE_DIFFERENCE removes firstPath from restPath, so the result is the other
                // children minus children[0].
                opFirstPathWithRest(Path.Op.REVERSE_DIFFERENCE);
                break;
            case INTERSECT:
                opFirstPathWithRest(Path.Op.INTERSECT);
                break;
            case EXCLUDE_INTERSECTIONS:
                opFirstPathWithRest(Path.Op.XOR);
                break;
        }
        return resultPath;
    }

    public final void addPaths() {
        for (int i = 0; i < children.size(); i++) {
            resultPath.addPath(((PathSource)children.get(i)).getPath());
        }
    }

    /**
     * Needs at least one child, because children[0] is read without a check.
     */
    public final void opFirstPathWithRest(Path.Op op) {
        // Do the `op` starting from the end of the list.
        restPath.reset();
        firstPath.reset();

        // Concatenate all the paths but the first one.
        for (int i = children.size() - 1; i >= 1; i--) {
            PathSource content = (PathSource) children.get(i);

            // A group child adds each of its own paths after transforming it by the group's
            // matrix, so the op sees them in the group's coordinates.
            if (content instanceof GroupContent) {
                GroupContent groupContent = (GroupContent)content;
                List paths = groupContent.getPaths();
                for (int j = paths.size() - 1; j >= 0; j--) {
                    Path path = ((PathSource)paths.get(j)).getPath();
                    path.transform(groupContent.getMatrix());
                    restPath.addPath(path);
                }
            } else {
                restPath.addPath(content.getPath());
            }
        }

        PathSource content = (PathSource) children.get(0);
        if (content instanceof GroupContent) {
            GroupContent groupContent = (GroupContent)content;
            List paths = groupContent.getPaths();
            for (int i = 0; i < paths.size(); i++) {
                Path path = ((PathSource)paths.get(i)).getPath();
                path.transform(groupContent.getMatrix());
                firstPath.addPath(path);
            }
        } else {
            firstPath.set(content.getPath());
        }
        resultPath.op(firstPath, restPath, op);
    }
}
