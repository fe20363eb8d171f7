package app.flow;

import keys.NodeKey;

import modifiers.NodeBehavior;

import nodes.BaseNode;

public abstract class CachedBase extends BaseNode implements NodeBehavior {
    /**
     * One key instance, shared by every subclass, created when the class loads.
     */
    public static final NodeKey KEY = new NodeKey(24);
}
