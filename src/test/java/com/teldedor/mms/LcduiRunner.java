package com.teldedor.mms;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes in its sandbox, so the javax.microedition.lcdui stand-ins
 * would draw with Android classes outside it; this runner lets the sandbox load that package too.
 */
public class LcduiRunner extends RobolectricTestRunner {
	public LcduiRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new Lcdui(super.createClassLoaderConfig(method));
	}

	static class Lcdui extends InstrumentationConfiguration {
		Lcdui(InstrumentationConfiguration c) {
			super(Collections.emptyMap(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
					Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), "");
			try {
				for (Field f : InstrumentationConfiguration.class.getDeclaredFields()) {
					if (!Modifier.isStatic(f.getModifiers())) {
						f.setAccessible(true);
						f.set(this, f.get(c));
					}
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public boolean shouldAcquire(String name) {
			return name.startsWith("javax.microedition.lcdui.") || super.shouldAcquire(name);
		}
	}
}
