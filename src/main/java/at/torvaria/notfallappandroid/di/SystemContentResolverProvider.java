/*
 * Creates a ContextHolder from the application Context held by ServiceLocator; like the other
 * Context-based providers, invoke throws if setAppContext has not run before it is called.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.device.ContextHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SystemContentResolverProvider extends Lambda<ContextHolder> implements Function0<ContextHolder> {
    public static final SystemContentResolverProvider INSTANCE = new SystemContentResolverProvider();

    SystemContentResolverProvider() {
        super(0);
    }

    @Override
    public final ContextHolder invoke() {
        return new ContextHolder(ServiceLocator.INSTANCE.getAppContext());
    }
}
