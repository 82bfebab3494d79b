/*
 * Declares getInfoRepository for implementers; Companion's factory ignores its argument and
 * returns the HTML repository held by ServiceLocator as the StaticTexts instance.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.di.ServiceLocator;

@SuppressWarnings("unused")
public interface StaticTextsModule {
    StaticTexts getInfoRepository();

    public final class Companion {
        /**
         * Creates the {@link StaticTexts}.
         */
        public static StaticTexts createStaticTexts(StaticTextsModule self) {
            return ServiceLocator.INSTANCE.getHtmlRepository();
        }
    }
}
