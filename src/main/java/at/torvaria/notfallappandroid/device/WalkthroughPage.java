package at.torvaria.notfallappandroid.device;

public interface WalkthroughPage {

        int getLayout();

        /**
         * Unlike getLayout, this may return null.
         */
        Integer getBackground();

}
