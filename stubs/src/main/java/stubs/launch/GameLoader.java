// Stand-in for Forge's transforming game class loader: child-first, every class passes through Mixin.
package stubs.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;

final class GameLoader extends ClassLoader {
    private static final String[] PARENT = {"java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.",
            "com.google.", "org.apache.logging.", "org.slf4j.", "stubs.launch."};
    private final URLClassLoader jar;

    GameLoader(Path modJar, ClassLoader parent) throws IOException {
        super("game", parent);
        jar = new URLClassLoader(new URL[]{modJar.toUri().toURL()}, null);
    }

    URL jarResource(String name) { return jar.findResource(name); }

    /**
     * Looks in the mod jar before the parent, the reverse of ClassLoader.getResource, which asks
     * the parent first.
     */
    @Override
    public URL getResource(String name) {
        URL u = jar.findResource(name);
        return u != null ? u : super.getResource(name);
    }

    /** Untransformed class bytes: the mod jar first, then the parent's class path; null if absent. */
    byte[] bytes(String name) throws IOException {
        String path = name.replace('.', '/') + ".class";
        URL u = jar.findResource(path);
        if (u == null) u = getParent().getResource(path);
        if (u == null) return null;
        try (InputStream in = u.openStream()) { return in.readAllBytes(); }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String p : PARENT) if (name.startsWith(p)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] b;
                try { b = bytes(name); } catch (IOException e) { throw new ClassNotFoundException(name, e); }
                if (b == null) return super.loadClass(name, resolve);
                b = MixinService.transformer.transformClassBytes(name, name, b); // apply errors propagate as Errors
                c = defineClass(name, b, 0, b.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
