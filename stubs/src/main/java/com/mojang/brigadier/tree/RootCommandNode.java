// Stand-in for brigadier's RootCommandNode: top of the tree.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends LiteralCommandNode<S> {
	public RootCommandNode() { super("", null, s -> true); }
}
