/*
 * Turns a raw service config map into a resolver ConfigResult. It combines the load-balancer part,
 * parsed by the injected factory, with this parser's fixed enabled flag and ring size bounds. An
 * error from the factory is returned unchanged, and a null factory result just means there is no
 * load-balancer config. Any RuntimeException raised during parsing becomes an error result instead
 * of propagating.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Map;

public final class ServiceConfigParser extends Resolver.ConfigParser {
    public final boolean enabled;
    public final int minRingSize;
    public final int maxRingSize;
    public final AutoLoadBalancerFactory balancerFactory;

    public ServiceConfigParser(boolean enabled, int minRingSize, int maxRingSize, AutoLoadBalancerFactory autoLoadBalancerFactory) {
        this.enabled = enabled;
        this.minRingSize = minRingSize;
        this.maxRingSize = maxRingSize;
        // Fails fast with a NullPointerException that names the argument when the factory is null;
        // the other values are stored without checks, including whether minRingSize is at most
        // maxRingSize.
        this.balancerFactory = Preconditions.checkNotNull(autoLoadBalancerFactory, "autoLoadBalancerFactory");
    }

    @Override
    public Resolver.ConfigResult parseServiceConfig(Map<String, ?> rawServiceConfig) {
        try {
            Resolver.ConfigResult loadBalancerConfig = balancerFactory.parseLoadBalancerConfig(rawServiceConfig);
            Object loadBalancerConfigObj = null;
            if (loadBalancerConfig != null) {
                if (loadBalancerConfig.getError() != null) {
                    return Resolver.ConfigResult.fromError(loadBalancerConfig.getError());
                }
                loadBalancerConfigObj = loadBalancerConfig.getConfig();
            }
            return Resolver.ConfigResult
                    .fromConfig(
                            ParsedServiceConfig.fromServiceConfig(
                                    rawServiceConfig,
                                    enabled,
                                    minRingSize,
                                    maxRingSize,
                                    loadBalancerConfigObj));
        } catch (RuntimeException e) {
            // Keeps the exception as the cause, so the original failure stays visible in the
            // returned status.
            return Resolver.ConfigResult.fromError(
                    CallStatus.ERROR.withDescription("failed to parse service config").withCause(e));
        }
    }
}
