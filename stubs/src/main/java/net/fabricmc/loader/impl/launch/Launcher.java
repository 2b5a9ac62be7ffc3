// Stand-in for Fabric Loader's launcher and its Mixin service: applies the mods' mixin configs and loads the game through them.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public final class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    public static final List<JsonObject> MODS = new ArrayList<>();

    /**
     * Packages of the game, its libraries that see it, and the mods: loaded apart, through the mixins.
     * Everything else, this launcher and Mixin among it, comes from the class path's own loader, once.
     */
    private static final List<String> GAME_PACKAGES = List.of("net.minecraft.", "net.fabricmc.fabric.",
            "net.fabricmc.loader.api.", "com.mojang.", "dev.isxander.", "com.terraformersmc.", "com.welmenex.");
    private static final ClassLoader CLASS_PATH = Launcher.class.getClassLoader();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

    private static IMixinTransformerFactory transformerFactory;
    private static IMixinTransformer transformer;
    private static ClassLoader game;

    /**
     * Unlike Fabric Loader, which starts once per process, this may run again, as each test launch
     * does: the mod list and Mixin are set up on the first call only, but each call builds a new
     * game loader, so game and mod classes and their static state start afresh.
     */
    public static void main(String[] args) throws Exception {
        if (transformer == null) {
            MixinBootstrap.init();
            // Mods come only from fabric.mod.json files on the class path; Fabric Loader also
            // finds mods in the game directory's mods folder.
            for (URL url : Collections.list(CLASS_PATH.getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    MODS.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            for (JsonObject mod : MODS) {
                // Each mixins entry is read as a plain string, where Fabric also accepts an object
                // naming the config and its environment.
                for (JsonElement config : mod.has("mixins") ? mod.getAsJsonArray("mixins") : List.<JsonElement>of()) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = transformerFactory.createTransformer();
        }
        game = new ClassLoader(CLASS_PATH) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (GAME_PACKAGES.stream().noneMatch(name::startsWith)) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null) {
                        byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                        loaded = defineClass(name, bytes, 0, bytes.length);
                    }
                    return loaded;
                }
            }
        };
        // Control passes to FabricLoader.launch from the new loader, where Fabric's Knot launcher
        // instead invokes the game's main class.
        game.loadClass("net.fabricmc.loader.api.FabricLoader").getMethod("launch", String[].class).invoke(null, (Object) args);
    }

    private static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = CLASS_PATH.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException exception) {
            throw new ClassNotFoundException(name, exception);
        }
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) {
            transformerFactory = factory;
        }
        super.offer(internal);
    }

    @Override
    public String getName() {
        return "Launcher";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        // Empty here, where Fabric's Knot service lists Mixin's default platform agent.
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return CLASS_PATH.getResourceAsStream(name);
    }

    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, game);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, CLASS_PATH);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * runTransformers is ignored and raw class-path bytes are always read, where Fabric's Knot
     * service can run its own transformers first.
     */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(classBytes(name.replace('/', '.'))).accept(node, readerFlags);
        return node;
    }

    /**
     * Mixin's global properties, shared by every instance that ServiceLoader makes of this class.
     */
    @Override
    public IPropertyKey resolveKey(String name) {
        return new PropertyKey(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        return (T) PROPERTIES.get(key);
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        PROPERTIES.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = PROPERTIES.get(key);
        return value == null ? defaultValue : value.toString();
    }

    private record PropertyKey(String name) implements IPropertyKey {
    }
}
