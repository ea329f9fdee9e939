package unnamed;

public abstract class AppEventsAutoEnabler {
    /**
     * Replaceable hook. By default it starts FacebookMonitoringConfig; assigning another Enabler
     * changes what enableIfAllowed runs.
     */
    public static Enabler ENABLER = new Enabler() {
        @Override
        public void enable() {
            FacebookMonitoringConfig.init();
        }
    };

    // Runs the enabler only when the SDK is initialized and the fetched app settings allow it
    public static void enableIfAllowed() {
        if (!com.facebook.l.t()) {
            return;
        }

        com.facebook.internal.m settings = com.facebook.internal.n.j(com.facebook.l.g());
        if (settings != null && settings.f()) {
            ENABLER.enable();
        }
    }

    public interface Enabler {
        void enable();
    }
}
