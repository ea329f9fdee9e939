/*
 * Combines the qualifiers of a type with those of its supertypes to choose an enhanced nullability
 * and mutability. enhanceType collects the supertype values, resolves them through
 * selectNullability or selectBest, and builds a new EnhancedTypeInfo carrying definitely-not-null
 * and changed flags. Nullability is first resolved with warning-level entries left out via
 * getNonNullable, and only if that yields nothing is it resolved with all entries. selectBest
 * holds the resolution rule that both passes share.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class TypeEnhancementUtils {
    public static final EnhancedTypeInfo enhanceType(EnhancedTypeInfo $this$enhancedType, Collection superQualifiers, boolean isWarningLevel, boolean shouldEnhanceComposedTypeArgument, boolean isKyJLevel) {
        NullChecks.checkParameter($this$enhancedType, "<this>");
        NullChecks.checkParameter(superQualifiers, "superQualifiers");
        Collection superTypeCollection = superQualifiers;
        Collection superNullStats = new ArrayList();
        Iterator superTypeIterator = superTypeCollection.iterator();

        // getNonNullable returns null for warning-level supertype entries, so they are left out
        // here.
        while(superTypeIterator.hasNext()) {
            EnhancedTypeInfo superTypeInfo = (EnhancedTypeInfo)superTypeIterator.next();
            Nullability superNullStat = getNonNullable(superTypeInfo);
            if (superNullStat != null) {
                superNullStats.add(superNullStat);
            }
        }

        Nullability ownNullStat = selectNullability(CollectionUtils.toSet(superNullStats), getNonNullable($this$enhancedType), isWarningLevel);
        Nullability selectedNullStat;
        // Fallback when the strict pass finds no single answer: warning-level qualifiers now count
        // as well.
        if (ownNullStat == null) {
            Collection superFlexibleNullStats = new ArrayList();
            Iterator flexibleIterator = superTypeCollection.iterator();

            while(flexibleIterator.hasNext()) {
                EnhancedTypeInfo superType = (EnhancedTypeInfo)flexibleIterator.next();
                Nullability superFlexibleNullStat = superType.getNullability();
                if (superFlexibleNullStat != null) {
                    superFlexibleNullStats.add(superFlexibleNullStat);
                }
            }

            selectedNullStat = selectNullability(CollectionUtils.toSet(superFlexibleNullStats), $this$enhancedType.getNullability(), isWarningLevel);
        } else {
            selectedNullStat = ownNullStat;
        }

        Collection superMutabilities = new ArrayList();
        Iterator mutabilityIterator = superTypeCollection.iterator();

        while(mutabilityIterator.hasNext()) {
            EnhancedTypeInfo superType = (EnhancedTypeInfo)mutabilityIterator.next();
            Mutability superMutability = superType.getMutability();
            if (superMutability != null) {
                superMutabilities.add(superMutability);
            }
        }

        // Mutability follows the same rule, with MUTABLE in the not-null slot and READ_ONLY in the
        // nullable slot.
        Mutability selectedMutability = (Mutability)selectBest(CollectionUtils.toSet(superMutabilities), Mutability.MUTABLE, Mutability.READ_ONLY, $this$enhancedType.getMutability(), isWarningLevel);
        // The nullability is dropped when isKyJLevel is set, or when a composed type argument
        // would become NULLABLE.
        Nullability resultNullStat = selectedNullStat != null && !isKyJLevel && (!shouldEnhanceComposedTypeArgument || selectedNullStat != Nullability.NULLABLE) ? selectedNullStat : null;
        boolean definitelyNotNull = false;
        // Definitely-not-null is kept only for a NOT_NULL result, and then only if the type itself
        // or any supertype carries it.
        if (resultNullStat == Nullability.NOT_NULL) {
            if ($this$enhancedType.isDefinitelyNotNull()) {
                definitelyNotNull = true;
            } else {
                Iterator definitelyNotNullIterator = superTypeCollection.iterator();

                while(definitelyNotNullIterator.hasNext()) {
                    EnhancedTypeInfo superType = (EnhancedTypeInfo)definitelyNotNullIterator.next();

                    if (superType.isDefinitelyNotNull()) {
                        definitelyNotNull = true;
                        break;
                    }
                }
            }
        }

        // selectedNullStat equals ownNullStat whenever the strict pass succeeded, so this is true
        // only when the fallback pass produced the kept value.
        boolean nullabilityChanged = resultNullStat != null && ownNullStat != selectedNullStat;

        return new EnhancedTypeInfo(resultNullStat, selectedMutability, definitelyNotNull, nullabilityChanged);
    }

    /**
     * Returns null for warning-level entries so they cannot decide the strict pass; otherwise
     * returns the entry's nullability.
     */
    public static final Nullability getNonNullable(EnhancedTypeInfo $this$nonNullability) {
        return $this$nonNullability.isForWarning() ? null : $this$nonNullability.getNullability();
    }

    public static final boolean hasEnhancedNullability(TypeSystemContext2 $this$hasEnhancedNullability, TypeModel type) {
        NullChecks.checkParameter($this$hasEnhancedNullability, "<this>");
        NullChecks.checkParameter(type, "type");
        FqName annotation = AnnotationNames.ENHANCED_NULLABILITY_ANNOTATION;
        NullChecks.checkExpression(annotation, "ENHANCED_NULLABILITY_ANNOTATION");
        return $this$hasEnhancedNullability.hasAnnotation(type, annotation);
    }

    /**
     * FORCE_FLEXIBILITY on the type itself wins over every supertype; any other value goes through
     * selectBest with NOT_NULL and NULLABLE as the two slots.
     */
    public static final Nullability selectNullability(Set qualifiersFromParentType, Nullability qualifierFromJavaAnnotations, boolean isWarningLevel) {
        Nullability forceFlexibility = Nullability.FORCE_FLEXIBILITY;
        return qualifierFromJavaAnnotations != forceFlexibility
                ? (Nullability)selectBest(qualifiersFromParentType, Nullability.NOT_NULL, Nullability.NULLABLE, qualifierFromJavaAnnotations, isWarningLevel)
                : forceFlexibility;
    }

    public static final Object selectBest(Set descriptions, Object notNullQualifier, Object nullableQualifier, Object currentBestDescription, boolean isKyJLevel) {
        // With the flag set: supertypes {NOT_NULL} and a current NULLABLE give null; a null
        // current gives NOT_NULL; supertypes {NULLABLE, NOT_NULL} prefer NOT_NULL.
        if (isKyJLevel) {
            Object strongDescription;
            if (descriptions.contains(notNullQualifier)) {
                strongDescription = notNullQualifier;
            } else if (descriptions.contains(nullableQualifier)) {
                strongDescription = nullableQualifier;
            } else {
                strongDescription = null;
            }

            return NullChecks.areEqual(strongDescription, notNullQualifier) && NullChecks.areEqual(currentBestDescription, nullableQualifier) ? null : (currentBestDescription == null ? strongDescription : currentBestDescription);
        } else if (currentBestDescription != null) {
            Set withCurrent = CollectionUtils.toSet(SetUtils.plus(descriptions, currentBestDescription));
            return withCurrent == null ? CollectionUtils.singleOrNull(descriptions) : CollectionUtils.singleOrNull(withCurrent);
        } else {
            return CollectionUtils.singleOrNull(descriptions);
        }
    }
}
