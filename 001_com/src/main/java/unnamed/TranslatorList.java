/*
 * Keeps the translators list it was given in a final field and returns that same reference.
 */
package unnamed;

import java.util.List;

public final class TranslatorList {
    public final List translators;

    public TranslatorList(List translators) {
        this.translators = translators;
    }

    public final List getTranslators() {
        return this.translators;
    }
}
