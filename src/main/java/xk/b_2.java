/*
 * Exposes c, which passes its file, string, charset, mask and extra argument unchanged to d_2.c.
 */
package xk;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class b_2 extends f_2 {
    public static void c(File file, String str, Charset charset, int mask, Object obj) throws IOException {
        d_2.c(file, str, charset, mask, obj);
    }
}
