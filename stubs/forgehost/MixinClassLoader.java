// Stand-in for Forge's transforming class loader (not the real ModLauncher): defines the game, the mod and
// the stand-ins itself, passing their bytes through Mixin's transformer. Install with
// -Djava.system.class.loader=forgehost.MixinClassLoader.
package forgehost;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "org.slf4j.", "com.google.gson.", "forgehost.Mixin", "org.junit.", "org.apache.maven.",
            "org.opentest4j.", "org.apiguardian.", "junit."};
    /** Target class name -> the mixins merged into it. */
    public static final Map<String, List<String>> APPLIED = new TreeMap<>();
    static MixinClassLoader instance;
    private static IMixinTransformer transformer;
    private static boolean starting;

    static {
        registerAsParallelCapable();
    }

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                // A null from bytes (parent-first prefix, JDK jrt class or unknown name) falls
                // back to normal delegation, so such classes are never transformed.
                byte[] b = parentFirst(name) ? null : bytes(name);
                if (b == null) {
                    return super.loadClass(name, resolve);
                }
                b = transform(name, b);
                c = defineClass(name, b, 0, b.length);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    private static boolean parentFirst(String name) {
        for (String p : PARENT_FIRST) {
            if (name.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    /** The class file as the parent sees it, or null for JDK classes and unknown names. */
    static byte[] bytes(String name) {
        String path = name.replace('.', '/') + ".class";
        ClassLoader parent = instance != null ? instance.getParent() : MixinClassLoader.class.getClassLoader();
        URL url = parent.getResource(path);
        if (url == null || "jrt".equals(url.getProtocol())) {
            return null;
        }
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    private static synchronized byte[] transform(String name, byte[] b) {
        if (transformer == null) {
            // Guards against re-entry: a class requested while MixinService.start is still running
            // would reach an unfinished transformer, so it fails instead.
            if (starting) {
                throw new IllegalStateException("class " + name + " requested while Mixin starts");
            }
            starting = true;
            transformer = MixinService.start();
        }
        byte[] out = transformer.transformClassBytes(name, name, b);
        List<String> names = merged(out);
        if (!names.isEmpty()) {
            APPLIED.put(name, names);
        }
        return out;
    }

    /** The mixins whose members the transformer merged into the class (its @MixinMerged marks). */
    private static List<String> merged(byte[] b) {
        ClassNode node = new ClassNode();
        new ClassReader(b).accept(node, ClassReader.SKIP_CODE);
        List<String> names = new ArrayList<>();
        for (MethodNode m : node.methods) {
            if (m.visibleAnnotations != null) {
                for (AnnotationNode a : m.visibleAnnotations) {
                    // ASM stores annotation values as alternating names and values, so index 1 is
                    // the first stored element's value, used here as the mixin name; repeats are
                    // skipped.
                    if (a.desc.endsWith("/MixinMerged;") && !names.contains(a.values.get(1))) {
                        names.add((String) a.values.get(1));
                    }
                }
            }
        }
        return names;
    }
}
