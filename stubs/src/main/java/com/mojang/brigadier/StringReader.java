// Stand-in for brigadier's StringReader: cursor over a line with word/number/string readers.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
	private final String string;
	private int cursor;
	public StringReader(String string) { this.string = string; }
	public String getString() { return string; }
	public int getCursor() { return cursor; }
	public void setCursor(int cursor) { this.cursor = cursor; }
	public String getRemaining() { return string.substring(cursor); }
	public boolean canRead() { return cursor < string.length(); }
	public char peek() { return string.charAt(cursor); }
	public void skip() { cursor++; }
	public CommandSyntaxException error(String message, int at) { return new CommandSyntaxException(message, string, at); }
	private String read(String allowed) {
		int start = cursor;
		while (canRead() && (peek() < 128 && Character.isLetterOrDigit(peek()) || allowed.indexOf(peek()) >= 0)) skip();
		return string.substring(start, cursor);
	}
	public String readUnquotedString() { return read("_-.+"); }
	public int readInt() throws CommandSyntaxException { return (int) number(true); }
	private double number(boolean integer) throws CommandSyntaxException {
		int start = cursor;
		// Letters are read into the number too, so "5x" fails as one invalid number. Brigadier
		// stops reading at the first character that is not a digit, '.' or '-'.
		String n = read(".-");
		try { return integer ? Integer.parseInt(n) : Double.parseDouble(n); } catch (NumberFormatException e) { throw error("Invalid number '" + n + "'", cursor = start); }
	}
}
