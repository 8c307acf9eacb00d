// Stand-in for brigadier's ArgumentBuilder: fluent children, requirement, command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	/**
	 * Brigadier merges same-named children when then adds them; this list defers that to
	 * withChildren.
	 */
	private final List<CommandNode<S>> children = new ArrayList<>();
	private Predicate<S> requirement = s -> true;
	private Command<S> command;
	public abstract CommandNode<S> build();
	public T then(ArgumentBuilder<S, ?> argument) { children.add(argument.build()); return (T) this; }
	public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }
	public T executes(Command<S> command) { this.command = command; return (T) this; }
	public Predicate<S> getRequirement() { return requirement; }
	public Command<S> getCommand() { return command; }
	protected <N extends CommandNode<S>> N withChildren(N node) { children.forEach(node::addChild); return node; }
}
