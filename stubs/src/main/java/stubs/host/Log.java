// Host stand-in: what the world logged since the console last printed.
package stubs.host;

public final class Log {
    private static final StringBuilder LINES = new StringBuilder();

    public static void add(String line) { LINES.append(line).append('\n'); }
    public static String drain() {
        String out = LINES.toString();
        LINES.setLength(0);
        return out;
    }
    private Log() {}
}
