package at.torvaria.notfallappandroid.api;

// Lookup table from Callbacks.Channel ordinals to switch case numbers
public final class ChannelSwitchMap {
    /**
     * The array is sized from values(), so an unmapped constant reads 0, which is never a case
     * number.
     */
    public static final int[] CHANNEL_INDEX = new int[Callbacks.Channel.values().length];

    static {
        CHANNEL_INDEX[Callbacks.Channel.Network.ordinal()] = 1;
        CHANNEL_INDEX[Callbacks.Channel.Sms.ordinal()] = 2;
        CHANNEL_INDEX[Callbacks.Channel.Call.ordinal()] = 3;
    }
}
