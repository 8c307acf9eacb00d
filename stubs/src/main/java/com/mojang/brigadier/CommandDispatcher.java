// Stand-in for brigadier's CommandDispatcher: merges registered trees, parses and runs lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();
	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}
	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> args = new HashMap<>();
		return walk(root, new StringReader(input), source, args).run(new CommandContext<>(source, input, args));
	}
	// Depth-first, hidden nodes skipped; arguments tried only if no literal matched; throws the furthest error.
	private Command<S> walk(CommandNode<S> node, StringReader r, S source, Map<String, Object> args) throws CommandSyntaxException {
		if (!r.canRead() && node.getCommand() != null) return node.getCommand();
		if (!r.canRead()) throw r.error("Unknown or incomplete command", r.getCursor());
		if (node != root) {
			if (r.peek() != ' ') throw r.error("Expected whitespace after argument", r.getCursor());
			r.skip();
		}
		int start = r.getCursor();
		CommandSyntaxException best = null;
		boolean literal = false;
		for (CommandNode<S> child : node.getChildren().stream().sorted(Comparator.comparing(c -> c instanceof ArgumentCommandNode)).toList()) {
			if (literal && child instanceof ArgumentCommandNode) break;
			r.setCursor(start);
			try {
				if (child.canUse(source) && child.parse(r, args)) {
					literal |= child instanceof LiteralCommandNode;
					return walk(child, r, source, args);
				}
			} catch (CommandSyntaxException e) {
				args.remove(child.getName());
				if (best == null || e.getCursor() > best.getCursor()) best = e;
			}
		}
		// When several children fail, this stub throws the error that read furthest. Brigadier
		// rethrows a child's error only when that child is the sole failure, and otherwise throws
		// its generic unknown command or unknown argument error.
		throw best != null ? best : r.error(node == root ? "Unknown command" : "Incorrect argument for command", start);
	}
}
