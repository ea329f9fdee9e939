/*
 * Subtype of OptionsProvider that adds no members of its own.
 */
package unnamed;

public interface ExtendedOptionsProvider
    extends OptionsProvider
{
}
