// Stand-in for Refined Storage 2's AbstractNetworkNode: a node, active while its network powers it.
package com.refinedmods.refinedstorage.api.network.impl.node;

public abstract class AbstractNetworkNode {

    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
