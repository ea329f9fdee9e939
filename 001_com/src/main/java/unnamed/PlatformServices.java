/*
 * Holds one process-wide PlatformServices, built in the static initializer only when
 * PlatformServicesProvider reports support and left null otherwise. getInstance returns that null
 * on unsupported platforms, which isAvailable reports as false.
 */
package unnamed;

public abstract class PlatformServices
{
    public static final PlatformServices INSTANCE;
    public final PrimaryService primaryService;
    public final SecondaryService secondaryService;

    static 
    {
        PlatformServices platformservices = null;
        if (PlatformServicesProvider.isSupported())
        {
            platformservices = PlatformServicesProvider.create();
        }
        INSTANCE = platformservices;
    }

    public PlatformServices(PrimaryService primaryService, SecondaryService secondaryService)
    {
        this.primaryService = primaryService;
        this.secondaryService = secondaryService;
    }

    public static boolean isAvailable()
    {
        return INSTANCE != null;
    }

    public static PlatformServices getInstance()
    {
        return INSTANCE;
    }
}
