/*
 * Runs tests under Robolectric with one more class loaded inside its sandbox. It copies the
 * class-loader configuration Robolectric would use, then rebuilds it from the builder's fields
 * with shouldAcquire overridden. That lets CwaActivity be acquired by name, and every other name
 * falls back to the default decision.
 */
package ralvorio.src;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric never acquires javax.* classes; this runner also loads CwaActivity, an Activity, in the sandbox. */
public class CwaRunner extends RobolectricTestRunner {

	public CwaRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The builder is seeded from the default configuration, so every list below keeps
		// Robolectric's own entries.
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// Only this exact class name is added; other javax classes still follow the
				// default rule.
				return name.equals("javax.microedition.lcdui.CwaActivity") || super.shouldAcquire(name);
			}
		};
	}
}
