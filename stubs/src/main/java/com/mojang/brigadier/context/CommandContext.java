// Stand-in for brigadier's CommandContext: source, input line and parsed arguments.
package com.mojang.brigadier.context;

import java.lang.invoke.MethodType;
import java.util.Map;

public record CommandContext<S>(S getSource, String getInput, Map<String, Object> arguments) {
	@SuppressWarnings("unchecked")
	public <V> V getArgument(String name, Class<V> clazz) {
		Object v = arguments.get(name);
		if (v == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		// Brigadier's mismatch message also names the stored value's class.
		if (!MethodType.methodType(clazz).wrap().returnType().isInstance(v)) throw new IllegalArgumentException("Argument '" + name + "' is not " + clazz);
		return (V) v;
	}
}
