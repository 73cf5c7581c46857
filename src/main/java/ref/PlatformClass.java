/*
 * Holds a global, mutable channel number, which is 1 unless code reassigns it.
 */
package ref;

public class PlatformClass {
    //渠道号
    public static int ChannelId = 1;
}
