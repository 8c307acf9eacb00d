// Stand-in for brigadier's DynamicCommandExceptionType: message built from one value.
package com.mojang.brigadier.exceptions;

public record DynamicCommandExceptionType(java.util.function.Function<Object, String> function) {
	public CommandSyntaxException create(Object arg) { return new CommandSyntaxException(function.apply(arg)); }
}
