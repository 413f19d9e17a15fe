// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/**
 * Translates from the mod's en_US.lang, read once; an unknown key comes back unchanged, and a bad
 * format pattern gives the raw value.
 */
public class I18n {
    private static Map<String, String> table;

    public static String func_135052_a(String key, Object... args) {
        String v = table().get(key);
        if (v == null) return key;
        try { return args.length == 0 ? v : String.format(v, args); } catch (IllegalFormatException e) { return v; }
    }

    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        table = new HashMap<String, String>();
        InputStream in = I18n.class.getResourceAsStream("/assets/decocrow/lang/en_US.lang");
        if (in == null) return table;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            for (String line; (line = r.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) table.put(line.substring(0, eq).trim(), line.substring(eq + 1));
            }
        } catch (Exception e) { throw new IllegalStateException("lang file: " + e, e); }
        return table;
    }
}
