// Stand-in for brigadier's SimpleCommandExceptionType: a fixed message.
package com.mojang.brigadier.exceptions;

public record SimpleCommandExceptionType(String message) {
	public CommandSyntaxException create() { return new CommandSyntaxException(message); }
}
