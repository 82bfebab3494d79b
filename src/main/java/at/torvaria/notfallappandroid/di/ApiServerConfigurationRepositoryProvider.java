/*
 * Builds the ServerConfigurations repository behind getApiServerConfigurationRepository and passes
 * it the OkHttpClient cached by ServiceLocator, so the first call here also creates that shared
 * client if nothing has asked for it yet.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.repository.ServerConfigurations;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApiServerConfigurationRepositoryProvider extends Lambda<ServerConfigurations> implements Function0<ServerConfigurations> {
    public static final ApiServerConfigurationRepositoryProvider INSTANCE = new ApiServerConfigurationRepositoryProvider();

    ApiServerConfigurationRepositoryProvider() {
        super(0);
    }

    @Override
    public final ServerConfigurations invoke() {
        return new ServerConfigurations(ServiceLocator.INSTANCE.getOkHttpClient());
    }
}
