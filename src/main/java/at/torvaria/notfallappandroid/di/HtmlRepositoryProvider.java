/*
 * Creates a StaticTexts with no arguments; this provider reads no appContext, so getHtmlRepository
 * does not depend on setAppContext having run.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.repository.StaticTexts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HtmlRepositoryProvider extends Lambda<StaticTexts> implements Function0<StaticTexts> {
    public static final HtmlRepositoryProvider INSTANCE = new HtmlRepositoryProvider();

    HtmlRepositoryProvider() {
        super(0);
    }

    @Override
    public final StaticTexts invoke() {
        return new StaticTexts();
    }
}
