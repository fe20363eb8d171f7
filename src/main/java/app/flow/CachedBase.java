/*
 * Abstract ModifierNode that also implements NodeBehavior and exposes one shared static NodeKey.
 */
package app.flow;

import keys.NodeKey;

import modifiers.NodeBehavior;

import nodes.ModifierNode;

public abstract class CachedBase extends ModifierNode implements NodeBehavior {
    public static final NodeKey KEY = new NodeKey(24);
}
