package unnamed;

/**
 * Sticky EventBus event: the adhan sound state changed (muted, unmuted or the volume moved), so
 * the home header and the adhan card redraw.
 */
public class VolumeEvent {
}
