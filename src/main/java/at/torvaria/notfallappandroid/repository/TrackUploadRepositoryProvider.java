/*
 * Lets a class expose a TrackUploadRepository; the companion helper ignores its argument and
 * returns ServiceLocator.INSTANCE's repository.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.di.ServiceLocator;

public interface TrackUploadRepositoryProvider {
   TrackUploadRepository getTrackRepository();

   static final class Companion {
      public static TrackUploadRepository provideRepository(TrackUploadRepositoryProvider provider){
         return ServiceLocator.INSTANCE.getTrackUploadRepository();
      }
   }
}
