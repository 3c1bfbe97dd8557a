/*
 * Copies the name and node set from any f3.a_2 once, at construction, and returns those values
 * afterward. The set reference is kept as Z returned it, not copied.
 */
package app.wearable;

import java.util.Set;

public final class CapabilityInfoSnapshot implements f3.a_2 {
    public final String name;
    public final Set nodes;

    public CapabilityInfoSnapshot(f3.a_2 capabilityInfo) {
        String name = capabilityInfo.getName();
        Set nodes = capabilityInfo.Z();
        this.name = name;
        this.nodes = nodes;
    }

    @Override
    public final Set Z() {
        return this.nodes;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
