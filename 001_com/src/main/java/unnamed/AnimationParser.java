/*
 * Reads one layer object from a JSON token stream key by key, handing nested values to ColorParser
 * and ShapeParser, then builds a LayerModel from the collected fields.
 */
package unnamed;

import java.io.IOException;

public abstract class AnimationParser {
    /**
     * selectName returns the index of the matched key in this list, so the case numbers below must
     * follow this order: nm, p, s, hd, d.
     */
    public static final JsonTokenReader.ReaderOptions NAMES = JsonTokenReader.ReaderOptions.of("nm", "p", "s", "hd", "d");

    public static LayerModel parseLayer(JsonTokenReader reader, CompositionContext composition, int frameRate) throws IOException {
        String name = null;
        ArrayNode shapes = null;
        AnimatableFloat anchorPoint = null;
        boolean hidden = false;
        // When present, the d key overrides this default, and both treat 3 as the 3D value.
        boolean is3D = frameRate == 3;

        while(reader.hasNext()) {
            switch(reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    shapes = ColorParser.parse(reader, composition);
                    break;
                case 2:
                    anchorPoint = ShapeParser.parse(reader, composition);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                case 4:
                    is3D = reader.nextInt() == 3;
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new LayerModel(name, shapes, anchorPoint, is3D, hidden);
    }
}
