package dev.garvora;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.function.Predicate;

/** Registers this technique under the cursedfate SetTechnique command path. */
public final class TechniqueCommandTree {
	private TechniqueCommandTree() {
	}

	/**
	 * The admin predicate is required on every literal. grant runs when nothing follows
	 * GarvoRa. The compatibility branch hangs beneath it and inherits the same checks.
	 */
	public static <S> void register(CommandDispatcher<S> dispatcher, Predicate<S> admin,
			Command<S> grant, ArgumentBuilder<S, ?> compatibility) {
		dispatcher.register(LiteralArgumentBuilder.<S>literal("cursedfate").requires(admin)
				.then(LiteralArgumentBuilder.<S>literal("SetTechnique").requires(admin)
						.then(LiteralArgumentBuilder.<S>literal("GarvoRa").requires(admin).executes(grant)
								.then(compatibility))));
	}
}
