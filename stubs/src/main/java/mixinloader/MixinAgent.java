// Stands in for the loaders' mixin part (Fabric Loader, NeoForge): a Java agent that applies the mixin configs named in its argument.
package mixinloader;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent implements ClassFileTransformer {

    private final IMixinTransformer transformer;
    private final ThreadLocal<Boolean> transforming = ThreadLocal.withInitial(() -> false);

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    /**
     * The argument is a comma-separated list of mixin configs on the class path.
     */
    public static void premain(String configs, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (String config : configs.split(",")) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent(AgentMixinService.transformerFactory.createTransformer()));
    }

    /**
     * Hands each class of the application class loader to Mixin, but not those that Mixin itself
     * loads while it works.
     */
    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader != ClassLoader.getSystemClassLoader() || className == null || transforming.get()) {
            return null;
        }
        transforming.set(true);
        try {
            String name = className.replace('/', '.');
            byte[] transformed = transformer.transformClassBytes(name, name, bytes);
            return transformed == bytes ? null : transformed;
        } catch (Throwable t) {
            t.printStackTrace();
            throw t;
        } finally {
            transforming.set(false);
        }
    }
}
