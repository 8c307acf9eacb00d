// Stand-in for brigadier's LiteralCommandNode: one exact word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
	private final String literal;
	public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) { super(command, requirement); this.literal = literal; }
	@Override public String getName() { return literal; }
	@Override public boolean parse(StringReader r, Map<String, Object> args) {
		// Returns false where brigadier's parse throws a literal-incorrect syntax error.
		if (!(r.getRemaining() + " ").startsWith(literal + " ")) return false;
		r.setCursor(r.getCursor() + literal.length());
		return true;
	}
}
