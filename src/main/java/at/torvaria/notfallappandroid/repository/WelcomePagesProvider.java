/*
 * Marker interface; its companion helper ignores the provider and returns
 * ServiceLocator.INSTANCE's walkthrough screen repository.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.di.ServiceLocator;

public interface WelcomePagesProvider {
   static final class Companion {
      public static WelcomePages provideWelcomePages(WelcomePagesProvider provider){
         return ServiceLocator.INSTANCE.getWalkthroughScreenRepository();
      }
   }
}
