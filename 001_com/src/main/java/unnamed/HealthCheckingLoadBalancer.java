/*
 * Wraps a LoadBalancing.Helper so that subchannels created with a HEALTH_LISTENER_KEY option also
 * send their state changes to that health listener. createSubchannel wraps the delegate's
 * subchannel in a HealthCheckSubchannel when the option is set and the subchannel lacks
 * HAS_HEALTH_PRODUCER_KEY. The wrapper sets that key to TRUE, so a second layer of this helper
 * passes its subchannel through unwrapped.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class HealthCheckingLoadBalancer extends ForwardingHelper {

    public final LoadBalancing.Helper helper;

    public static final class HealthCheckSubchannel extends ForwardingSubchannel {

        public final LoadBalancing.Subchannel delegate;

        public final LoadBalancing.SubchannelStateListener healthListener;

        public HealthCheckSubchannel(LoadBalancing.Subchannel subchannel, LoadBalancing.SubchannelStateListener listener) {
            this.delegate = Preconditions.checkNotNull(subchannel, "delegate");
            this.healthListener = Preconditions.checkNotNull(listener, "healthListener");
        }

        @Override
        public LoadBalancing.Subchannel getDelegate() {
            return this.delegate;
        }

        @Override
        public AttributeMap getAttributes() {
            // Marks the subchannel as having a health producer, which stops createSubchannel from
            // wrapping it again.
            return super.getAttributes().toBuilder().set(LoadBalancing.HAS_HEALTH_PRODUCER_KEY, Boolean.TRUE).build();
        }

        @Override
        public void start(final LoadBalancing.SubchannelStateListener listener) {
            this.delegate.start(new LoadBalancing.SubchannelStateListener() {
                @Override
                public void onSubchannelState(StateInfo stateInfo) {
                    // The caller's listener hears each state first, and the health listener then
                    // gets the same StateInfo.
                    listener.onSubchannelState(stateInfo);
                    HealthCheckSubchannel.this.healthListener.onSubchannelState(stateInfo);
                }
            });
        }
    }

    public HealthCheckingLoadBalancer(LoadBalancing.Helper helper) {
        this.helper = Preconditions.checkNotNull(helper, "helper");
    }

    @Override
    public LoadBalancing.Helper getDelegate() {
        return this.helper;
    }

    @Override
    public LoadBalancing.Subchannel createSubchannel(LoadBalancing.SubchannelArgs subchannelPickArgs) {
        LoadBalancing.SubchannelStateListener listener = (LoadBalancing.SubchannelStateListener) subchannelPickArgs.getOption(LoadBalancing.HEALTH_LISTENER_KEY);
        LoadBalancing.Subchannel subchannel = super.createSubchannel(subchannelPickArgs);
        // Without a health listener, or when an inner layer already installed one, the subchannel
        // is returned as created.
        if (listener == null || subchannel.getAttributes().get(LoadBalancing.HAS_HEALTH_PRODUCER_KEY) != null) {
            return subchannel;
        }
        return new HealthCheckSubchannel(subchannel, listener);
    }
}
