/*
 * Holds tables turning enum ordinals into case numbers for switches: proxy types DIRECT and HTTP
 * map to 1 and 2, and two ErrorCode ordinals likewise.
 */
package t.n0.d;

import java.net.Proxy;

public final class e {
    public static final int[] $SwitchMap$java$net$Proxy$Type = new int[Proxy.Type.values().length];
    public static final int[] $SwitchMap$t$n0$g$a;

    static {
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.DIRECT.ordinal()] = 1;
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.HTTP.ordinal()] = 2;
        $SwitchMap$t$n0$g$a = new int[okhttp3.internal.http2.ErrorCode.values().length];
        $SwitchMap$t$n0$g$a[4] = 1;
        $SwitchMap$t$n0$g$a[5] = 2;
    }
}
