/*
 * Immutable holder of nine component references, all of them null when built with the no-argument
 * constructor. Each field has a plain getter, and newBuilder passes this instance to yr3.
 */
package unnamed;

public class ComponentSet implements b20 {
    public final x9 primaryComponent;
    public final ia secondaryComponent;
    public final aa tertiaryComponent;
    public final u9 firstCache;
    public final u9 sixthCache;
    public final u9 seventhCache;
    public final w9 holder;
    public final u9 fourthCache;
    public final u9 fifthCache;

    public ComponentSet() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are positional and not in field order: the fifth argument becomes holder, and the
     * last four become the sixth, seventh, fourth and fifth caches in that order, so callers must
     * match this sequence exactly.
     */
    public ComponentSet(
            final x9 primaryComponent, final ia secondaryComponent,
            final aa tertiaryComponent, final u9 firstCache, final w9 modelProperties,
            final u9 sixthCache, final u9 seventhCache, final u9 fourthCache,
            final u9 fifthCache
    ) {
        this.primaryComponent = primaryComponent;
        this.secondaryComponent = secondaryComponent;
        this.tertiaryComponent = tertiaryComponent;
        this.firstCache = firstCache;
        this.holder = modelProperties;
        this.sixthCache = sixthCache;
        this.seventhCache = seventhCache;
        this.fourthCache = fourthCache;
        this.fifthCache = fifthCache;
    }


    /**
     * Always returns null, whatever the arguments.
     */
    @Override
    public e10 a(final lt1 entry, final ns1 compositionContext, final zi animationHost) {
        return null;
    }

    public yr3 newBuilder() {
        return new yr3(this);
    }

    public x9 getPrimaryComponent() {
        return this.primaryComponent;
    }

    public u9 getSeventhCache() {
        return this.seventhCache;
    }

    public w9 getHolder() {
        return this.holder;
    }

    public ia getSecondaryComponent() {
        return this.secondaryComponent;
    }

    public u9 getFirstCache() {
        return this.firstCache;
    }

    public aa getTertiaryComponent() {
        return this.tertiaryComponent;
    }

    public u9 getFourthCache() {
        return this.fourthCache;
    }

    public u9 getFifthCache() {
        return this.fifthCache;
    }

    public u9 getSixthCache() {
        return this.sixthCache;
    }
}
