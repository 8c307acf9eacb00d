// Stand-in for Forge's mod loader (ModLauncher + Mixin bootstrap): weaves the mod's mixins and boots the host console.
package stubs.launch;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Manifest;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public final class Launcher {
    private static Set<Config> configs; // Mixin drops its queue once configs are selected, so they are kept here
    private final Method line;
    private final String bootLog;

    private Launcher(Method line, String bootLog) { this.line = line; this.bootLog = bootLog; }

    public static synchronized Launcher start(Path modJar) throws Exception {
        GameLoader loader = new GameLoader(modJar, Launcher.class.getClassLoader());
        MixinService.loader = loader;
        if (MixinService.transformer == null) setUpMixin(loader);
        Class<?> host = Class.forName("stubs.host.Host", true, loader);
        StringBuilder log = new StringBuilder((String) call(host.getMethod("boot", Path.class, ClassLoader.class), modJar, loader));
        Set<String> applied = new TreeSet<>(), missing = new TreeSet<>();
        for (String mixin : declaredMixins()) {
            for (String target : targets(mixin)) {
                Set<String> merged = new HashSet<>();
                try {
                    for (Method m : Class.forName(target, true, loader).getDeclaredMethods()) {
                        MixinMerged mm = m.getAnnotation(MixinMerged.class);
                        if (mm != null) merged.add(mm.mixin());
                    }
                } catch (ClassNotFoundException e) {
                    missing.add(mixin + " -> " + target + " (target not found)");
                    continue;
                }
                (merged.contains(mixin) ? applied : missing).add(mixin + " -> " + target);
            }
        }
        if (!missing.isEmpty()) throw new IllegalStateException("mixins not applied: " + missing);
        for (String s : applied) log.append(log.isEmpty() || log.charAt(log.length() - 1) == '\n' ? "" : "\n").append("mixin applied: ").append(s);
        return new Launcher(host.getMethod("line", String.class), log.toString());
    }

    /** The common and client mixins each config declares (this launcher is a client). */
    @SuppressWarnings("unchecked")
    private static List<String> declaredMixins() throws ReflectiveOperationException {
        List<String> out = new ArrayList<>();
        for (Config config : configs) {
            IMixinConfig c = config.getConfig();
            for (String list : new String[]{"mixinClasses", "mixinClassesClient"}) {
                Field f = c.getClass().getDeclaredField(list);
                f.setAccessible(true);
                if (f.get(c) != null) for (String name : (List<String>) f.get(c)) out.add(c.getMixinPackage() + name);
            }
        }
        return out;
    }

    /** Targets named by the mixin's own @Mixin annotation, so a target Mixin could not find is still checked. */
    private static List<String> targets(String mixin) throws Exception {
        List<String> out = new ArrayList<>();
        for (AnnotationNode a : MixinService.classNode(mixin, 0).invisibleAnnotations)
            if (a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;"))
                for (int i = 0; i < a.values.size(); i += 2)
                    if (a.values.get(i + 1) instanceof List<?> list) for (Object t : list)
                        if (t instanceof Type type) out.add(type.getClassName());
                        else if (t instanceof String name) out.add(name.replace('/', '.'));
        return out;
    }

    private static void setUpMixin(GameLoader loader) throws Exception {
        MixinBootstrap.init();
        // The side is always CLIENT here, unlike Forge's launch, which sets it from the
        // distribution being run, so a dedicated server gets SERVER.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        URL mf = loader.jarResource("META-INF/MANIFEST.MF");
        if (mf == null) throw new IllegalStateException("mod has no META-INF/MANIFEST.MF naming its MixinConfigs");
        String names;
        try (InputStream in = mf.openStream()) { names = new Manifest(in).getMainAttributes().getValue("MixinConfigs"); }
        // Only the one mod jar's manifest is read, unlike Forge, which collects MixinConfigs from
        // every mod file it loads.
        if (names != null) for (String c : names.split(",")) if (!c.isBlank()) Mixins.addConfiguration(c.trim());
        configs = Set.copyOf(Mixins.getConfigs());
        MixinService.phases.accept(MixinEnvironment.Phase.INIT); // consumer wired by MixinEnvironment at init
        MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        MixinService.transformer = MixinService.factory.createTransformer();
    }

    private static Object call(Method m, Object... args) {
        try {
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public String boot() { return bootLog; }

    public String send(String input) { return (String) call(line, input); }

    public static void main(String[] args) throws Exception {
        Launcher launcher = start(Path.of(args[0]));
        System.out.println(launcher.boot());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String s; (s = in.readLine()) != null; ) {
            String out = launcher.send(s);
            if (out == null) break;
            if (!out.isEmpty()) System.out.println(out);
        }
        System.exit(0);
    }
}
