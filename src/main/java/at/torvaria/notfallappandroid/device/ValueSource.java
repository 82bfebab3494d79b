package at.torvaria.notfallappandroid.device;

public interface ValueSource {

        int getValue();

        /**
         * Unlike getValue, this may return null.
         */
        Integer getNullableValue();

}
