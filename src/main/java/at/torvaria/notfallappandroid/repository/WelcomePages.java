/*
 * Builds the fixed set of walkthrough pages shown on the welcome screens, each as a
 * WelcomeScreenConfiguration combining an image, title and content string resources, a background
 * and a layout. All pages are created once in the constructor and are only read afterwards through
 * the getters. Five numbered step pages and a help page share one layout. A separate logo page
 * uses its own layout and has no text.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.device.WalkthroughPage;
import at.torvaria.notfallappandroid.device.WelcomeScreenConfiguration;
import at.tirol_notfall.R;

public final class WelcomePages {
   /**
    * Set only in the constructor and never reassigned, so each getter always returns the same page
    * object.
    */
   private WalkthroughPage firstPage;
   private WalkthroughPage secondPage;
   private WalkthroughPage thirdPage;
   private WalkthroughPage fourthPage;
   private WalkthroughPage fifthPage;
   private WalkthroughPage helpPage;
   private WalkthroughPage logoPage;

   public final WalkthroughPage getFirstPage(){
      return this.firstPage;
   }

   public final WalkthroughPage getSecondPage(){
      return this.secondPage;
   }

   public final WalkthroughPage getThirdPage(){
      return this.thirdPage;
   }

   public final WalkthroughPage getFourthPage(){
      return this.fourthPage;
   }

   public final WalkthroughPage getFifthPage(){
      return this.fifthPage;
   }

   public final WalkthroughPage getHelpPage(){
      return this.helpPage;
   }

   public final WalkthroughPage getLogoPage(){
      return this.logoPage;
   }

   public WelcomePages(){
      // One background drawable is reused for every page, so changing it here changes all seven.
      Integer background = R.drawable.ic_background_start;
      // Arguments are passed in the order image, title, content, background and layout, followed
      // by null. Steps one to five differ only in their numbered image and text resources.
      this.firstPage = new WelcomeScreenConfiguration(R.drawable.ic_grafik_step_01, R.string.welcomeScreen1Title, R.string.welcomeScreen1Content, background, R.layout.activity_welcome_screen1, null);
      this.secondPage = new WelcomeScreenConfiguration(R.drawable.ic_grafik_step_02, R.string.welcomeScreen2Title, R.string.welcomeScreen2Content, background, R.layout.activity_welcome_screen1, null);
      this.thirdPage = new WelcomeScreenConfiguration(R.drawable.ic_grafik_step_03, R.string.welcomeScreen3Title, R.string.welcomeScreen3Content, background, R.layout.activity_welcome_screen1, null);
      this.fourthPage = new WelcomeScreenConfiguration(R.drawable.ic_grafik_step_04, R.string.welcomeScreen4Title, R.string.welcomeScreen4Content, background, R.layout.activity_welcome_screen1, null);
      this.fifthPage = new WelcomeScreenConfiguration(R.drawable.ic_grafik_step_05, R.string.welcomeScreen5Title, R.string.welcomeScreen5Content, background, R.layout.activity_welcome_screen1, null);
      // The help page uses a pin icon and the welcomeScreenHelContent string but keeps the
      // step-page layout.
      this.helpPage = new WelcomeScreenConfiguration(R.drawable.ic_icon_android_welcome_screen_pin, R.string.welcomeScreenHelpTitle, R.string.welcomeScreenHelContent, background, R.layout.activity_welcome_screen1, null);
      // The logo page passes null for both title and content and uses its own logo layout, so that
      // layout must not expect text resources.
      this.logoPage = new WelcomeScreenConfiguration(R.mipmap.ic_launcher_round, null, null, background, R.layout.activity_welcome_screen_logo, null);
   }
}
