/*
 * Supplies the ApiConfiguration behind ServiceLocator.getApiConfiguration by returning
 * ApiConfiguration.Companion.getInstance(); the Lazy that wraps this provider keeps that object,
 * so later calls never ask getInstance again.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.api.ApiConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApiConfigurationProvider extends Lambda<ApiConfiguration> implements Function0<ApiConfiguration> {
    public static final ApiConfigurationProvider INSTANCE = new ApiConfigurationProvider();

    ApiConfigurationProvider() {
        super(0);
    }

    @Override
    public final ApiConfiguration invoke() {
        return ApiConfiguration.Companion.getInstance();
    }
}
