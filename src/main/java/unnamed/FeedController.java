/*
 * Keeps the interactor, focus invalidator and navigator it is given, plus two event sinks created
 * per controller; isActive starts false.
 */
package unnamed;

import java.util.ArrayList;

public final class FeedController {
    public final FeedInteractor host;
    public final OwnerFocusInvalidator repository;
    public final FeedNavigator navigator;
    public boolean isActive;
    public final InvalidationSink pendingEvents;
    public final InvalidationSink pendingActions;

    public FeedController(FeedInteractor interactor, OwnerFocusInvalidator repository, RootStateProperty dispatchers, FeedNavigator navigator) {
        this.host = interactor;
        this.repository = repository;
        this.navigator = navigator;
        int sdkInt = PlatformInfo.sdkInt;
        // Each controller gets its own pair of sinks, so pending events and actions are not shared
        // between instances.
        this.pendingEvents = new InvalidationSink();
        this.pendingActions = new InvalidationSink();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
    }
}
