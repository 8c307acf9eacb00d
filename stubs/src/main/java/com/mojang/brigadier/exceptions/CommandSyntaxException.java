// Stand-in for brigadier's CommandSyntaxException: message plus input position.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private final String input;
	private final int cursor;
	public CommandSyntaxException(String message) { this(message, null, -1); }
	public CommandSyntaxException(String message, String input, int cursor) { super(message); this.input = input; this.cursor = cursor; }
	public int getCursor() { return cursor; }
	/**
	 * This echoes all input before the cursor, while brigadier echoes at most ten characters.
	 */
	@Override public String getMessage() { return input == null ? super.getMessage() : super.getMessage() + " at position " + cursor + ": " + input.substring(0, cursor) + "<--[HERE]"; }
}
