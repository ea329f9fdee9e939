/*
 * Balancer provider for the "round_robin" policy. It is always available, has priority 5 and makes
 * a new RoundRobinBalancer for each context.
 */
package unnamed;

import java.util.Map;

/**
 * A balancer provider that distributes requests in round-robin order.
 */
public final class RoundRobinProvider extends BalancerProvider {
    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public Balancer newBalancer(Balancer.Context context) {
        return new RoundRobinBalancer(context);
    }

    @Override
    public String getPolicyName() {
        return "round_robin";
    }

    @Override
    public ServiceConfig.ParseResult parseConfig(Map config) {
        return ServiceConfig.ParseResult.error("no service config");
    }
}
