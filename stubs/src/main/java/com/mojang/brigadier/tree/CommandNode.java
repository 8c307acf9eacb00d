// Stand-in for brigadier's CommandNode: requirement, command, merged children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final Predicate<S> requirement;
	private Command<S> command;
	protected CommandNode(Command<S> command, Predicate<S> requirement) { this.command = command; this.requirement = requirement; }
	public abstract String getName();
	// Reads this node's word into args; false if a literal doesn't match.
	public abstract boolean parse(StringReader reader, Map<String, Object> args) throws CommandSyntaxException;
	public Command<S> getCommand() { return command; }
	public boolean canUse(S source) { return requirement.test(source); }
	public Collection<CommandNode<S>> getChildren() { return children.values(); }
	/**
	 * Brigadier throws when the added node is a root node; this stub accepts it.
	 */
	public void addChild(CommandNode<S> node) {
		CommandNode<S> old = children.putIfAbsent(node.getName(), node);
		if (old == null) return;
		if (node.command != null) old.command = node.command;
		node.getChildren().forEach(old::addChild);
	}
}
